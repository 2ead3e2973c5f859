/*
 * Scales the player's frame by each pinch step, uniformly on both axes.
 */
package unnamed

import android.view.ScaleGestureDetector

/**
 * Two-finger pinch on the video player: scales the video frame between 0.5 and 3 times. Choosing a
 * resize mode resets the scale to 1.
 */
class ScaleListener(val controller: VideoGestureController) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Returning false when there is no frame makes the detector keep measuring from the
        // previous event.
        val frame = controller.aspectRatioFrame ?: return false
        // The step scales the current scale and is then clamped. For example, 2.8 times 1.2 is
        // 3.36, which clamps to 3.
        val scale = (frame.scaleX * detector.scaleFactor).coerceIn(0.5f, 3f)
        frame.scaleX = scale
        frame.scaleY = scale
        return true
    }
}
