/*
 * Holds a soft reference to a view, three AnimatorSets and two end listeners for a view
 * transition. reset cancels any sets that exist, empties both listeners' target lists and nulls
 * every reference field. The visible and inProgress flags are left unchanged.
 */
package unnamed;

import android.animation.AnimatorSet;

import java.lang.ref.SoftReference;

public final class ViewTransitionState {

    public SoftReference viewRef;

    public AnimatorSet inSet;

    public AnimatorSet outSet;

    public boolean visible;

    public boolean inProgress;

    public AnimatorEndListener firstListener;

    public AnimatorEndListener secondListener;

    public AnimatorSet resetSet;

    public final void reset() {

        if (viewRef != null) {
            // The reference is cleared before the field is dropped, so the view is released even
            // if other code still holds the same SoftReference.
            viewRef.clear();
        }

        viewRef = null;

        if (inSet != null) {
            inSet.cancel();
        }

        if (outSet != null) {
            outSet.cancel();
        }

        inSet = null;

        outSet = null;

        if (firstListener != null) {
            // Emptying the lists drops the listeners' references to their targets before the
            // listeners themselves are released.
            firstListener.targets.clear();
        }

        if (secondListener != null) {
            secondListener.targets.clear();
        }

        firstListener = null;

        secondListener = null;

        if (resetSet != null) {
            resetSet.cancel();
        }

        resetSet = null;
    }
}
