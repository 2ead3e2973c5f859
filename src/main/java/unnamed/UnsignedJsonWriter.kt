/*
 * Writes signed JVM integers as their unsigned decimal values, quoted as JSON strings when
 * unsigned is true and as raw numbers otherwise.
 */
package unnamed

class UnsignedJsonWriter(writer: JsonWriter, val unsigned: Boolean) :
    JsonValueWriter(writer) {
    override fun writeUInt(i: Int) {
        // Masking widens without sign extension: Int -1 becomes 4294967295.
        val unsignedString = 0xFFFFFFFFL and i.toLong()
        if (unsigned) {
            writeString(unsignedString.toString())
            return
        }
        writeRaw(unsignedString.toString())
    }

    override fun writeUShort(value: Short) {
        val unsignedString = value.toUShort()
        if (unsigned) {
            writeString(unsignedString.toString())
            return
        }
        writeRaw(unsignedString.toString())
    }

    override fun writeUByte(value: Byte) {
        // toUByte reinterprets the bits, so Byte -1 prints as 255.
        val unsignedString = value.toUByte()
        if (unsigned) {
            writeString(unsignedString.toString())
            return
        }
        writeRaw(unsignedString.toString())
    }

    override fun writeULong(l: Long) {
        val unsignedString = l.toULong()
        if (unsigned) {
            writeString(unsignedString.toString())
            return
        }
        writeRaw(unsignedString.toString())
    }
}
