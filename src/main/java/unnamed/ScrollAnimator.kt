/*
 * Holds what is needed to animate the button and to tear that down. release cancels every running
 * set before dropping it, so no end listener fires after teardown, and it clears each listener's
 * targets and the view reference. All fields are public and mutable for ScrollWebView to set.
 */
package unnamed

import android.animation.AnimatorSet
import android.view.View
import java.lang.ref.SoftReference

/**
 * State of the browser's floating parse button while pages scroll: ScrollWebView shrinks it away
 * on scroll down (outAnimator) and grows it back on scroll up (inAnimator). isEnabled tells
 * whether the button is shown, so a hide is only run while shown and a show only while hidden.
 */
class ScrollAnimator {
    /**
     * A SoftReference, so holding the button does not keep it alive under memory pressure.
     */
    @JvmField var targetRef: SoftReference<View?>? = null
    @JvmField var inAnimator: AnimatorSet? = null
    @JvmField var outAnimator: AnimatorSet? = null
    @JvmField var currentSet: AnimatorSet? = null
    @JvmField var hideListener: AnimatorEndListener? = null
    @JvmField var showListener: AnimatorEndListener? = null
    @JvmField var isRunning: Boolean = false
    @JvmField var isEnabled: Boolean = true

    /**
     * True while the button is already hidden, which blocks another hide animation.
     */
    val hideLocked: Boolean
        @JvmName("isHideLocked") get() = !isEnabled

    /**
     * True while the button is shown, which blocks another show animation.
     */
    val showLocked: Boolean
        @JvmName("isShowLocked") get() = isEnabled

    fun release() {
        inAnimator?.cancel()
        outAnimator?.cancel()
        currentSet?.cancel()
        inAnimator = null
        outAnimator = null
        currentSet = null
        // The targets are cleared before the listeners are dropped, so an object still holding a
        // listener no longer reaches them.
        hideListener?.targets?.clear()
        showListener?.targets?.clear()
        hideListener = null
        showListener = null
        targetRef?.clear()
        targetRef = null
    }
}
