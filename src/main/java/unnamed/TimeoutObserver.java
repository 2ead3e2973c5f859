/*
 * Observer that shifts each upstream event in time on the given PeriodicWorker. Items and
 * completion are scheduled after the full timeout, and errors are scheduled after the timeout only
 * when delayError is set, otherwise with zero delay. It hands itself to the downstream as its
 * Disposable, so disposing it cancels both the upstream subscription and the worker.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

public final class TimeoutObserver implements ElementObserver, Disposable {
    public final ElementObserver downstream;
    public final boolean delayError;
    public final long timeout;
    public final TimeUnit unit;
    public final PeriodicWorker scheduler;
    public Disposable upstream;

    public TimeoutObserver(ElementObserver actual, long timeout, TimeUnit unit, PeriodicWorker scheduler, boolean delayError) {
        super();
        this.downstream = actual;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override  // io.reactivex.rxjava3.disposables.Disposable
    public final void dispose() {
        // upstream is set only in onSubscribe, so disposing before subscription throws
        // NullPointerException.
        this.upstream.dispose();
        this.scheduler.dispose();
    }

    @Override  // io.reactivex.rxjava3.disposables.Disposable
    public final boolean isDisposed() {
        // Disposal state is read from the worker alone, not from the upstream.
        return this.scheduler.isDisposed();
    }

    @Override
    public final void onComplete() {
        this.scheduler.scheduleDelayed(new ObserverTask(this, 2), this.timeout, this.unit);
    }

    @Override
    public final void onError(Throwable e) {
        this.scheduler.scheduleDelayed(new ObserverValueTask(8, this, e, false), (this.delayError ? this.timeout : 0), this.unit);
    }

    @Override
    public final void onNext(Object t) {
        this.scheduler.scheduleDelayed(new ObserverValueTask(9, this, t, false), this.timeout, this.unit);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // validate accepts d only while no upstream is stored; a second subscription is disposed
        // and reported rather than replacing the first.
        if(DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }
}
