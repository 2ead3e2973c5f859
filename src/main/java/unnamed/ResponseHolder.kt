/*
 * Plain mutable holder whose fields start at 0, 0 and null until set.
 */
package unnamed

/** A small result of a listing step: the next page number, how many items counted, and a body. */
class ResponseHolder {
    @JvmField var maxValue: Int = 0
    @JvmField var count: Int = 0
    @JvmField var body: Any? = null
}
