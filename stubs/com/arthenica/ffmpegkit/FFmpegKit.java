// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegKit: runs the arguments with Debian's
// ffmpeg (see FFmpegKitConfig) and returns the finished session.
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, FFmpegKitConfig.getLogRedirectionStrategy());
        FFmpegKitConfig.ffmpegExecute(session);
        return session;
    }

    public static void cancel() {
        FFmpegKitConfig.nativeFFmpegCancel(0);
    }

    public static void cancel(long sessionId) {
        FFmpegKitConfig.nativeFFmpegCancel(sessionId);
    }
}
