package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds a view and the subscriptions started for it. release() (on detach) disposes every
 * subscription and forgets the view, so no result reaches a screen that is gone.
 */
open class PresenterBase(@JvmField var view: BaseListener?) {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Disposes the running subscriptions; the presenter can take new ones afterwards. */
    open fun dispose() {
        disposables.clear()
    }

    open fun release() {
        view = null
        disposables.clear()
    }
}
