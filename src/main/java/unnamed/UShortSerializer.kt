/*
 * Serializes UShort as an inline wrapper over Short. The bits are written as a signed Short and
 * read back, so 65535 travels as -1 and returns as 65535.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UShortSerializer : KSerializer<UShort> {
    /**
     * encodeInline and decodeInline both receive this one descriptor, so the two directions share
     * a format.
     */
    private val DESCRIPTOR = VideoMediaUtils.createNamedSerializer(Short.serializer(), "kotlin.UShort")

    override fun deserialize(decoder: Decoder): UShort {
        return decoder.decodeInline(DESCRIPTOR).decodeShort().toUShort()
    }

    override val descriptor: SerialDescriptor get() = DESCRIPTOR

    override fun serialize(encoder: Encoder, value: UShort) {
        encoder.encodeInline(DESCRIPTOR).encodeShort(value.toShort())
    }
}
