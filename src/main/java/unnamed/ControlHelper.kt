/*
 * Keeps the animators that fade the player's two side overlays, so that showing an overlay can
 * first stop its running fade. Each release method detaches the listeners before cancelling, so
 * the fade's end action never fires. It then clears the field, so a second call does nothing.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator

/**
 * Holds the video player's binding (baseDir) and the fade-out animators of its two side overlays:
 * the left one (brightness) and the right one (volume).
 */
class ControlHelper {
    @JvmField var baseDir: Any? = null
    var leftAnimator: ObjectAnimator? = null
    var rightAnimator: ObjectAnimator? = null
    var leftListener: Animator.AnimatorListener? = null
    var rightListener: Animator.AnimatorListener? = null

    /** Stops the left overlay's fade without running its end action (which hides the overlay). */
    fun cancelAnimation() {
        // Listeners go first because cancel() also delivers onAnimationEnd, which would hide the
        // overlay that is about to be shown.
        leftAnimator?.removeAllListeners()
        leftAnimator?.cancel()
        leftAnimator = null
    }

    /** Stops the right overlay's fade without running its end action. */
    fun releaseAnimation() {
        rightAnimator?.removeAllListeners()
        rightAnimator?.cancel()
        rightAnimator = null
    }

    /** The volume overlay is about to be shown: its fade-out must not hide it. */
    fun prepareVolumeOverlay() = releaseAnimation()

    /** The brightness overlay is about to be shown: its fade-out must not hide it. */
    fun prepareBrightnessOverlay() = cancelAnimation()
}
