/*
 * Plain mutable holder. url and mimeType start empty rather than null, and width and height start
 * at 0.
 */
package unnamed;

/** One size of a post's image (PostParser): the sizes are sorted by width and the largest taken. */
public final class ImageCandidate {
    public int width;
    public int height;
    public String url = "";
    public String mimeType = "";
}
