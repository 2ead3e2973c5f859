package unnamed;

/**
 * Base of a named log file; declares no members.
 */
public abstract class LogFile {
}
