package unnamed;

/**
 * Marker interface of a task dispatcher; declares no members.
 */
public interface TaskRunner {
}
