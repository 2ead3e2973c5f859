package unnamed

/** Marks "no waiter yet" in an atomic state field; compared by identity. */
@JvmField
val NONE_MARKER: Any = Any()

/** Base of a class that keeps its state in an atomically updated field; declares no members. */
open class AtomicStateBase
