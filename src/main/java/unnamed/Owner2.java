package unnamed;

/**
 * Base of an attachment's owner; declares no members.
 */
public abstract class Owner2 {
}
