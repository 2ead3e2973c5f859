/*
 * Runs one loading-spinner action on a media activity, chosen by the action code. Codes 0 and 1
 * work on a MediaTabPagerActivity, and every other code works on a MediaTypeTabActivity. To start
 * the spinner, the activity's stored animator is resumed, or on first use a rotation animator is
 * built and stored; then the loading view is shown. To stop it, the activity's own stopAnimation
 * is called.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.media.ui.MediaTabPagerActivity
import app.media.ui.MediaTypeTabActivity

// action 0 and 3+ start the loading spinner, 1 and 2 stop it
class ActivityRunnable constructor(
    val activity: FragmentActivity,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val ref = activity as MediaTabPagerActivity
                // When the loading view is already visible nothing happens, so a second start
                // leaves the running animator as it is.
                if (ref.binding.loadingView.visibility != View.VISIBLE) {
                    val currentAnimator = ref.animator
                    // An animator kept from an earlier start is resumed rather than replaced, so
                    // the activity holds at most one.
                    if (currentAnimator != null) {
                        currentAnimator.resume()
                        ref.binding.loadingView.visibility = View.VISIBLE
                    } else {
                        // Rotates 0 to 359 degrees, repeating forever, one turn per second.
                        // The linear interpolator keeps the speed constant across the loop.
                        ref.animator = ObjectAnimator.ofFloat(ref.binding.loadingView, "rotation", 0f, 359f)
                        ref.animator?.repeatCount = ValueAnimator.INFINITE
                        ref.animator?.duration = 1000
                        ref.animator?.interpolator = android.view.animation.LinearInterpolator()
                        ref.animator?.start()
                        ref.binding.loadingView.visibility = View.VISIBLE
                    }
                    return
                }
            }
            1 -> {
                val ref = activity as MediaTabPagerActivity
                ref.stopAnimation()
            }
            2 -> {
                val ref = activity as MediaTypeTabActivity
                ref.stopAnimation()
            }
            else -> {
                // Any code other than 0, 1 and 2, negatives included, lands here; the activity
                // must then be a MediaTypeTabActivity or the cast throws ClassCastException.
                val ref = activity as MediaTypeTabActivity
                if (ref.binding.loadingView.visibility != View.VISIBLE) {
                    val currentAnimator = ref.animator
                    if (currentAnimator != null) {
                        currentAnimator.resume()
                        ref.binding.loadingView.visibility = View.VISIBLE
                    } else {
                        // Same spinner as case 0: one linear turn per second, repeating forever.
                        ref.animator = ObjectAnimator.ofFloat(ref.binding.loadingView, "rotation",
                            0f, 359f)
                        ref.animator?.repeatCount = ValueAnimator.INFINITE
                        ref.animator?.duration = 1000
                        ref.animator?.interpolator = android.view.animation.LinearInterpolator()
                        ref.animator?.start()
                        ref.binding.loadingView.visibility = View.VISIBLE
                    }
                    return
                }
            }
        }
    }
}
