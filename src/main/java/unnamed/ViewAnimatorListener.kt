/*
 * Hides one of two overlays in a player layout when an animation ends, choosing the overlay by the
 * type fixed at construction; the start, repeat and cancel callbacks do nothing.
 */
package unnamed

import android.animation.Animator
import android.view.View

class ViewAnimatorListener(val binding: ControlHelper, val type: Int) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {

            }

            1 -> {

            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
            0 -> {

            }

            1 -> {

            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Type 0 (right side) hides the volume overlay; any other value, not only 1, the brightness one.
        when (type) {
            // Either branch throws if baseDir is not a PlayerBinding.
            0 -> {
                (binding.baseDir as PlayerBinding).volumeLayout.visibility = View.GONE
            }

            else -> {
                (binding.baseDir as PlayerBinding).brightnessLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so a cancelled animation still hides
     * its overlay.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            0 -> {

            }

            1 -> {

            }
        }
    }
}
