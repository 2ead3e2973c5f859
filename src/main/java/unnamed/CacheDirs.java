package unnamed;

/**
 * Base of a playback quality setting; declares no members.
 */
public abstract class CacheDirs {
}
