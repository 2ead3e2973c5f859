package unnamed

/** Text joined end to end: paths (callers pass File.separator where they want one), URLs, messages. */
object PathUtils {
    /** The parts in order with nothing between them; a null part is written as "null". */
    @JvmStatic
    fun joinPath(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    /** Appends value and then end to builder and returns its text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
