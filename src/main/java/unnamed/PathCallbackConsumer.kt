/*
 * One Consumer type serves both sides of a rename, chosen by mode.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Result of renaming the video at oldPath: mode 1 takes the renamed MediaItem5 (onVideoUpdated),
 * any other mode the error (onRenameFailed). Dropped once the presenter has no view.
 */
class PathCallbackConsumer(
    @JvmField val presenter: PresenterBase, @JvmField val oldPath: String, @JvmField val mode: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        // No view means the screen is gone, so the result is dropped.
        val view = presenter.view as FileChangeListener? ?: return
        if (mode == 1) {
            // A mode that does not match the value's type throws ClassCastException.
            view.onVideoUpdated(t as MediaItem5, oldPath)
        } else {
            view.onRenameFailed(oldPath, t as Throwable)
        }
    }
}
