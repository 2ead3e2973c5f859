package unnamed;

/**
 * Always supplies null, so callers must accept a null result.
 */
public final class NullSupplier implements CallableSupplier {
  @Override
  public final Object get() {
    return null;
  }
}
