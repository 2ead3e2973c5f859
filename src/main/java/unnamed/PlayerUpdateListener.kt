/*
 * Callbacks a PlaylistBottomSheet's host implements; onSetupFinished and onSheetDismissed have
 * empty defaults, so a host overrides them only when needed.
 */
package unnamed

/**
 * The host of a PlaylistBottomSheet (now-playing screen, audio tab): a row tapped, a row's remove
 * button, and the sheet's set-up and dismissal.
 */
interface PlayerUpdateListener {
    /** The sheet has filled its list. */
    fun onSetupFinished() {}

    /** Play the queue entry at this position. */
    fun onRootClick(position: Int)

    /** Remove the queue entry at this position; true when it was removed. */
    fun onRemoveItem(position: Int): Boolean

    fun onSheetDismissed() {}
}
