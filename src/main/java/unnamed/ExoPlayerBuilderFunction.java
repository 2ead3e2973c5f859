/*
 * Guava Function that passes a captured analytics collector and the incoming Clock to one of two
 * ExoPlayer.Builder helpers, picked by a case index fixed at construction.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

import com.google.common.base.Function;

public final class ExoPlayerBuilderFunction implements Function {
    public final int caseIndex;
    public final AnalyticsCollector analyticsCollector;

    public ExoPlayerBuilderFunction(AnalyticsCollector analyticsCollector, int i) {
        this.caseIndex = i;
        this.analyticsCollector = analyticsCollector;
    }

    // The case index selects which builder callback receives the collector and clock.
    @Override
    public final Object apply(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ExoPlayer.Builder.p000Ox0x00OoOO(this.analyticsCollector, (Clock) obj);
            // Any non-zero case index takes this branch.
            default:
                return ExoPlayer.Builder.u00OA0y00OOOo(this.analyticsCollector, (Clock) obj);
        }
    }
}
