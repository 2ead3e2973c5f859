/*
 * Adds one failure callback, taking source and cause, to BaseListener.
 */
package unnamed

/** A view told of a failed request: source names the request (a tab id or a URL). */
interface ErrorListener : BaseListener {
    fun onError(source: String?, error: Throwable)
}
