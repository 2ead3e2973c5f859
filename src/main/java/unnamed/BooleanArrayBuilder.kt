/*
 * Accumulates booleans in a buffer that grows on demand, with position as the filled length.
 */
package unnamed

import kotlin.ranges.coerceAtLeast

class BooleanArrayBuilder : PrimitiveArrayBuilder() {

    @JvmField
    var buffer = BooleanArray(0)

    @JvmField
    var position = 0

    override fun getSize() = position

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // The new size is the larger of the request and twice the current size, so a size of 4
            // needing 5 grows to 8.
            buffer = buffer.copyOf(
                requiredCapacity.coerceAtLeast(
                    2 * buffer.size
                )
            )
        }
    }

    /**
     * Trimmed to position so the unused tail is not returned.
     */
    override fun toBooleanArray(): Any = buffer.copyOf(position)

}
