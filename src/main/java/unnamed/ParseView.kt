/*
 * Three success and failure callbacks on top of ErrorListener; onTaskInitFailed passes a count
 * alongside the error.
 */
package unnamed

/**
 * A screen that parses a pasted link through an ApiRequester: told the parse result, the outcome
 * of queueing the chosen media, or a failure (ErrorListener.onError with the link).
 */
interface ParseView : ErrorListener {
    fun onInfoParsed(info: MediaResult)

    fun onTaskAdded(deal: TaskStats)

    fun onTaskInitFailed(e: Throwable, count: Int)
}
