/*
 * Extends BaseListener with the two outcomes of a conversion: a path or a Throwable.
 */
package unnamed

/** The audio converting screen: told the converted file's path, or the conversion error. */
interface ConvertCallback : BaseListener {
    fun onPathReady(path: String)
    fun onConvertError(error: Throwable)
}
