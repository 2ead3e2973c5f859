/*
 * Mutable video media record whose string getters repair a null field to the empty string and
 * store it back, so later direct reads of the field also see empty rather than null. Numeric
 * fields are returned as stored. getFileSize and getSizeOrigin both read sizeOrigin, and
 * getMimeType delegates to getContentType. getUiDesQuality derives a label from the width when no
 * quality label is set.
 */
package unnamed;

/**
 * Fields are public and may be set directly, including to null. A parsed post's media item: the
 * picker and DownloadHelper take it as a MediaItem6 (its content type and size).
 */
public final class VideoMediaInfo implements MediaInfo, MediaItem6 {
    public long durationOrigin;
    public String contentType;
    public String url;
    public int width;
    public int height;
    public long sizeOrigin;
    public String sizeFormat;
    public String thumbnailUrl;
    public String uiDesQuality;
    public String durationFormat;

    /**
     * Every string starts empty and every number at zero, so a fresh instance returns empty labels
     * and a zero size.
     */
    public VideoMediaInfo() {
        super();
        this.durationOrigin = 0L;
        this.contentType = "";
        this.url = "";
        this.width = 0;
        this.height = 0;
        this.sizeOrigin = 0L;
        this.sizeFormat = "";
        this.thumbnailUrl = "";
        this.uiDesQuality = "";
        this.durationFormat = "";
    }

    @Override
    public final String getSizeFormat() {
        if (this.sizeFormat == null) {
            this.sizeFormat = "";
        }
        return this.sizeFormat;
    }

    @Override
    public final long getSizeOrigin() {
        return this.sizeOrigin;
    }

    @Override
    public final long getFileSize() {
        return this.sizeOrigin;
    }

    @Override
    public final String getMimeType() {
        // It shares getContentType's null repair, so both getters return the same string.
        return getContentType();
    }

    @Override
    public final String getContentType() {
        if (this.contentType == null) {
            this.contentType = "";
        }
        return this.contentType;
    }

    @Override
    public final String getThumbnailUrl() {
        if (this.thumbnailUrl == null) {
            this.thumbnailUrl = "";
        }
        return this.thumbnailUrl;
    }

    @Override
    public final long getDuration() {
        return this.durationOrigin;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final String getUrl() {
        if (this.url == null) {
            this.url = "";
        }
        return this.url;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final String getUiDesQuality() {
        String result;
        if (this.uiDesQuality == null) {
            this.uiDesQuality = "";
        }
        String quality = this.uiDesQuality;
        // Traced: with uiDesQuality null and width 0, the field becomes empty, the width check
        // fails, and the label is the empty string.
        if(MediaUtils.isEmpty(quality)) {
            // Fall back to the width, e.g. "720P"
            if(this.width > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(this.width);
                builder.append("P");
                result = builder.toString();
                return result;
            }

            result = "";
            return result;
        }

        result = quality;
        return result;
    }

    @Override
    public final String toString() {
        // Fields are read directly rather than through the getters, so a null field prints as null
        // here, and bitrate is always printed as 0.
        StringBuilder builder = new StringBuilder("LM{" + "durationOrigin=" + this.durationOrigin + ", bitrate=" + 0 + ", contentType=\'" + this.contentType + '\'' + ", url=\'" + this.url + '\'' + ", width=" + this.width + ", height=" + this.height + ", sizeOrigin=" + this.sizeOrigin + ", sizeFormat=\'" + this.sizeFormat + '\'' + ", thumbnailUrl=\'" + this.thumbnailUrl + '\'' + ", uiDesQuality=\'" + this.uiDesQuality + '\'' + ", durationFormat=\'");
        builder.append(this.durationFormat);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
