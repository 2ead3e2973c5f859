// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegSession: one ffmpeg run, with the
// progress statistics parsed from ffmpeg's stderr.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ffmpeg-kit, whose sessions come from static create methods that take complete, log and
 * statistics callbacks, this stub has a public constructor and holds no callbacks.
 */
public class FFmpegSession extends AbstractSession {
    private final List<Statistics> statistics = new ArrayList<>();

    public FFmpegSession(String[] arguments, LogRedirectionStrategy logRedirectionStrategy) {
        super(arguments, logRedirectionStrategy);
    }

    void addStatistics(Statistics item) {
        synchronized (statistics) {
            statistics.add(item);
        }
    }

    public List<Statistics> getStatistics() {
        synchronized (statistics) {
            return new ArrayList<>(statistics);
        }
    }

    public Statistics getLastReceivedStatistics() {
        synchronized (statistics) {
            return statistics.isEmpty() ? null : statistics.get(statistics.size() - 1);
        }
    }

    @Override
    public String toString() {
        return "FFmpegSession{sessionId=" + sessionId + ", createTime=" + createTime + ", startTime="
                + startTime + ", endTime=" + endTime + ", arguments="
                + FFmpegKitConfig.argumentsToString(arguments) + ", state=" + state + ", returnCode="
                + returnCode + ", failStackTrace='" + failStackTrace + "'}";
    }
}
