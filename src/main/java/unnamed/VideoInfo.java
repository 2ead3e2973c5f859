package unnamed;

public final class VideoInfo implements MediaItem6 {

    public String name;

    public long length;

    public String type;

    public String source;

    public String url;

    public String quality;

    public final String getName() {
        return this.name;
    }

    public final long getLength() {
        return this.length;
    }

    public final String getType() {
        return this.type;
    }

    public final String getDescription() {
        return null;
    }

    /**
     * Size is not tracked, so width and height are always 0 and the description is null.
     */
    @Override
    public final int getHeight() {
        return 0;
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
        return 0;
    }

    public final String getSource() {
        return this.source;
    }

    @Override
    public final String toString() {
        // Prints the raw url field, which can still be null if getUrl was never called.
        return PathUtils.appendAndBuild(new StringBuilder("video{url='").append(this.url).append("', length=")
                .append(this.length).append(", type='").append(this.type).append("', quality='"),
                this.quality, "', width=0, height=0, bitrate=0}");
    }
}
