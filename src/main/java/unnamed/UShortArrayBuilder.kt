package unnamed

class UShortArrayBuilder : ArrayBuilder() {
    @JvmField
    var size = 0
    var buffer = UShortArray(0)

    // Grows the buffer to at least the required capacity, doubling it when that is larger
    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Example: with a buffer of 4, a required capacity of 5 grows it to 8, and 20 grows it
            // to 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    /**
     * The copy is trimmed to size, dropping unused capacity.
     */
    override fun toArray(): Any =
        buffer.copyOf(size)

    override fun getSize(): Int {
        return size
    }
}
