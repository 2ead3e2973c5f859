/*
 * A single-method mapping from one nullable value to another.
 */
package unnamed

/** Maps any value, null included, to another. */
interface Mapper {
    fun apply(value: Any?): Any?
}
