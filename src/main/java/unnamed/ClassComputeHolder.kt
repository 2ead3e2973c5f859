/*
 * A single-method contract: it receives the class and returns the value to cache, which may be
 * null.
 */
package unnamed

import kotlin.reflect.KClass

/** Computes the value cached for a class. */
interface ClassComputeHolder {
    fun compute(type: KClass<Any>): Any?
}
