/*
 * Getters for one parse result plus enableUse, its only declared mutator; the lists are raw
 * ArrayLists, so their element types go unchecked at compile time.
 */
package unnamed;

import java.util.ArrayList;

/** What a link parse yields: title, cover, author, duration and the lists of found media. */
public interface ParsedMedia {
    String getThumbnail();
    String getTitle();
    long getDuration();
    ArrayList getExtras();
    ArrayList getImages();
    String getAuthor();
    ArrayList getAudios();
    boolean isCanUse();
    void enableUse();
    ArrayList getData();
    ArrayList getSubtitles();
    String getUrlOrigin();
    String getSourceName();
}
