/*
 * Base for observable sources whose subclasses put their subscription logic in subscribeActual,
 * called from a final subscribe that first rejects a null observer with a NullPointerException.
 */
package unnamed;

import java.util.Objects;

public abstract class AbstractObservable implements ObservableSource2 {
    public final void subscribe(ResultObserver observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable e) {
            AppUtils.rethrowIfFatal(e);
            NullPointerException npe2 = new NullPointerException("subscribeActual failed");
            npe2.initCause(e);
            throw npe2;
        }
    }

    public abstract void subscribeActual(ResultObserver observer);
}
