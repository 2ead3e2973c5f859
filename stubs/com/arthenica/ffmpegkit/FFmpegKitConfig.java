// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegKitConfig: instead of the native
// libraries it hands the arguments on to Debian's `ffmpeg` / `ffprobe` through ProcessBuilder
// (paths from the system properties ffmpegkit.ffmpeg / ffmpegkit.ffprobe, else found on PATH).
// ffmpeg's stderr becomes the session's log lines and its progress lines become Statistics;
// ffprobe's printed output becomes AV_LOG_STDERR log lines, as the library delivers it.
// Cancel destroys the running process.
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FFmpegKitConfig {
    private static final int SESSION_HISTORY_SIZE = 10;
    private static final Map<Long, AbstractSession> sessions = new LinkedHashMap<Long, AbstractSession>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, AbstractSession> eldest) {
            return size() > SESSION_HISTORY_SIZE;
        }
    };
    private static final Map<Long, Process> processes = new ConcurrentHashMap<>();
    private static final Set<Long> cancelled = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static final Map<Long, AtomicInteger> readersRunning = new ConcurrentHashMap<>();
    private static volatile StatisticsCallback globalStatisticsCallback;
    private static volatile Level logLevel = Level.AV_LOG_INFO;
    private static volatile LogRedirectionStrategy logRedirectionStrategy =
            LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED;

    static void addSession(AbstractSession session) {
        synchronized (sessions) {
            sessions.put(session.sessionId, session);
        }
    }

    public static AbstractSession getSession(long sessionId) {
        synchronized (sessions) {
            return sessions.get(sessionId);
        }
    }

    public static Level getLogLevel() {
        return logLevel;
    }

    /**
     * The level is only stored and every line is delivered whatever its level, whereas ffmpeg-kit
     * passes the level to ffmpeg, which then leaves out less severe lines.
     */
    public static void setLogLevel(Level level) {
        if (level != null) {
            logLevel = level;
        }
    }

    public static LogRedirectionStrategy getLogRedirectionStrategy() {
        return logRedirectionStrategy;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        globalStatisticsCallback = callback;
    }

    public static String argumentsToString(String[] arguments) {
        if (arguments == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(arguments[i]);
        }
        return sb.toString();
    }

    /** Runs the session's arguments with ffmpeg on the calling thread. */
    public static void ffmpegExecute(FFmpegSession session) {
        session.state = SessionState.RUNNING;
        session.startTime = new java.util.Date();
        try {
            List<String> command = new ArrayList<>();
            command.add(System.getProperty("ffmpegkit.ffmpeg", "ffmpeg"));
            command.add("-nostdin");
            Collections.addAll(command, session.arguments);
            int rc = run(session, command, true);
            session.returnCode = new ReturnCode(rc);
            session.state = SessionState.COMPLETED;
        } catch (Throwable e) {
            session.fail(e);
        }
        session.endTime = new java.util.Date();
    }

    /** Runs ffprobe with the arguments for the given session; returns ffprobe's exit code. */
    public static int nativeFFprobeExecute(long sessionId, String[] arguments) throws IOException, InterruptedException {
        AbstractSession session = getSession(sessionId);
        if (session == null) {
            throw new IllegalStateException("No session with id " + sessionId);
        }
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpegkit.ffprobe", "ffprobe"));
        Collections.addAll(command, arguments);
        return run(session, command, false);
    }

    /** Stops the process of the session, or of every session when sessionId is 0. */
    public static void nativeFFmpegCancel(long sessionId) {
        for (Map.Entry<Long, Process> entry : processes.entrySet()) {
            if (sessionId == 0 || entry.getKey() == sessionId) {
                cancelled.add(entry.getKey());
                entry.getValue().destroy();
            }
        }
    }

    /** How many output readers of the session are still delivering log lines. */
    public static int messagesInTransmit(long sessionId) {
        AtomicInteger count = readersRunning.get(sessionId);
        return count == null ? 0 : count.get();
    }

    private static int run(AbstractSession session, List<String> command, boolean ffmpeg)
            throws IOException, InterruptedException {
        long id = session.sessionId;
        ProcessBuilder builder = new ProcessBuilder(command);
        Process process = builder.start();
        processes.put(id, process);
        process.getOutputStream().close();
        AtomicInteger readers = new AtomicInteger(2);
        readersRunning.put(id, readers);
        // ffprobe prints its result on stdout, which the library hands over at AV_LOG_STDERR.
        Thread stdout = reader(session, process.getInputStream(), ffmpeg ? Level.AV_LOG_INFO : Level.AV_LOG_STDERR, ffmpeg, readers);
        Thread stderr = reader(session, process.getErrorStream(), ffmpeg ? Level.AV_LOG_INFO : Level.AV_LOG_ERROR, ffmpeg, readers);
        try {
            int rc = process.waitFor();
            stdout.join();
            stderr.join();
            return cancelled.remove(id) ? ReturnCode.CANCEL : rc;
        } finally {
            processes.remove(id);
            readersRunning.remove(id);
        }
    }

    private static Thread reader(AbstractSession session, InputStream in, Level level, boolean ffmpeg, AtomicInteger readers) {
        Thread thread = new Thread(() -> {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = reader.read()) != -1) {
                    line.append((char) c);
                    // ffmpeg ends its progress lines with '\r', every other line with '\n'.
                    if (c == '\n' || (ffmpeg && c == '\r')) {
                        deliver(session, level, line.toString(), ffmpeg);
                        line.setLength(0);
                    }
                }
                if (line.length() > 0) {
                    deliver(session, level, line.toString(), ffmpeg);
                }
            } catch (IOException ignored) {
                // the process was destroyed
            } finally {
                readers.decrementAndGet();
            }
        }, "ffmpegkit-" + session.sessionId);
        thread.start();
        return thread;
    }

    private static void deliver(AbstractSession session, Level level, String text, boolean ffmpeg) {
        session.addLog(new Log(session.sessionId, level, text));
        if (session.logRedirectionStrategy != LogRedirectionStrategy.NEVER_PRINT_LOGS) {
            android.util.Log.d("ffmpeg-kit", text.trim());
        }
        if (ffmpeg && session instanceof FFmpegSession && text.contains("time=") && text.contains("speed=")) {
            Statistics statistics = Statistics.parse(session.sessionId, text);
            if (statistics != null) {
                ((FFmpegSession) session).addStatistics(statistics);
                StatisticsCallback callback = globalStatisticsCallback;
                if (callback != null) {
                    callback.apply(statistics);
                }
            }
        }
    }
}
