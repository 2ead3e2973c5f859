package unnamed;

/**
 * The callback a JsonConfig is built with; declares no members.
 */
public interface ConfigCallback {
}
