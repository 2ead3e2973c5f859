/*
 * Describes a JSON object to the serialization framework as a map kind whose element descriptors,
 * indices and annotations come from a string-to-JSON-element map serializer's descriptor, while
 * the name, flags and element names are fixed here.
 */
package unnamed

object JsonObjectDescriptor : SerialDescriptor {
    init {
        MapSerializers.stringSerializer(String.Companion)
        val keySerializer = StringKeySerializer
    }

    // Descriptor of a map from string keys to JSON elements.
    val delegate = MapSerializers.mapSerializer(kotlinx.serialization.json.JsonElementSerializer).descriptor

    override val serialName: String = "kotlinx.serialization.json.JsonObject"

    override val kind: MediaUtils2
        get() = SerialKinds.MAP

    override val elementsCount: kotlin.Int
        get() = 2

    override val isNullable: kotlin.Boolean
        get() = false

    override val isInline: kotlin.Boolean
        get() = false

    override val annotations: List<Annotation>
        get() = emptyList()

    /**
     * Every index is reported as required; the delegate is still queried with the same index
     * first.
     */
    override fun isElementOptional(index: kotlin.Int): kotlin.Boolean {
        delegate.isElementOptional(index)
        return false
    }

    override fun getElementDescriptor(index: kotlin.Int): SerialDescriptor = delegate.getElementDescriptor(index)

    override fun getElementIndex(name: String): kotlin.Int = delegate.getElementIndex(name)

    override fun getElementAnnotations(index: kotlin.Int): List<Annotation> = delegate.getElementAnnotations(index)

    /**
     * Element names are the index as decimal text, e.g. index 1 gives "1", not the delegate's
     * names.
     */
    override fun getElementName(index: kotlin.Int): String = index.toString()
}
