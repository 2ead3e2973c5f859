package unnamed

/**
 * Writes any Number as a Double. Decoding always returns a Double.
 */
object DoubleSerializer: KSerializer<Any> {

    override val descriptor = PrimitiveDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): Any {
        return decoder.decodeDouble()
    }

    override fun serialize(encoder: Encoder, value: Any) {
        // A value that is not a Number throws ClassCastException.
        encoder.encodeDouble((value as Number).toDouble())
    }
}
