/*
 * Three single-purpose callback interfaces through which a sheet or a list page calls back into
 * its owner. None of them holds state.
 */
package unnamed

/** Told when the user asks to retry a failed play-URL lookup (ExploreSheet's retry button). */
interface RetryListener {
    fun onRetry()
}

/** The search screen as owner of ExploreSheet: retry resumes the pending item, closing is reported. */
interface ExploreSheetListener {
    fun onSheetClosed()

    fun resumePendingItem()
}

/** A list page that can scroll back to its first item (tab reselected). */
interface ScrollToTopListener {
    fun scrollToTop()
}
