package unnamed;

public final class VideoInfo implements MediaItem6 {

    public String name;

    public long length;

    public String type;

    public String source;

    public String url;

    public String quality;

    /** Set by MediaUtils2.probeMediaInfo for a local file; parsed formats leave them 0. */
    public int width;

    public int height;

    public long duration;

    public final String getName() {
        return this.name;
    }

    public final long getLength() {
        return this.length;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public final String getTitle() {
        return this.name;
    }

    @Override
    public final String getMimeType() {
        return this.type;
    }

    @Override
    public final long getFileSize() {
        return this.length;
    }

    public final String getDescription() {
        return null;
    }

    /**
     * Width and height are known only for a probed local file (0 otherwise); the description is null.
     */
    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final String getUrl() {
        // A null url is replaced by an empty string and stored, so this call never returns null.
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
    public final long getDuration() {
        return this.duration;
    }

    /** The length as text, e.g. "12.5MB", for the convert screens' header. */
    public final String getSize() {
        return AbstractEncoder.formatByteSize(this.length);
    }

    /** The duration as text ("mm:ss"), for the convert screens' header. */
    public final String getHint() {
        return MediaUtils2.formatDurationMmSs(this.duration);
    }

    public final String getSource() {
        return this.source;
    }

    @Override
    public final String toString() {
        // Prints the raw url field, which can still be null if getUrl was never called.
        return PathUtils.appendAndBuild(new StringBuilder("video{url='").append(this.url).append("', length=")
                .append(this.length).append(", type='").append(this.type).append("', quality='"),
                this.quality, "', width=" + this.width + ", height=" + this.height + ", bitrate=0}");
    }
}
