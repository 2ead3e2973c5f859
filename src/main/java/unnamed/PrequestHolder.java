/*
 * Public mutable field; it stays null until something assigns it.
 */
package unnamed;

/**
 * Holds the pre-request context object that PrequestEncoder writes.
 */
public final class PrequestHolder extends AbstractHolder {
    public Object prequest;
}
