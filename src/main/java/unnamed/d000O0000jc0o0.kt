/*
 * Deserializes a collection through a mutable builder: `deserialize` calls `a00O00k00Ooon`, which
 * reads element indices until the decoder returns -1 and then converts the builder into the
 * collection. Subclasses supply how each element is read and how the builder is created and
 * finished.
 */
package unnamed

abstract class d000O0000jc0o0<Element : Any?, Collection : Any, Builder : Any> : o0ootaO00u<Collection> {

    override fun deserialize(decoder: oto0qP0oO): Collection = a00O00k00Ooon(decoder)

    abstract fun Collection.V00Or0000bo(): Builder

    abstract fun Builder.Q000O00dr000oO(): Int

    abstract fun Collection.V000O0b000GO0o(): Iterator<*>

    abstract fun Collection.o00h0Os0000OoO(): Int

    abstract fun Builder.y00uO0000HoO0(): Collection

    abstract fun N0aS0O0000o0o(decoder: oC000ozSo, index: Int, builder: Builder, checkIndex: Boolean)

    abstract fun d000O0000jc0o0(): Builder

    fun a00O00k00Ooon(decoder: oto0qP0oO): Collection {
        val builder = d000O0000jc0o0()
        val startIndex = builder.Q000O00dr000oO()

        val compositeDecoder = decoder.V000O0b000GO0o(descriptor)
        while (true) {
            val index = compositeDecoder.ZU00OO000o00o(descriptor)
            // -1 marks the end of the structure.
            if (index == -1) break
            // Indices are shifted by the builder's starting count; for example, with a start of 3,
            // decoded index 0 goes to slot 3.
            N0aS0O0000o0o(compositeDecoder, startIndex + index, builder, true)
        }
        compositeDecoder.Q000O00dr000oO(descriptor)
        return builder.y00uO0000HoO0()
    }
}
