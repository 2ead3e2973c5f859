/*
 * Passes a ResultObserver only the upstream element at a zero-based index, counting the elements
 * that come before it. On reaching that index it disposes the upstream and reports success;
 * completion before then is forwarded as completion and errors as errors. The done flag keeps the
 * downstream to one terminal signal, and later errors go to AbstractEncoder.reportError.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class ElementAtObserver implements Observer<Object>, Disposable {
    public final ResultObserver downstream;
    public final long index;

    public Disposable upstream;

    public long count;

    public boolean done;

    public ElementAtObserver(ResultObserver observer, long index) {
        this.downstream = observer;
        this.index = index;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // validate refuses a second subscription, so upstream is assigned at most once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        if (done) {
            return;
        }

        long c = count;
        // Example: with index 2, the first two elements raise count to 2, and the third one
        // matches.
        if (c == index) {
            done = true;
            upstream.dispose();
            downstream.onSuccess(t);
            return;
        }

        count = c + 1;
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            AbstractEncoder.reportError(e);
            return;
        }
        done = true;
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
