/*
 * Caches one ClassCacheEntry per Java class, built once from owner.compute on its KClass.
 */
package unnamed

import kotlin.reflect.KClass

class ClassValueCache(val owner: ClassComputeHolder) : ClassValue<ClassCacheEntry>() {
    override fun computeValue(type: Class<*>): ClassCacheEntry {
        @Suppress("UNCHECKED_CAST")
        return ClassCacheEntry(owner.compute(type.kotlin as KClass<Any>))
    }
}
