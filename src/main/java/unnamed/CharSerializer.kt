/*
 * Converts Char values through the serial encoder and decoder, described as a primitive char kind
 * named kotlin.Char.
 */
package unnamed

object CharSerializer : SerialAdapter<Char> {
    override val descriptor: DescriptorInfo = PrimitiveDescriptorImpl("kotlin.Char", PrimitiveKindTypes.CHAR)
    override fun deserialize(decoder: SerialDecoder): Char = decoder.decodeChar()
    override fun serialize(encoder: SerialEncoder, value: Char) = encoder.encodeChar(value)
}
