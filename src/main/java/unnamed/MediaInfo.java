/*
 * A format is read only through getters: its size as text and as a long, its dimensions, duration,
 * URL, thumbnail URL, content type and a quality text for display.
 */
package unnamed;

/**
 * One format of a parsed post (video, image or audio stream) with its size and quality texts, as
 * VideoMediaInfo and MediaInfo2 carry it to the format lists.
 */
public interface MediaInfo {
    String getSizeFormat();

    long getSizeOrigin();

    String getContentType();

    String getThumbnailUrl();

    long getDuration();

    int getHeight();

    String getUrl();

    int getWidth();

    String getUiDesQuality();
}
