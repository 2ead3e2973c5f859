package unnamed;

/**
 * Base class that declares no members.
 */
public abstract class BaseItemHolder {
}
