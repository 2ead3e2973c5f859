/*
 * Single-method interface; implementers return their own name from typeName().
 */
package unnamed

/** A type that can say its name. */
interface TypeDescriptor {
    fun typeName(): String
}
