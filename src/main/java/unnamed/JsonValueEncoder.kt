/*
 * Turns each integral primitive into the decimal text of its unsigned reinterpretation and passes
 * it to the composer as a LiteralElement tagged with outputKey, so an Int of -1 is written as
 * 4294967295.
 */
package unnamed

import kotlinx.serialization.json.internal.d000O0000jc0o0

// Writes unsigned numbers as unquoted literals under the given key.
class JsonValueEncoder(val composer: d000O0000jc0o0, val outputKey: String) :
    FileUtils() {
    override fun encodeInt(value: Int) {
        this.writeRaw(value.toUInt().toString())
    }

    override fun encodeShort(value: Short) {
        this.writeRaw(value.toUShort().toString())
    }

    override val serializersModule: SerializerRegistry = composer.Q000O00dr000oO_3.Q000O00dr000oO

    fun writeRaw(body: String) {
        val value = LiteralElement(body, false)
        composer.w0O00QOoOZ(value, this.outputKey)
    }

    override fun encodeLong(value: Long) {
        this.writeRaw(value.toULong().toString())
    }

    /**
     * The same reinterpretation applies to a Byte, so a Byte of -1 is written as 255.
     */
    override fun encodeByte(value: Byte) {
        this.writeRaw(value.toUByte().toString())
    }
}
