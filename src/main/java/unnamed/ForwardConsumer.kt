/*
 * Reads the requester's view afresh for each value, so nothing is kept for a later screen.
 */
package unnamed

/**
 * Hands a parse step's result to the parsing screen of [requester]: kinds 0 and 1 carry the
 * outcome of queueing the chosen media (TaskStats), every other kind a parse result,
 * turned into the MediaResult the screen shows (MediaResult.of).
 * A requester whose screen is gone (view null) drops it.
 */
class ForwardConsumer(@JvmField val requester: PresenterBase, @JvmField val kind: Int) : Consumer2 {
    override fun accept(value: Any) {
        // Throws ClassCastException if the view is set but is not a ParseView.
        val view = requester.view as ParseView? ?: return
        when (kind) {
            0, 1 -> view.onTaskAdded(value as TaskStats)
            else -> view.onInfoParsed(MediaResult.of(value))
        }
    }
}
