/*
 * Asks the activity to check and request permissions when an integer animation reaches 100; the
 * lifecycle callbacks do nothing.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import app.audioplayer.MainActivity

class ProgressAnimationListener(val activity: MainActivity) : Animator.AnimatorListener,
    ValueAnimator.AnimatorUpdateListener {
    var animator: ValueAnimator? = null

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Fires on each frame whose value is exactly 100, so a range that never hits 100 never
        // fires it.
        if (animation.animatedValue as Int == 100) {
            activity.checkAndRequestPermissions()
        }
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
