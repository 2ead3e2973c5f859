// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Statistics: one progress line of ffmpeg's
// stderr ("frame= .. fps= .. q= .. size= .. time= .. bitrate= .. speed=") parsed into numbers.
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final long sessionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final long size;
    private final double time;
    private final double bitrate;
    private final double speed;

    public Statistics(long sessionId, int videoFrameNumber, float videoFps, float videoQuality,
                      long size, double time, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    /** Parses a progress line; null when the line holds no "time=" value. */
    static Statistics parse(long sessionId, String line) {
        Matcher m = TIME.matcher(line);
        if (!m.find()) {
            return null;
        }
        double ms = (Integer.parseInt(m.group(2)) * 3600.0 + Integer.parseInt(m.group(3)) * 60.0
                + Double.parseDouble(m.group(4))) * 1000.0;
        if (!m.group(1).isEmpty()) {
            ms = -ms;
        }
        // ffmpeg prints the size in kB, so this size moves in steps of 1024 bytes, while the
        // library reports the exact byte count.
        long size = (long) (number(line, "size") * 1024);
        return new Statistics(sessionId, (int) number(line, "frame"), (float) number(line, "fps"),
                (float) number(line, "q"), size, ms, number(line, "bitrate"), number(line, "speed"));
    }

    private static double number(String line, String key) {
        Matcher m = Pattern.compile("(?:^|\\s)" + key + "=\\s*(-?\\d+(?:\\.\\d+)?)").matcher(line);
        return m.find() ? Double.parseDouble(m.group(1)) : 0;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public float getVideoQuality() {
        return videoQuality;
    }

    public long getSize() {
        return size;
    }

    /** Position reached in the output, in milliseconds. */
    public double getTime() {
        return time;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "Statistics{sessionId=" + sessionId + ", videoFrameNumber=" + videoFrameNumber
                + ", videoFps=" + videoFps + ", videoQuality=" + videoQuality + ", size=" + size
                + ", time=" + time + ", bitrate=" + bitrate + ", speed=" + speed + "}";
    }
}
