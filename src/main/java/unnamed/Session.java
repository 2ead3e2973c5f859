package unnamed;

/**
 * Base of the session part of a crash report; declares no members.
 */
public abstract class Session {
}
