/*
 * Runnable that later replays one of two video renderer events on a captured dispatcher. The two
 * constructors differ only in parameter order, (int, long) versus (long, int). That order sets
 * caseIndex to 0 or 1, and the case decides which static dispatcher helper receives frameCount and
 * timeValue.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {
    public final int caseIndex;
    public final VideoRendererEventListener.EventDispatcher eventDispatcher;
    public final int frameCount;
    public final long timeValue;

    /**
     * A call such as new VideoEventRunnable(d, 5, 100L) binds here and sets case 0.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int i, long j) {
        caseIndex = 0;
        this.eventDispatcher = eventDispatcher;
        frameCount = i;
        timeValue = j;
    }

    /**
     * A call such as new VideoEventRunnable(d, 100L, 5) binds here and sets case 1.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long j, int i) {
        caseIndex = 1;
        this.eventDispatcher = eventDispatcher;
        timeValue = j;
        frameCount = i;
    }

    // The case index records which constructor was used and so which dispatcher callback runs.
    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                VideoRendererEventListener.EventDispatcher.V000O0b000GO0o(eventDispatcher, frameCount, timeValue);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.V00Or0000bo(eventDispatcher, frameCount, timeValue);
                return;
        }
    }
}
