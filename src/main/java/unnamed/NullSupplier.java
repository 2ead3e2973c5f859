/*
 * RxJava Supplier whose get always returns null.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Supplier;

public final class NullSupplier implements Supplier<Object> {
  @Override
  public final Object get() {
    return null;
  }
}
