/*
 * Reads and writes a JsonObject as a map of String keys to JsonElement values, and both directions
 * delegate to a map serializer built over JsonElementSerializer.
 */
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject

object JsonMapSerializer : Serializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor
    override fun deserialize(decoder: Decoder): JsonObject {
        decoder.asJsonDecoder()
        CommonUtils.stringSerializer(String.Companion)
        // The decoded map is wrapped as a JsonObject before it is returned.
        return JsonObject(CommonUtils.mapSerializer<String, JsonElement>(JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.asJsonEncoder()
        CommonUtils.stringSerializer(String.Companion)
        CommonUtils.mapSerializer(JsonElementSerializer).serialize(encoder, value)
    }
}
