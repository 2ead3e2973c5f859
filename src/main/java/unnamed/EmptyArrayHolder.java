/*
 * A zero-length array has nothing to change, so one instance is shared.
 */
package unnamed;

/**
 * The shared empty argument array.
 */
public final class EmptyArrayHolder {
    public static final Object[] EMPTY_ARRAY = new Object[0];
}
