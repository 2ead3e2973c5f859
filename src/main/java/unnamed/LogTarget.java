package unnamed;

/**
 * Names the logger that task dispatching writes to.
 */
public final class LogTarget {
}
