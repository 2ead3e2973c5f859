package unnamed;

/**
 * Base of a blob payload; declares no members.
 */
public abstract class BlobSource {
}
