package unnamed;

/**
 * Base of the compliance context a RequestRecord carries; declares no members.
 */
public abstract class ContextualEvent extends EmptyBase {
}
