/*
 * Holds an optional Long metric value that can be summed, set directly or stamped with the current
 * time, while value reads 0 as long as nothing is stored.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk.SDKMetric

class DurationMetric(metricType: SDKMetric.SDKMetricType) : VungleMetric(metricType) {
    private var storedValue: Long? = null
    override val value: Long
        get() {
            val gettedValue = storedValue
            if (gettedValue == null) {
                return 0L
            } else {
                return gettedValue
            }
        }

    val nullableValue: Long?
        get() = storedValue

    /**
     * An unset value counts as 0 before adding, so starting from null, addValue(5) then
     * addValue(3) leaves 8.
     */
    fun addValue(value: Long) {
        val gettedValue = storedValue
        if (gettedValue == null) {
            storedValue = 0L
        }
        val addedValue = storedValue?.plus(value)
        storedValue = addedValue
    }

    fun setValue(value: Long?) {
        storedValue = value
    }

    /**
     * Overwrites any accumulated sum with wall-clock epoch milliseconds.
     */
    fun markTime() {
        storedValue = System.currentTimeMillis()
    }
}
