// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Level (log levels of the entries a session keeps).
package com.arthenica.ffmpegkit;

public enum Level {
    /**
     * ffmpeg-kit's Level also has AV_LOG_WARNING, AV_LOG_DEBUG and more.
     */
    AV_LOG_STDERR, AV_LOG_ERROR, AV_LOG_INFO
}
