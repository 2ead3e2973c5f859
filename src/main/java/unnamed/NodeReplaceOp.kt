/*
 * Finishes a replacement by swapping this operation out of the affected node's next: to newNode on
 * success, or back to oldNext on failure.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class NodeReplaceOp(
    @JvmField val newNode: LockFreeLinkedListNode) : PendingOperation() {

    @JvmField
    var oldNext: LockFreeLinkedListNode? = null

    override fun complete(kn: Any?, failure: Any?) = complete((kn as LockFreeLinkedListNode?)!!, failure)

    fun complete(affected: LockFreeLinkedListNode, failure: Any?) {
        val success = failure == null
        val update: LockFreeLinkedListNode? = if (success) newNode else oldNext
        // Returns early when there is nothing to restore or another thread has already swapped
        // this operation out.
        if (update == null || !affected._next.compareAndSet(this@NodeReplaceOp, update)) return
        // only the thread that swapped this operation out links the new node in
        if (success) {
            newNode.Q000O00dr000oO(oldNext!!)
        }
    }
}
