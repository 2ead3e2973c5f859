/*
 * Runnable that applies one of three PreloadMediaSource static operations to the stored source,
 * chosen by the action code fixed at construction.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadTask implements Runnable {
    public final PreloadMediaSource source;
    public final int action;

    public PreloadTask(PreloadMediaSource source, int action) {
        super();
        this.action = action;
        this.source = source;
    }

    @Override 
    public final void run() {
        switch(this.action) {
            case 0: {
                PreloadMediaSource.Q000O00dr000oO(this.source);
                return;
            }
            case 1: {
                PreloadMediaSource.V000O0b000GO0o(this.source);
                return;
            }
            // Every action other than 0 and 1, such as 2 or -1, lands here.
            default: {
                PreloadMediaSource.o00h0Os0000OoO(this.source);
            }
        }
    }
}
