/*
 * Nullable view of another descriptor: the serial name gains a trailing ?, isNullable is forced
 * true, and every element query, kind, annotations and the inline flag are delegated to original.
 */
package unnamed

class NullableSerialDescriptor(val original: SerialDescriptor) : SerialDescriptor, CachedSerialDescriptor {
    override val serialName: String = original.serialName + "?"
    override val cachedNames: Set<String> = MediaUtils2.cachedNamesOf(original)
    override val isNullable: Boolean get() = true
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override val elementsCount: Int get() = original.elementsCount
    override val annotations: List<Annotation> get() = original.annotations
    override val kind: MediaUtils2 get() = original.kind
    override val isInline: Boolean get() = original.isInline
    /**
     * Equality depends only on the wrapped descriptor, so two wrappers of equal originals are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is NullableSerialDescriptor) { return false }
        if (original != other.original) { return false }
        return true
    }

    override fun hashCode(): Int {
        // Multiplying by 31 separates the wrapper's hash from the original's unless that hash is
        // 0, while staying consistent with equals.
        return original.hashCode() * 31
    }

    override fun toString(): String {
        return "$original?"
    }
}
