/*
 * Stores UInt values as inline Int elements under a descriptor named "kotlin.UInt". serialize
 * reinterprets the bits with toInt, so 4294967295u is written as -1, and deserialize's toUInt maps
 * -1 back.
 */
package unnamed

/**
 * Serializes [kotlin.UInt] as an inline Int value.
 */
internal object UIntSerializer : Serializer {

    @JvmField
    val DESCRIPTOR: InlineDescriptor = IntSerializer.createNamedSerializer("kotlin.UInt")
    public override fun deserialize(decoder: Decoder): Any {
        return decoder.decodeInlineElement(DESCRIPTOR).decodeInt().toUInt()
    }

    public override fun getDescriptor(): SerialDescriptor {
        return DESCRIPTOR
    }

    public override fun serialize(encoder: Encoder, value: Any) {
        encoder.encodeInlineElement(
            DESCRIPTOR
        ).encodeInt((value as UInt).toInt())
    }
}
