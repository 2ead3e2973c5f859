/*
 * Encodes kotlin.time.Duration as one ISO-8601 string, so 90 seconds becomes PT1M30S, and reads it
 * back with parseIsoString.
 */
package unnamed

import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DurationSerializer: KSerializer<Duration> {
 /**
  * The STRING primitive kind tells formats to expect a plain string value instead of a structured
  * object.
  */
 override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)

 /**
  * Text that is not a valid ISO duration makes parseIsoString throw, which fails decoding.
  */
 override fun deserialize(decoder: Decoder): Duration = Duration.parseIsoString(decoder.decodeString())

 override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeString(value.toIsoString())
}
