package unnamed;

/** One mp4 file of a PeerTube video (VideoInfoParser): sorted by size, largest first. */
public final class ScoredItem {
    public String fileUrl = "";
    public String resolution = "";
    public long size;
    public String sizeText = "";
    public String mimeType = "";
}
