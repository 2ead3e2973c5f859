/*
 * Declares only the contract; the buffer and its element type come from a subclass, so toArray
 * returns Any.
 */
package unnamed

/**
 * Growable buffer behind an array: getSize is the count filled, ensureCapacity grows the buffer,
 * toArray gives the filled part.
 */
abstract class ArrayBuilder {
    abstract fun getSize(): Int
    abstract fun ensureCapacity(requiredCapacity: Int)
    abstract fun toArray(): Any
}
