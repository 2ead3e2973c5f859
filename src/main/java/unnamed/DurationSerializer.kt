package unnamed

import kotlin.time.Duration

object DurationSerializer: KSerializer<Duration> {
 override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)

 /**
  * Stored as an ISO-8601 string, so 90 seconds becomes PT1M30S.
  */
 override fun deserialize(decoder: Decoder): Duration = Duration.parseIsoString(decoder.decodeString())

 override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeString(value.toIsoString())
}
