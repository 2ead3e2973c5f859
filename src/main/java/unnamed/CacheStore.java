package unnamed;

/**
 * One of the parts a TaskDispatcher is built with; declares no members.
 */
public interface CacheStore {
}
