/*
 * Abstract only; subclasses supply the buffer, its growth and the copy that toBooleanArray
 * returns.
 */
package unnamed

/**
 * Growable buffer behind a primitive array: getSize is the count filled, ensureCapacity grows the
 * buffer, toBooleanArray gives the filled part.
 */
abstract class PrimitiveArrayBuilder {
    abstract fun getSize(): Int
    abstract fun ensureCapacity(requiredCapacity: Int)
    abstract fun toBooleanArray(): Any
}
