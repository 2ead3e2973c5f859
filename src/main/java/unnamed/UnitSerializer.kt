/*
 * Serializes Unit by passing the descriptor, decoding and encoding straight to one wrapped
 * serializer built around the Unit object.
 */
package unnamed

public object UnitSerializer : ValueSerializer<Unit> {
    val unitSerializer = kotlinx.serialization.internal.o00h0Os0000OoO(Unit)
    public override val descriptor: ValueDescriptor get() = unitSerializer.descriptor
    override fun deserialize(decoder: ValueDecoder) {
        unitSerializer.deserialize(decoder)
    }
    override fun serialize(encoder: ValueEncoder, value: Unit) = unitSerializer.serialize(encoder, value)
}
