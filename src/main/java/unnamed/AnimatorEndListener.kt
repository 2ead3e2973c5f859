/*
 * Keeps soft references to animator states and, when the animation ends, updates each one that is
 * still alive and is a ScrollAnimator; every other reference is skipped.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import java.lang.ref.SoftReference

/**
 * Ends a hide (flag 1) or show (flag 0) animation of a ScrollAnimator: the animator state is
 * marked hidden or shown, so the next scroll runs only the opposite animation.
 */
class AnimatorEndListener(ref: SoftReference<*>?, @JvmField val flag: Int) : AnimatorListenerAdapter() {
    @JvmField val targets = ArrayList<SoftReference<*>>()

    init {
        if (ref != null) targets.add(ref)
    }

    override fun onAnimationEnd(animation: Animator) {
        for (ref in targets) {
            val state = ref.get() as? ScrollAnimator ?: continue
            state.isRunning = false
            // Only flag 1 leaves isEnabled false; 0 or any other value sets it true.
            state.isEnabled = flag != 1
        }
    }
}
