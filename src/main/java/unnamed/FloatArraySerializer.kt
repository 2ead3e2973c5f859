/*
 * Lets float arrays be serialized through the generic primitive-array serializer. Decoding reuses
 * or grows a FloatArrayBuilder and appends each value at its position. Encoding writes the first
 * size values by index. The companion holds one shared instance built on FloatSerializer.INSTANCE.
 */
package unnamed

class FloatArraySerializer(primitiveSerializer: KSerializer<Float?>?) :
    PrimitiveArraySerializer<Float,FloatArray,FloatArrayBuilder>(primitiveSerializer) {
    override fun toBuilder(toResult: FloatArray): FloatArrayBuilder {
        val floatArrayBuilder = FloatArrayBuilder()
        // The builder takes over the given array and sets its position to the array length, so
        // later decoded values are appended after the existing ones.
        floatArrayBuilder.buffer = toResult
        floatArrayBuilder.position = toResult.size
        floatArrayBuilder.ensureCapacity(10)
        return floatArrayBuilder
    }

    override fun emptyArray(): FloatArray {
        return FloatArray(0)
    }

    override fun decodeElement(
        decoder: Decoder2,
        index: Int,
        builder: FloatArrayBuilder,
        checkIndex: Boolean
    ) {
        val value: Float = decoder.decodeFloatElement(descriptor, index)
        ArrayBuilderUtils.ensureCapacity(builder)
        val buffer: FloatArray = builder.buffer
        val element: Float = value
        // The value is stored at the current position, which then moves up by one, so values land
        // in the order they are decoded.
        val position: Int = builder.position
        builder.position = position + 1
        buffer[position] = element
    }

    override fun collectionSize(array: FloatArray): Int {
        return array.size
    }

    override fun encodeContent(encoder: CompositeEncoder, content: FloatArray, size: Int) {
        // Only indices 0 until size are written, and each value's array index is used as its
        // element index.
        for (i in 0 until size) {
            val element: Float = content.get(i)
            encoder.encodeFloatElement(descriptor, i, element)
        }
    }

    companion object {
        @JvmField
        val FLOAT_SERIALIZER = FloatArraySerializer(FloatSerializer.INSTANCE)
    }
}
