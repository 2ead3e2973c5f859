/*
 * Builds RxJava 3 Observables from sources that push values by hand. create wraps the source
 * unchanged, so a second subscriber runs its subscribe again instead of sharing the first run.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** A source that pushes its values, error or completion into the emitter it is given. */
typealias EmitterSource<T> = ObservableOnSubscribe<T>

/**
 * Emitter is the object an EmitterSource's subscribe receives for each subscriber.
 */
typealias Emitter<T> = ObservableEmitter<T>

/** Observable factory over RxJava 3: each subscription runs the source's subscribe once. */
object RxObservable {
    @JvmStatic
    fun <T : Any> create(source: EmitterSource<T>): Observable<T> = Observable.create(source)
}
