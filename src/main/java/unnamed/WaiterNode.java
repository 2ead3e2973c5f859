package unnamed;

/**
 * Base of a waiting thread's node; declares no members.
 */
public abstract class WaiterNode {
}
