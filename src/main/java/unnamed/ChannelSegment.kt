/*
 * Keeps a fixed run of channel slots in one atomic array, each slot an element cell followed by a
 * state cell, and undoes a slot whose waiter is cancelled. The accessors map slot i to cells 2i
 * and 2i+1. onCancellation uses casState so that one caller moves the slot to an interrupted
 * state. That caller clears the element and calls cleanSlot, which passes a receiver's global
 * index to the channel before tryRemove. A cancelled sender's element goes with the channel's
 * u00WO0000ooY value to Q000O00dr000oO, and any exception returned reaches the coroutine exception
 * handler.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

/**
 * channel may be null here, but onCancellation for a sender and cleanSlot for a receiver
 * dereference it with !!.
 */
class ChannelSegment<E>(
    id: Long,
    prev: ChannelSegment<E>?,
    val channel: kotlinx.coroutines.channels.d000O0000jc0o0<E>?,
    pointers: Int
) : CancellableTarget<ChannelSegment<E>>(id, prev, pointers) {
    // Each slot takes two cells: the element at an even index, its state right after it.
    val data =
        AtomicReferenceArray<Any?>(SegmentConstants.SEGMENT_SIZE * 2)

    override val segmentSize: Int
        get() = SegmentConstants.SEGMENT_SIZE

    /**
     * Volatile write to cell 2i+1, so slot 3 writes cell 7.
     */
    fun setState(i: Int, s: EmptyState) {
        data[i * 2 + 1] = s
    }

    /**
     * lazySet orders the write but may let other threads see it later than a volatile set would;
     * slot 3 uses cell 6.
     */
    fun setElement(i: Int, element: Any?) {
        data.lazySet(i * 2, element)
    }

    fun getState(index: Int): Any? {
        return data.get(index * 2 + 1)
    }

    override fun onCancellation(index: Int, context: CoroutineContext) {
        // Indices past the segment size refer to the sending side of the slot.
        val isUndeliveredElementElement = index >= SegmentConstants.SEGMENT_SIZE
        val i = if (isUndeliveredElementElement) index - SegmentConstants.SEGMENT_SIZE else index
        // Read before the loop so the element is still at hand after setElement nulls the cell.
        val element = data[i * 2]
        while (true) {
            when (val state = getState(i)) {
                is CancelCallback, is Waiter -> {
                    // Only the caller whose swap to an interrupted state succeeds cleans the slot; a
                    // failed swap rereads the state.
                    if (casState(
                            i,
                            state,
                            if (isUndeliveredElementElement) SegmentConstants.INTERRUPTED_SEND else SegmentConstants.INTERRUPTED_RCV
                        )
                    ) {
                        setElement(i, null)
                        cleanSlot(i, receiver = !isUndeliveredElementElement)
                        if (isUndeliveredElementElement) {
                            channel!!.u00WO0000ooY?.let { loop ->
                                val undeliveredElementException =
                                    kotlinx.coroutines.internal.d000O0000jc0o0.Q000O00dr000oO(loop, element, null)
                                if (undeliveredElementException != null) context.let { ctx ->
                                    ExceptionHandlers.handleCoroutineException(
                                        ctx,
                                        undeliveredElementException
                                    )
                                }
                            }
                        }
                        // A failed swap falls out of the when and loops to reread the state.
                        return
                    }
                }

                // The slot was already interrupted, so only the element is dropped and, for a
                // sender, reported.
                SegmentConstants.INTERRUPTED_SEND, SegmentConstants.INTERRUPTED_RCV -> {
                    setElement(i, null)
                    if (isUndeliveredElementElement) {
                        val loop = channel!!.u00WO0000ooY
                        if (loop != null) {
                            val undeliveredElementException =
                                kotlinx.coroutines.internal.d000O0000jc0o0.Q000O00dr000oO(loop, element, null)
                            if (undeliveredElementException != null) {
                                ExceptionHandlers.handleCoroutineException(context, undeliveredElementException)
                            }
                        }
                    }
                    return
                }

                // Rereads the state until the resuming party finishes.
                SegmentConstants.RESUMING_BY_EB, SegmentConstants.RESUMING_BY_RCV -> continue
                // The slot already completed or buffered its element, so there is nothing to undo.
                SegmentConstants.DONE_RCV, SegmentConstants.BUFFERED -> return
                SegmentConstants.TERMINATED -> return
                else -> error("unexpected state: $state")
            }
        }
    }

    /**
     * Retries compareAndSet while a reread still finds from, and returns false only once the cell
     * holds something else.
     */
    fun casState(index: Int, from: Any?, to: Any?): Boolean {
        val stateIndex = index * 2 + 1
        while (!data.compareAndSet(stateIndex, from, to)) {
            if (data.get(stateIndex) != from) return false
        }
        return true
    }

    fun cleanSlot(index: Int, receiver: Boolean) {
        if (receiver) {
            // Global slot number: segment id 2, slot 5 gives 2 × SEGMENT_SIZE + 5.
            channel!!.q00O00Oq0HOOo(id * SegmentConstants.SEGMENT_SIZE + index)
        }
        tryRemove()
    }
}
