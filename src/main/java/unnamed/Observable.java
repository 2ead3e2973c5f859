/*
 * Base for sources of the RxJava ObservableSource type. subscribe rejects a null observer and then
 * hands the observer to the subclass's subscribeActual.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

import java.util.Objects;

public abstract class Observable implements ObservableSource<Object> {
    public abstract void subscribeActual(final Observer<? super Object> observer3);

    @Override // io.reactivex.rxjava3.core.ObservableSource
    public final void subscribe(final Observer<? super Object> observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            this.subscribeActual(observer);
        }
        catch (final NullPointerException ex) {
            // A NullPointerException is rethrown unchanged, so the caller sees its original type.
            throw ex;
        }
        catch (final Throwable t) {
            // Any other throwable first goes through AppUtils.rethrowIfFatal and is then reported
            // through AbstractEncoder.reportError. It is then wrapped as the cause of a
            // NullPointerException, because subscribe declares no checked exceptions.
            AppUtils.rethrowIfFatal(t);
            AbstractEncoder.reportError(t);
            final NullPointerException ex2 = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            ex2.initCause(t);
            throw ex2;
        }
    }
}
