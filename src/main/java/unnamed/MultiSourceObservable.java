/*
 * Observable operator that subscribes to its upstream with one of seven observer types, chosen by
 * kind. The two untyped values are cast to what each case needs, such as a supplier, mapper,
 * predicate, consumer, accumulator, time unit or clock. In the cases that call a supplier, it runs
 * before subscribing. If it throws, the error goes to the downstream observer through
 * EmptyDisposable.error, and the upstream is never subscribed.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class MultiSourceObservable extends ObservableBase {
    public final Object first;
    public final Object second;
    public final int kind;

    public MultiSourceObservable(UpstreamObservable source, Object first, Object second, int kind) {
        super(source);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Same as the first constructor but takes the two values in swapped order. The boolean is
     * never read and only gives this overload a different signature.
     */
    public MultiSourceObservable(UpstreamObservable source, Object second, Object first, int kind, boolean dummy) {
        super(source);
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void subscribeActual(Observer2 observer) {
        final int kind = this.kind;
        ObservableSourceRef upstream = source;
        // Wrong runtime types for these values surface as ClassCastException only when a
        // subscription reaches the matching case.
        Object fn = this.first;
        Object supplier = this.second;
        switch (kind) {
            case 0: {
                // Kind 0 wraps the downstream observer in SerializedObserver and uses first as
                // another source.
                upstream.subscribe(new ConcatSupplierObserver(new SerializedObserver(observer), (CallableSupplier) supplier, (ObservableSourceRef) fn));
                return;
            }
            case 1: {
                Object initial;
                try {
                    // The supplier runs once per subscription, so each subscriber gets its own
                    // initial value. A null value becomes an error sent to that subscriber.
                    initial = ((CallableSupplier) supplier).get();
                    Objects.requireNonNull(initial, "The initialSupplier returned a null value");
                } catch (Throwable e) {
                    AppUtils.rethrowIfFatal(e);
                    EmptyDisposable.error(e, observer);
                    return;
                }
                upstream.subscribe(new SingleElementObserver(observer, initial, (PairAcceptor) fn, 0));
                return;
            }
            case 2: {
                Collection c;
                try {
                    Object result1 = ((CallableSupplier) supplier).get();
                    if (result1 == null) {
                        // A null collection is thrown here and then caught below, so it reaches
                        // the observer as an error.
                        throw io.reactivex.rxjava3.internal.util.ExceptionHelper.createNullPointerException("The collectionSupplier returned a null Collection.");
                    }
                    c = (Collection) result1;
                } catch (Throwable e) {
                    AppUtils.rethrowIfFatal(e);
                    EmptyDisposable.error(e, observer);
                    return;
                }
                upstream.subscribe(new MapCollectionObserver(observer, (Mapper) fn, c));
                return;
            }
            case 3: {
                // Kind 3 uses first as a Mapper and second as a Predicate.
                upstream.subscribe(new MapObserver(observer, (Mapper) fn, (Predicate) supplier));
                return;
            }
            case 4: {
                Consumer2 consumer = (Consumer2) fn;
                // Kind 4 uses first as a Consumer2 and second as an Action, with mode 0.
                upstream.subscribe(new ConsumerObserver(observer, consumer, 0, (Action) supplier));
                return;
            }
            case 5: {
                Object seed;
                try {
                    seed = ((CallableSupplier) supplier).get();
                    Objects.requireNonNull(seed, "The seed supplied is null");
                } catch (Throwable e) {
                    AppUtils.rethrowIfFatal(e);
                    EmptyDisposable.error(e, observer);
                    return;
                }
                upstream.subscribe(new ScanSeedObserver(observer, (Accumulator) fn, seed));
                return;
            }
            default: {
                // Every kind outside 0 to 5 ends here and needs second to be a TimeUnit and first
                // a Clock2.
                Object unit = supplier;
                Object scheduler = (Clock2) fn;
                upstream.subscribe(new TimeoutObserver(observer, (TimeUnit) unit, (Clock2) scheduler));
                return;
            }
        }
    }
}
