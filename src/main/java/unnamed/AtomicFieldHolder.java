package unnamed;

/**
 * Base of an object whose fields are updated atomically; declares no members.
 */
public abstract class AtomicFieldHolder {
}
