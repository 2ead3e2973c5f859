package unnamed

import android.provider.Settings
import app.audioplayer.VideoPlayerActivity

class ScreenBrightnessHelper {
    var activityRef: VideoPlayerActivity? = null
    val hostActivity: VideoPlayerActivity
    var savedBrightness: Float
    /** The window brightness (0..1) the last brightness swipe set. */
    var brightness: Float = 0f
    constructor(activity: VideoPlayerActivity){
        hostActivity = activity
        // Read once at construction, before any brightness change.
        savedBrightness = readBrightness()
    }

    fun readBrightness(): Float {
        with(hostActivity.window.attributes) {
            // A window brightness outside 0..1 means no override is set.
            if (screenBrightness in 0.0f..1.0f) return screenBrightness
        }
        // the window has no own brightness, fall back to the system setting
        return Settings.System.getFloat(
            hostActivity.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS
        ) / 255
    }
}
