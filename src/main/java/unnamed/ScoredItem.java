/*
 * Exposes one downloadable file through MediaItem6: its URL, MIME type, byte size and resolution
 * label. The string fields start as "" and the size as 0 until they are set.
 */
package unnamed;

/** One mp4 file of a PeerTube video (VideoInfoParser): sorted by size, largest first. */
public final class ScoredItem implements MediaItem6 {
    public String fileUrl = "";
    public String resolution = "";
    public long size;
    public String sizeText = "";
    public String mimeType = "";

    @Override public String getUrl() { return fileUrl; }
    /**
     * Width and height are always 0 for this item, so only the resolution label describes the
     * quality.
     */
    @Override public int getWidth() { return 0; }
    @Override public int getHeight() { return 0; }
    @Override public String getMimeType() { return mimeType; }
    @Override public long getFileSize() { return size; }
    /** The resolution label ("720P"), queued as the row's quality. */
    @Override public String getExtra() { return resolution; }
}
