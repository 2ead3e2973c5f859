package unnamed;

/**
 * The driver a JsonConfig is built with; declares no members.
 */
public interface ConfigDriver {
}
