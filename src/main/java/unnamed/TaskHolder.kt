package unnamed

import java.util.concurrent.CopyOnWriteArraySet

/**
 * A holder of two values whose role is picked by the kind its creator passes.
 *
 * Kind 28 is PlaybackManager's listener registry: [first] is a TaskHolder whose first is the
 * CopyOnWriteArraySet of ListenerHolder and whose second is the lock taken to change that set;
 * [second] is the lock held while the listeners are called.
 */
class TaskHolder(@JvmField var first: Any?, @JvmField var second: Any) {
    var kind: Int = -1
        private set

    constructor(kind: Int) : this(
        if (kind == 28) TaskHolder(CopyOnWriteArraySet<ListenerHolder>(), Any()) else null, Any()
    ) {
        this.kind = kind
    }

    /** Kind 28: sends position, buffered position and duration (ms) to every listener. */
    @Suppress("UNCHECKED_CAST")
    fun notifyProgress(position: Long, buffered: Long, duration: Long) {
        synchronized(second) {
            val listeners = (first as TaskHolder).first as CopyOnWriteArraySet<ListenerHolder>
            for (holder in listeners) {
                holder.listener.updateProgress(position, buffered, duration)
            }
        }
    }
}
