package unnamed

/** One cached value computed for a class. */
class ClassCacheEntry(@JvmField val value: Any?)
