/*
 * Writes any Number as a primitive double and always reads back a Double, so an Int or Long
 * written through it comes back as a Double. Serializing a value that is not a Number throws
 * ClassCastException.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DoubleSerializer: KSerializer<Any> {

    override val descriptor = PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): Any {
        return decoder.decodeDouble()
    }

    override fun serialize(encoder: Encoder, value: Any) {
        encoder.encodeDouble((value as Number).toDouble())
    }
}
