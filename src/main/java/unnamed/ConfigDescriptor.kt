/*
 * Holds a name, a config character, flags and two strings; toString omits flags.
 */
package unnamed

data class ConfigDescriptor(
    val name: String,
    val config: Char,
    val flags: Int,
    val web: String,
    val url: String,
) {
    override fun toString(): String =
        "CD(name='$name', config=$config, web='$web', url='$url')"
}
