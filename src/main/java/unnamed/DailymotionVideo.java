/*
 * Exposes one format's fields through the MediaItem6 getters. All fields are public and are set
 * directly by the code that fills them.
 */
package unnamed;

/**
 * One video format of a Dailymotion post (VideoCacheHelper walks them, FeatureHandler hands them
 * to the picker): its url, size, mime type and quality; ordered by sequence, highest first.
 */
public final class DailymotionVideo implements MediaItem6 {
    /**
     * Ordering key among the formats; the class itself does no sorting.
     */
    public long sequence;
    public String url = "";
    public int width;
    public int height;
    public long size;
    public String mimeType = "";
    public String quality = "";

    @Override
    public String getUrl() {
        // Turns a null url into an empty string, so this getter never returns null.
        return url == null ? "" : url;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getFileSize() {
        return size;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String toString() {
        return "DailymotionVideo[" + quality + ", " + mimeType + ", " + width + "x" + height + ", " + size + ", " + url + "]";
    }
}
