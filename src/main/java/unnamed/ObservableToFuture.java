/*
 * Adapts an RxJava observer into a CompletableFuture that finishes with one value drawn from the
 * upstream sequence. The mode picks the rule: 1 keeps the last item, 2 keeps the only item and
 * fails on a second, and any other value completes on the first item. An empty sequence completes
 * with defaultValue when hasDefault is set, else with NoSuchElementException. The subscription
 * lives in upstream, and completing or cancelling the future disposes it.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableToFuture extends CompletableFuture implements ElementObserver {
    /**
     * Upstream terminal events lazySet this to DISPOSED first, so the dispose inside complete then
     * finds it already disposed and leaves the finished source alone.
     */
    public final AtomicReference upstream = new AtomicReference();
    /**
     * Item kept by modes 1 and 2 until onComplete; null means none has been received yet.
     */
    public Object value;
    public final int mode;
    public final boolean hasDefault;
    public final Object defaultValue;
    public ObservableToFuture(int mode, Object value, boolean hasDefault) {
        this.mode = mode;
        this.hasDefault = hasDefault;
        this.defaultValue = value;
    }
    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        DisposableHelper.dispose(this.upstream);
        return super.cancel(mayInterruptIfRunning);
    }
    @Override
    public final boolean complete(Object obj) {
        DisposableHelper.dispose(this.upstream);
        return super.complete(obj);
    }
    @Override
    public final boolean completeExceptionally(Throwable th) {
        DisposableHelper.dispose(this.upstream);
        return super.completeExceptionally(th);
    }
    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                // In mode 0 a first item has already completed the future, so this branch only
                // does work for an empty source.
                if (!isDone()) {
                    this.value = null;
                    this.upstream.lazySet(DisposableHelper.DISPOSED);
                    boolean z = this.hasDefault;
                    Object obj = this.defaultValue;
                    if (z) {
                        complete(obj);
                        return;
                    } else {
                        completeExceptionally(new NoSuchElementException());
                        return;
                    }
                }
                return;
            case 1:
                if (!isDone()) {
                    Object obj2 = this.value;
                    this.value = null;
                    this.upstream.lazySet(DisposableHelper.DISPOSED);
                    // E.g. mode 1 with items 4 then 7 completes with 7; with no items it falls
                    // back to the default or the exception.
                    if (obj2 != null) {
                        complete(obj2);
                        return;
                    }
                    boolean z2 = this.hasDefault;
                    Object obj3 = this.defaultValue;
                    if (z2) {
                        complete(obj3);
                        return;
                    } else {
                        completeExceptionally(new NoSuchElementException());
                        return;
                    }
                }
                return;
            default:
                if (!isDone()) {
                    Object obj4 = this.value;
                    this.value = null;
                    this.upstream.lazySet(DisposableHelper.DISPOSED);
                    if (obj4 != null) {
                        complete(obj4);
                        return;
                    }
                    boolean z3 = this.hasDefault;
                    Object obj5 = this.defaultValue;
                    if (z3) {
                        complete(obj5);
                        return;
                    } else {
                        completeExceptionally(new NoSuchElementException());
                        return;
                    }
                }
                return;
        }
    }
    @Override
    public final void onError(Throwable th) {
        this.value = null;
        this.upstream.lazySet(DisposableHelper.DISPOSED);
        // completeExceptionally returns false when the future is already done, for instance after
        // a mode 0 item or a cancel, so the error goes to AbstractEncoder.reportError instead of
        // being dropped.
        if (!completeExceptionally(th)) {
            AbstractEncoder.reportError(th);
        }
    }
    @Override
    public void onNext(Object obj) {
        switch (this.mode) {
            case 1:
                this.value = obj;
                return;
            case 2:
                // E.g. mode 2 with 4 then 7: the second call finds 4 held and fails the future;
                // the field is cleared, and the later onComplete finds isDone true.
                if (this.value != null) {
                    this.value = null;
                    completeExceptionally(new IllegalArgumentException("Sequence contains more than one element!"));
                    return;
                } else {
                    this.value = obj;
                    return;
                }
            default:
                // Modes other than 1 and 2 finish on the first item; complete also disposes
                // upstream, so later items find the future done.
                complete(obj);
                return;
        }
    }
    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.N0aS0O0000o0o(this.upstream, disposable);
    }
}
