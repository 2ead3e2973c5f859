/*
 * Serializes CharArray values one element at a time, decoding into a CharArrayBuilder whose
 * position counts elements read.
 */
package unnamed

public class CharArraySerializer(element: KSerializer<Char>) :
    PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(element) {

    companion object{
        val INSTANCE   : CharArraySerializer = CharArraySerializer(CharSerializer)
    }
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
        // Capacity is checked before each write, and position advances by one per decoded char.
        val value = decoder.decodeCharElement(descriptor, index)
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }
    override fun CharArray.toBuilder(): CharArrayBuilder {
        val builder = CharArrayBuilder()
        // Existing elements stay in front: position is set to their count so decoding appends
        // after them.
        builder.buffer = this
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): CharArray = charArrayOf()

    override fun CharArray.collectionSize(): Int = size
    override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        // Element indices match array indices, from zero up to size minus one.
        for (i in 0 until size) encoder.encodeCharElement(descriptor, i, content[i])
    }
}
