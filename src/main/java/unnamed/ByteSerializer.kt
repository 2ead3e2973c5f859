package unnamed

object ByteSerializer : Serializer {
    override val descriptor = PrimitiveDescriptor(
        "kotlin.Byte",
        PrimitiveKind.BYTE
    )

    override fun serialize(encoder: Encoder, value: Any) {
        // Any Number is accepted and toByte keeps only the low eight bits, so 300 becomes 44.
        encoder.encodeByte((value as Number).toByte())
    }

    override fun deserialize(decoder: Decoder): Byte {
        return decoder.decodeByte()
    }
}
