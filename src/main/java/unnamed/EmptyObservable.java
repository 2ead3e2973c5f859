package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

/**
 * Stateless, so INSTANCE can be shared. Subscribers wait forever unless they dispose.
 */
public final class EmptyObservable extends Observable {

    public static final EmptyObservable INSTANCE = new EmptyObservable();

    // Subscribes with a disposable that never signals anything further.
    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
