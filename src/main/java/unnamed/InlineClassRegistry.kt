/*
 * Holds the four unsigned-type descriptors; isInlineSupported accepts a descriptor only if it is
 * marked inline and is one of these.
 */
package unnamed

internal object InlineClassRegistry {
    @JvmField
    val inlineTypes: Set<SerialDescriptor> = setOf(
        UIntSerializer.DESCRIPTOR,  // kotlin.UInt
        ULongSerializer.DESCRIPTOR,
        UByteSerializer.DESCRIPTOR,
        UShortSerializer.DESCRIPTOR
    )

    @JvmStatic
    fun isInlineSupported(descriptor: SerialDescriptor): Boolean {
        return descriptor.isInline && descriptor in inlineTypes
    }
}
