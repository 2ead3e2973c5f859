/*
 * Describes one playable format; its strings start empty and its numbers start at zero. getUrl
 * turns a null mediaUrl into an empty string, and toString gives, for example, VideoFormat[720p,
 * video/mp4, 1280x720, ] when the URL is empty.
 */
package unnamed;

/** One playable format of a parsed post: its media URL, size, mime type, codec and quality label. */
public final class VideoFormat {
    public String mediaUrl = "";
    public long size;
    public String mimeType = "";
    public String codec = "";
    public String quality = "";
    public int width;
    public int height;

    public String getUrl() {
        return mediaUrl == null ? "" : mediaUrl;
    }

    @Override
    public String toString() {
        return "VideoFormat[" + quality + ", " + mimeType + ", " + width + "x" + height + ", " + mediaUrl + "]";
    }
}
