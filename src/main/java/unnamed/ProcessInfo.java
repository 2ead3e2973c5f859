package unnamed;

/**
 * Base of a process description value; declares no members.
 */
public abstract class ProcessInfo {
}
