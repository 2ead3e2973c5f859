/*
 * Mutable record for one downloadable video variant: its URL, length in bytes, type, quality and
 * display length text. Width, height and thumbnail are fixed at 0 or null. getUrl and getQuality
 * turn a null field into the empty string when read, and getMimeType derives the type from the URL
 * when videoType is empty.
 */
package unnamed;

public final class VideoDownloadInfo implements MediaItem6 {
    public String desFileLength;
    public long fileLength;
    public String quality;
    public String url;
    public String videoType;

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final String getThumbnailUrl() {
        return null;
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    public VideoDownloadInfo() {
        String empty = "";
        this.url = empty;
        // -1 marks the length as unknown until it is assigned; getFileSize and getFileLength both
        // return the stored value as is.
        this.fileLength = -1;
        this.videoType = empty;
        this.quality = empty;
        this.desFileLength = empty;
    }

    @Override
    public final String getUrl() {
        // A null later written into the public field is replaced with the empty string here, so
        // this getter never returns null.
        if (this.url == null) {
            this.url = "";
        }
        return this.url;
    }

    @Override
    public final long getFileSize() {
        return this.fileLength;
    }

    @Override
    public final String getMimeType() {
        // If MediaUtils.isEmpty reports that videoType is empty, for example the default "", the
        // MIME type is derived from the URL instead.
        return MediaUtils.isEmpty(this.videoType) ? MediaUtils2.videoMimeType(getUrl()) : this.videoType;
    }

    public final long getFileLength() {
        return this.fileLength;
    }

    public final String getQuality() {
        if (this.quality == null) {
            this.quality = "";
        }
        return this.quality;
    }

    public final String getVideoType() {
        // Unlike getQuality, this returns null if the field was set to null.
        return this.videoType;
    }

    public final String getDesFileLength() {
        return this.desFileLength;
    }

    @Override
    public final String toString() {
        // Width, height and bitrate are printed as fixed zeros, in step with the getters that
        // always return 0.
        StringBuilder sb = new StringBuilder("CL{urlDownload='");
        sb.append(this.url);
        sb.append("', fileLength=");
        sb.append(this.fileLength);
        sb.append(", videoType='");
        sb.append(this.videoType);
        sb.append("', quality='");
        sb.append(this.quality);
        sb.append("', width=");
        sb.append(0);
        sb.append(", height=");
        sb.append(0);
        sb.append(", bitrate=");
        sb.append(0);
        sb.append(", desFileLength='");
        sb.append(this.desFileLength);
        sb.append("'}");
        return sb.toString();
    }
}
