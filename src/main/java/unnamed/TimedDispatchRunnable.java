/*
 * A Runnable that holds three values until it is run, then passes them to one of four static
 * methods picked by mode; every field is final, so the call is fixed once built. target and
 * argument are cast only inside run(), so a mismatch with mode surfaces as ClassCastException
 * then, not at construction.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.applovin.impl.sb;
import com.applovin.impl.wq;
import com.applovin.impl.yl;

/**
 * Defers one of four static calls, chosen by mode, that pass target, argument and timeMs.
 */
public final class TimedDispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final long timeMs;
    // Selects which deferred call run() performs.
    public final int mode;

    public TimedDispatchRunnable(Object target, Object argument, long timeMs, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.timeMs = timeMs;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Mode 0 passes argument uncast, so any object is accepted; only target's type is
            // checked.
            case 0: {
                VideoRendererEventListener.EventDispatcher.Yu00O0000ouo0((VideoRendererEventListener.EventDispatcher) target, argument, timeMs);
                break;
            }
            case 1: {
                // In this mode argument must be a Context, otherwise the cast throws.
                sb.V000O0b000GO0o((sb) target, (Context) argument, timeMs);
                break;
            }
            // Mode 2 also passes argument uncast.
            case 2: {
                wq.a_2.a00O00k00Ooon((wq.a_2) target, argument, timeMs);
                break;
            }
            // Any mode other than 0, 1 or 2 lands here, and then argument must be a Thread.
            default: {
                yl.d000O0000jc0o0((yl) target, (Thread) argument, timeMs);
                break;
            }
        }
    }
}
