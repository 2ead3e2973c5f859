/*
 * Wraps a serializer so that null is written with encodeNull and read back as null when the
 * decoder reports no value, while non-null values pass to the wrapped serializer.
 */
package unnamed

internal class NullableSerializer<T : Any>(private val serializer: ValueSerializer<T>) : ValueSerializer<T?> {
    override val descriptor: SerialDescriptor = NullableSerialDescriptor(serializer.descriptor)
    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: Decoder): T? =
        if (decoder.hasValue()) decoder.decodeValue(serializer) else null

    /**
     * Equal only for the same class wrapping equal serializers, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other == null || this::class != other::class) return false
        other as NullableSerializer<*>
        if (serializer != other.serializer) return false
        return true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
