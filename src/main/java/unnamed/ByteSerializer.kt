/*
 * Writes and reads a single byte under the descriptor kotlin.Byte, and accepts any number on the
 * way out.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ByteSerializer : KSerializer<Any> {
    override val descriptor = PrimitiveSerialDescriptor(
        "kotlin.Byte",
        PrimitiveKind.BYTE
    )

    override fun serialize(encoder: Encoder, value: Any) {
        // A value that is not a Number throws ClassCastException, and toByte keeps only the low 8
        // bits, so 300 is written as 44.
        encoder.encodeByte((value as Number).toByte())
    }

    override fun deserialize(decoder: Decoder): Byte {
        return decoder.decodeByte()
    }
}
