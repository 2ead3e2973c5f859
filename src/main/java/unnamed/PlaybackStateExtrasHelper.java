/*
 * Static wrappers for reading and writing PlaybackState extras. @DoNotInline keeps each framework
 * call in its own method body instead of inlining it into callers.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;

import androidx.annotation.DoNotInline;

public abstract class PlaybackStateExtrasHelper {
    @DoNotInline
    public static void setExtras(PlaybackState.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    @DoNotInline
    public static Bundle getExtras(PlaybackState playbackState) {
        return playbackState.getExtras();
    }
}
