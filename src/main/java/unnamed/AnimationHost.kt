/*
 * Feeds every touch on the view to two detectors, one for pinches and one for taps and long
 * presses. Zoom is applied by writing the view's own scale, pivot and translation. The view's
 * scaleX is the only record of the current zoom, read through getBaseSize, so no separate zoom
 * state can drift from what is drawn.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

/**
 * Zoom touch host of one view (set it as the view's touch listener): pinch scales the view between
 * 1 and [maxScale] around the fingers, a double tap zooms in to [midScale] or back to 1 (animated
 * by ScaleStepRunnable over [zoomDuration] ms), a long press goes to [longClickListener] through
 * PlayerGestureListener mode 3.
 */
class AnimationHost(@JvmField val view: View) : View.OnTouchListener {
    /** Applies a scale factor around a focus point; dx/dy pan the view. */
    fun interface ScaleCallback {
        fun applyScale(factor: Float, focusX: Float, focusY: Float, dx: Float, dy: Float)
    }

    @JvmField var longClickListener: View.OnLongClickListener? = null
    @JvmField val targetView: View = view
    @JvmField var zoomDuration = 200
    @JvmField var interpolator: Interpolator = AccelerateDecelerateInterpolator()
    @JvmField var midScale = 2f
    @JvmField var maxScale = 3f

    @JvmField val scaleListener = ScaleCallback { factor, focusX, focusY, dx, dy ->
        val scale = (getBaseSize() * factor).coerceIn(1f, maxScale)
        // Pivoting at the focus keeps the point between the fingers still while the view grows or
        // shrinks.
        view.pivotX = focusX
        view.pivotY = focusY
        view.scaleX = scale
        view.scaleY = scale
        // dx and dy add to the current pan; the pinch path passes 0 for both, so a pinch alone
        // never pans.
        view.translationX += dx
        view.translationY += dy
    }

    private val gestures = GestureDetector(view.context, PlayerGestureListener(3, this)).apply {
        setOnDoubleTapListener(object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Below midScale the target is midScale, otherwise 1: at 1.4 it goes to 2, at 2 or
                // more it goes back to 1.
                val target = if (getBaseSize() < midScale) midScale else 1f
                view.post(ScaleStepRunnable(this@AnimationHost, getBaseSize(), target, e.x, e.y))
                return true
            }
        })
    }

    private val pinch = ScaleGestureDetector(view.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleListener.applyScale(detector.scaleFactor, detector.focusX, detector.focusY, 0f, 0f)
            return true
        }
    })

    /** The view's current scale. */
    fun getBaseSize(): Float = view.scaleX

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Both detectors are called before the results are combined; inside a single || the tap
        // detector would miss every event the pinch detector consumed.
        val scaled = pinch.onTouchEvent(event)
        val gestured = gestures.onTouchEvent(event)
        return scaled || gestured
    }
}
