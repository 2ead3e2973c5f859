/*
 * Kind 1 maps each reading to an orientation. Kind 0 waits until the device's way matches
 * helper.isPortrait, then swaps itself out by unregistering from sensorManagerAlt and registering
 * helper.listener on sensorManager. Both kinds share the same flat check and portrait test.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

/**
 * Accelerometer listener of OrientationHelper. Kind 1 turns the player to the way the device is
 * held; kind 0 waits until the device is held the way the rotate button set, then unregisters
 * itself and registers the kind 1 listener again. A device lying flat (both axes under 4 m/s²)
 * changes nothing.
 */
class SensorListener(val helper: OrientationHelper, val kind: Int) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        // A reading of x 3, y 3.5 is taken as flat and ignored.
        if (abs(x) < 4f && abs(y) < 4f) return
        // A tie, where the two axes are equally strong, counts as portrait.
        val portrait = abs(y) >= abs(x)
        if (kind == 1) {
            val target = when {
                portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // For example, x 6 and y 2 gives landscape, because x is positive.
                x > 0 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            helper.requestOrientation(target)
        } else if (portrait == helper.isPortrait) {
            // It swaps only on a match, so readings held the other way keep this listener waiting.
            helper.sensorManagerAlt?.unregisterListener(this)
            helper.sensorManager?.registerListener(helper.listener, helper.sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
