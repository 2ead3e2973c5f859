/*
 * Rx success callback that reports a rename through the view the presenter holds now.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Success of renaming a playlist to name: the task hands back the playlist's id, and the screen is
 * told the id and its new name (onRenamed). Dropped once the presenter has no view.
 */
class NameResultConsumer(
    @JvmField val presenter: PresenterBase, @JvmField val name: String, @JvmField val mode: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        // A null view ends here, and any other view must implement FileChangeListener.
        val view = presenter.view as FileChangeListener? ?: return
        // Only mode 0 reports, and any Number id works: 7L becomes 7.
        if (mode == 0) view.onRenamed((t as Number).toInt(), name)
    }
}
