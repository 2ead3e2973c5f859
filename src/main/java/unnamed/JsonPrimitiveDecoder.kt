package unnamed

class JsonPrimitiveDecoder(
    json: JsonConfig,
    val primitiveValue: JsonPrimitiveValue
) : JsonTreeDecoderBase(json) {

    init {
        // The single "primitive" tag is pushed so currentElement receives it and returns the one
        // wrapped value.
        tagStack.add("primitive")
    }

    override fun currentElement(tag: String): JsonNode {
        // Tags are compared by reference, as in the base decoder's tag handling
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return primitiveValue
    }

    override fun decodeElementIndex(descriptor: TypeDescriptor): Int = 0

    override fun currentObject() = primitiveValue
}
