// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.LogRedirectionStrategy: whether a session's
// log lines are also printed to android.util.Log.
package com.arthenica.ffmpegkit;

public enum LogRedirectionStrategy {
    /**
     * ffmpeg-kit has more values, such as ALWAYS_PRINT_LOGS.
     */
    PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED, NEVER_PRINT_LOGS
}
