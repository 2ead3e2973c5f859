/*
 * Builds one string from two, three or five values, or from a prefix and a value.
 */
package unnamed

/** Joins its arguments' string forms in order; null parts print as "null". */
object StringConcat {
    /**
     * Kotlin's toString on Any? gives "null" for a null a instead of throwing.
     */
    @JvmStatic
    fun concat2(a: Any?, b: Any?): String = a.toString() + b

    /**
     * StringBuilder.append writes "null" for a null argument, so (1, null, "x") gives "1nullx".
     */
    @JvmStatic
    fun concat3(a: Any?, b: Any?, c: Any?): String = StringBuilder().append(a).append(b).append(c).toString()

    @JvmStatic
    fun concat5(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): String =
        StringBuilder().append(a).append(b).append(c).append(d).append(e).toString()

    /** The prefix followed by the value, e.g. ("negative size: ", -1) gives "negative size: -1". */
    @JvmStatic
    fun withPrefix(value: Any?, prefix: String): String = prefix + value
}
