package unnamed;

import com.bytedance.sdk.openadsdk.core.hue.FqG.rTB;

import java.util.Objects;

/**
 * Reads the current media position, forwards it to the owner and posts the next update message.
 */
public final class PlaybackProgressTask implements Runnable {
    /** Last known media position; the reported position never goes below it. */
    public long lastPosition;

    /** When set, the live player position is not read. */
    public boolean stopped;

    public final rTB owner;

    public PlaybackProgressTask(rTB owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        rTB progress = owner;
        if (ProgressTracker.getPlayer(progress) != null) {
            try {
                if (!stopped) {
                    VideoPlayer videoController = (VideoPlayer) ProgressTracker.getPlayer(progress);
                    Objects.requireNonNull(videoController);
                    long livePositioncharacteristic = 0L;
                    try {
                        // A failed read is swallowed and the position counts as 0, so lastPosition
                        // is reported instead.
                        livePositioncharacteristic = videoController.mediaPlayer.getCurrentPosition();
                    } catch (Throwable unused) {
                    }

                    // Never report a position earlier than the last known one.
                    ProgressTracker.setPosition(progress, Math.max(lastPosition, livePositioncharacteristic));
                }

                // The owner is notified even when stopped, carrying the previously stored
                // position.
                ProgressTracker.notifyProgress(progress);
            } catch (Throwable th) {
                // Any failure during the update is swallowed, so the rescheduling below still
                // runs.
                th.toString();
            }
        }
        if (ProgressTracker.getHandler(progress) != null) {
            // The next update message is posted with no delay, even when no player was available.
            ProgressTracker.getHandler(progress).sendEmptyMessageDelayed(100, 0L);
        }
    }
}
