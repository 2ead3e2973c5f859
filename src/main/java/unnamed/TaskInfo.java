package unnamed;

/**
 * Base of the task description a RequestRecord carries; declares no members.
 */
public abstract class TaskInfo {
}
