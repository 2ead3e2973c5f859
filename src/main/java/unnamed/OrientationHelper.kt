/*
 * Debounces orientation changes on the given looper. Each request replaces the pending one, so
 * only the last request made within 500 ms is applied, and a request matching the current
 * orientation cancels instead of queueing.
 */
package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Rotates the video player with the device. The primary accelerometer listener ([listener], kind 1)
 * follows the device; after the rotate button forces an orientation, the alternate listener
 * ([listenerAlt], kind 0) waits until the device is held that way and then hands back to the
 * primary one. A rotation is applied through message 888, 500 ms after the device settles.
 */
class OrientationHelper(val activity: Activity, looper: Looper) : Handler(looper) {
    var sensorManager: SensorManager? = null
    var sensor: Sensor? = null
    var listener: SensorEventListener? = null
    var sensorManagerAlt: SensorManager? = null
    var sensorAlt: Sensor? = null
    var listenerAlt: SensorEventListener? = null
    var isPortrait = true

    /** The orientation waiting in message 888, or -1. */
    var pendingOrientation = -1

    fun requestOrientation(orientation: Int) {
        // A repeat of the queued orientation keeps its timer rather than restarting the wait.
        if (orientation == pendingOrientation) return
        removeMessages(888)
        // Example: portrait is pending while the activity is landscape, then landscape arrives;
        // the portrait message was just removed and nothing new is sent.
        if (orientation == activity.requestedOrientation) {
            pendingOrientation = -1
            return
        }
        pendingOrientation = orientation
        sendMessageDelayed(obtainMessage(888, orientation, 0), 500L)
    }

    override fun handleMessage(msg: Message) {
        if (msg.what != 888) return
        // Cleared even when the activity is finishing, so a later request is never taken for a
        // duplicate.
        pendingOrientation = -1
        if (activity.isFinishing) return
        // True only for exactly SCREEN_ORIENTATION_PORTRAIT; sensor or reverse portrait values set
        // it false.
        isPortrait = msg.arg1 == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity.requestedOrientation = msg.arg1
    }
}
