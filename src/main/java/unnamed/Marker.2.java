package unnamed;

/**
 * Empty marker interface; implementing it requires no methods.
 */
public interface Marker {}
