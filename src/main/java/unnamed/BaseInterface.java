package unnamed;

/**
 * Marker interface; declares no members.
 */
public interface BaseInterface {
}
