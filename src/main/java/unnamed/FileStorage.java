package unnamed;

/**
 * Base of the file store a ReusableBufferHolder writes through; declares no members.
 */
public abstract class FileStorage {
}
