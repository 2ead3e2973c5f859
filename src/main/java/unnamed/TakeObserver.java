/*
 * RxJava observer that forwards at most remaining items downstream and then completes, disposing
 * the upstream. The done flag blocks every signal after a terminal event. Errors that arrive late
 * go to AbstractEncoder.reportError. With remaining at 0, onSubscribe disposes the upstream at
 * once and completes the downstream without passing it this observer.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class TakeObserver implements Observer<Object>, Disposable {
    public final Observer<Object> downstream;

    public Disposable upstream;

    /**
     * Remaining amount before it completes.
     */
    public long remaining;

    public boolean done;

    public TakeObserver(Observer<Object> actual, long remaining) {
        this.downstream = actual;
        this.remaining = remaining;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // validate rejects a second onSubscribe once upstream is already set, so only the first
        // Disposable is kept.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            long n = remaining;
            Observer<Object> a = downstream;

            // The downstream gets onSubscribe and onComplete through EmptyDisposable.complete and
            // never holds this observer.
            if (n == 0) {
                done = true;
                d.dispose();
                EmptyDisposable.complete(a);
            } else {
                a.onSubscribe(this);
            }
        }
    }

    @Override
    public void onNext(Object t) {
        if (done) {
            return;
        }

        // Starting at 2, the first item leaves 1 and is forwarded. The second leaves 0, is
        // forwarded, and then triggers onComplete.
        long r = remaining;
        remaining = r - 1;
        if (r > 0) {
            // stop is taken before forwarding, so the last allowed item is always followed by
            // completion.
            boolean stop = remaining == 0;

            downstream.onNext(t);

            if (stop) {
                onComplete();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // The downstream has already had its terminal event, so the error is reported
            // elsewhere rather than delivered.
            AbstractEncoder.reportError(t);
            return;
        }
        done = true;
        // The upstream is disposed before the downstream hears of the error, so it cannot emit
        // during that call.
        upstream.dispose();
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            upstream.dispose();
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        // Delegates to the upstream only. done stays unchanged, and onNext still forwards if the
        // upstream keeps emitting.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
