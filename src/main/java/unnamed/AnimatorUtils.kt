/*
 * Gives a ValueAnimator a new LinearInterpolator on each call, replacing whatever interpolator it
 * had before.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

object AnimatorUtils {
    /**
     * Constant speed, as the endless spinner rotations need (no easing at each turn).
     */
    @JvmStatic
    fun setLinearInterpolator(animator: ValueAnimator) {
        animator.interpolator = LinearInterpolator()
    }
}
