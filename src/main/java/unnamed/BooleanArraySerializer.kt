/*
 * Serializes BooleanArray values one element at a time through the composite encoder and decoder,
 * using a BooleanArrayBuilder whose position counts decoded elements.
 */
package unnamed

public class BooleanArraySerializer(element: KSerializer<Boolean>) :
    PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(element) {

    companion object{
        val INSTANCE   : BooleanArraySerializer = BooleanArraySerializer(BooleanSerializer)
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: BooleanArrayBuilder, checkIndex: Boolean) {
        // Each decoded value is appended at position after ensureCapacity makes room, so elements
        // keep their decoding order.
        val value = decoder.decodeBooleanElement(descriptor, index)
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }
    override fun BooleanArray.toBuilder(): BooleanArrayBuilder {
        val builder = BooleanArrayBuilder()
        // The builder starts on this array with position at its end, so further reads append after
        // the existing elements.
        builder.buffer = this
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): BooleanArray = booleanArrayOf()

    override fun BooleanArray.collectionSize(): Int = size
    override fun writeContent(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        // Only indices 0 until size are written, each as its own element index.
        for (i in 0 until size) encoder.encodeBooleanElement(descriptor, i, content[i])
    }
}
