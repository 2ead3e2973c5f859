// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.AbstractSession: the state of one ffmpeg or
// ffprobe run (arguments, times, state, return code, the process's output lines). FFmpegKitConfig
// runs it with Debian's ffmpeg/ffprobe.
package com.arthenica.ffmpegkit;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    public final long sessionId;
    public final Date createTime;
    public Date startTime;
    public Date endTime;
    public final String[] arguments;
    public final LogRedirectionStrategy logRedirectionStrategy;
    public volatile SessionState state = SessionState.CREATED;
    public volatile ReturnCode returnCode;
    public String failStackTrace;
    private final List<Log> logs = new ArrayList<>();

    public AbstractSession(String[] arguments, LogRedirectionStrategy logRedirectionStrategy) {
        this.sessionId = NEXT_ID.getAndIncrement();
        this.createTime = new Date();
        this.arguments = arguments;
        this.logRedirectionStrategy = logRedirectionStrategy;
        FFmpegKitConfig.addSession(this);
    }

    void addLog(Log log) {
        synchronized (logs) {
            logs.add(log);
        }
    }

    void fail(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        failStackTrace = writer.toString();
        state = SessionState.FAILED;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    /** Milliseconds between start and end, 0 until the run has ended. */
    public long getDuration() {
        Date start = startTime;
        Date end = endTime;
        return start != null && end != null ? end.getTime() - start.getTime() : 0;
    }

    public List<Log> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /**
     * ffmpeg-kit's getAllLogs() first waits, up to a timeout, for messages in transmit; this
     * copies at once, and the list is complete once a run has returned, since run joins both
     * readers.
     */
    public List<Log> getAllLogs() {
        return getLogs();
    }

    /** Every log line of the run joined together. */
    public String getOutput() {
        // This does not wait either, as the library's getOutput does.
        StringBuilder sb = new StringBuilder();
        for (Log log : getLogs()) {
            sb.append(log.getMessage());
        }
        return sb.toString();
    }

    public boolean isRunning() {
        return state == SessionState.RUNNING;
    }
}
