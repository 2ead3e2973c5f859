package unnamed

/** A type described in terms of its element's type. */
abstract class BaseTypeName(@JvmField val element: TypeDescriptor) : TypeDescriptor
