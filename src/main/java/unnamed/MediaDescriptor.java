/*
 * Three getters a queue item supplies: its duration, its file path and its title.
 */
package unnamed;

/** A playable local media item as the video player's queue holds it. */
public interface MediaDescriptor {
    long getDuration();

    String getPath();

    String getTitle();
}
