/*
 * Specializes a generic array handler for Double values and DoubleArray. It starts from an empty
 * array, stores each decoded Double at the builder's next position, and wraps an existing array in
 * a builder. Encoding writes the first size elements in index order.
 */
package unnamed

object ocL00ooo0Mo : roOOSO00e0<Double, DoubleArray, o00shooor0>(oa00ooooik0.d000O0000jc0o0) {

    override fun Yu00O0000ouo0(): DoubleArray = DoubleArray(0)
    override fun N0aS0O0000o0o(decoder: oC000ozSo, index: Int, builder: o00shooor0, flag: Boolean) {
        val value = decoder.cS00O000no0O(Q000O00dr000oO, index)
        oSROO0ooowo.V000O0b000GO0o(builder)
        builder.d000O0000jc0o0[builder.Q000O00dr000oO++] = value
    }
    override fun DoubleArray.o00h0Os0000OoO(): Int = size
    override fun DoubleArray.V00Or0000bo(): o00shooor0 {
        val builder = o00shooor0()
        builder.d000O0000jc0o0 = this
        // The count starts at the array's length, so later stores go after the existing elements.
        builder.Q000O00dr000oO = size
        builder.Q000O00dr000oO(10)
        return builder
    }

    override fun u00WO0000ooY(encoder: oF0h00WooO, content: DoubleArray, size: Int) {
        loop@ for (i in (0..size - 1)) {
            encoder.h00O0f00OooEo(Q000O00dr000oO, i, content[i])
        }
    }
}
