/*
 * Supplier interface whose single call method returns an RxJava observable operator.
 */
package unnamed;

public interface ObservableSupplier {
    io.reactivex.rxjava3.internal.operators.observable.t0fO00O0oY0o call();
}
