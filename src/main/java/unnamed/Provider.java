package unnamed;

/**
 * Untyped supplier, so callers cast the result of get.
 */
public interface Provider {
    /**
     * Returns the instance this provider supplies.
     */
    Object get();
}
