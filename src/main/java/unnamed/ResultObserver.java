/*
 * Callbacks for a subscription Disposable, a success value, an error, or completion.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

public interface ResultObserver {
    void onComplete();

    void onError(Throwable e);

    void onSubscribe(Disposable d);

    void onSuccess(Object value);
}
