/*
 * Reads and writes an ElementList as a list of elements, using d000O0000jc0o0 as the element
 * serializer. Both directions first pass the decoder or encoder to VideoMediaUtils.
 */
package unnamed

import kotlinx.serialization.json.d000O0000jc0o0

/**
 * Serializer for [ElementList], which is read and written as a list of its elements.
 */
object ElementListSerializer : ValueSerializer<ElementList> {
    override val descriptor: TypeDescriptor = ElementListDescriptor

    override fun deserialize(decoder: ValueDecoder): ElementList {
        VideoMediaUtils.asJsonDecoder(decoder)
        return ElementList(ListValueSerializer(d000O0000jc0o0, 0).deserialize(decoder))
    }

    override fun serialize(encoder: ValueEncoder, value: ElementList) {
        VideoMediaUtils.asJsonEncoder(encoder)
        val elementSerializer = d000O0000jc0o0
        val listDescriptor = ListDescriptor(elementSerializer.descriptor, 1)
        val size = value.size
        val output = encoder.beginCollection(listDescriptor, size)
        val iterator = value.iterator()
        // The size is read once, so the iterator is advanced exactly that many times, and an empty
        // list writes an empty collection.
        for (index in 0 until size) {
            output.encodeSerializableElement(listDescriptor, index, elementSerializer, iterator.next())
        }
        output.endStructure(listDescriptor)
    }
}
