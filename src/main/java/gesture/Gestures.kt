/*
 * Wraps the enum so callers refer to it as Gestures.GestureAction.SEEK or
 * Gestures.GestureAction.SWIPE.
 */
package gesture

/** The gesture a one-finger drag on the video player is locked to once it starts. */
object Gestures {
    enum class GestureAction {
        /** Horizontal drag: seeks within the video. */
        SEEK,
        /** Vertical drag: volume on the right half, brightness on the left half. */
        SWIPE
    }
}
