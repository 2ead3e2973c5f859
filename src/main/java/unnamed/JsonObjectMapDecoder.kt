/*
 * Decodes a JsonObject as a map by giving each key two element slots, so readers see key, value,
 * key, value. The shared index counter is advanced by the element-index method and read by the
 * element lookup, so those calls must alternate.
 */
package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.internal.JsonTreeDecoder

/**
 * This decoder decodes json objects into maps
 */
class JsonObjectMapDecoder(
    jsonConfig: JsonConfig,
    val value: JsonObject,
) : JsonTreeDecoder(jsonConfig, value, null, null) {

    val keys = value.Yu00O0000ouo0.keys.toList()
    val size = keys.size * 2
    var index = -1

    override fun ZU00OO000o00o(descriptor: SerialDescriptor): Int {
        // Two keys give size 4, so indices 0 to 3 are returned, then -1.
        if (index < size - 1) {
            index++
            return index
        }

        // No more elements
        return -1
    }

    override fun l0OZ00Ooo0OA(
        desc: SerialDescriptor,
        index: Int,
    ): String {
        val keyIndex = index / 2
        return keys[keyIndex]
    }

    override fun NvN0O00OoOo(tag: String): JsonNode =
        if (index % 2 == 0) MediaUtils2.toJsonStringOrNull(tag) else value.getValue(tag)

    override fun Q000O00dr000oO(descriptor: SerialDescriptor) {}
    override fun S0Oz00o00OF0_2() = value
    override fun f0O00cBo000(): JsonNode {
        return value
    }
}
