/*
 * Deletes the history entry with item's id, then emits item once and completes. Any throwable from
 * the delete goes to onError instead, so a failed delete emits nothing.
 */
package unnamed

import app.browser.BrowserHistory

/**
 * Deletes one browser history entry from the store and emits it, so the history screen can drop
 * that row (position is the row it was shown at).
 */
class RemoveHistorySource(@JvmField val position: Int, @JvmField val item: BrowserHistory) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            AbstractEncoder.deleteHistoryById(item.id)
            emitter.onNext(item)
            emitter.onComplete()
        } catch (throwable: Throwable) {
            emitter.onError(throwable)
        }
    }
}
