package unnamed

object BooleanSerializer : Serializer {
    override val descriptor = PrimitiveDescriptor(
        "kotlin.Boolean",
        PrimitiveKind.BOOLEAN
    )
    override fun serialize(encoder: Encoder, value: Any) {
        // A non-Boolean value throws ClassCastException here, with no coercion.
        encoder.encodeBoolean((value as Boolean))
    }

    override fun deserialize(decoder: Decoder): Boolean {
        return decoder.decodeBoolean()
    }
}
