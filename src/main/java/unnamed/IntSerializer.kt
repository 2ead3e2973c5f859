/*
 * Serializes Int values through the encoder's int primitive under the descriptor "kotlin.Int".
 * serialize accepts any Number and converts it with toInt, so a Long or Double is narrowed before
 * it is encoded.
 */
package unnamed

internal object IntSerializer: Serializer {
    @JvmField
    val DESCRIPTOR: PrimitiveSerialDescriptor = PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT)

    public override fun serialize(encoder: Encoder, value: Any) {
        encoder.encodeInt((value as Number).toInt())
    }

    public override fun deserialize(decoder: Decoder): Any {
        return decoder.decodeInt()
    }

    public override fun getDescriptor(): SerialDescriptor {
        return DESCRIPTOR
    }
}
