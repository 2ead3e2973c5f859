package unnamed;

/**
 * What a cancellation callback is told about; declares no members.
 */
public interface CancellableTarget {
}
