/*
 * Base for presenters: subclasses register each subscription with addDisposable, and the screen
 * cancels all of them at once.
 */
package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds a view and the subscriptions started for it. release() disposes every subscription, so
 * no result of them reaches the screen; the view stays attached (a screen going away clears it
 * itself), so later requests still report back.
 */
open class PresenterBase(@JvmField var view: BaseListener?) {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Disposes the running subscriptions; the presenter can take new ones afterwards. */
    open fun dispose() {
        // clear, not dispose, on the CompositeDisposable, so later additions are kept rather than
        // disposed at once.
        disposables.clear()
    }

    open fun release() {
        disposables.clear()
    }
}
