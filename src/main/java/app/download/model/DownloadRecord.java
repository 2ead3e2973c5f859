/*
 * Bundles a t_download row id with the five columns that one update writes together: status, path,
 * duration, width and height.
 */
package app.download.model;

/** Partial update of a t_download row: only status, path, duration, width, height are written (EntityWriteAdapter). */
public class DownloadRecord {
    private long id;
    private String status;
    private String path;
    /**
     * duration is a long and the dimensions are ints, the same types DownloadDao uses when reading
     * these columns into DownloadInfo.
     */
    private long duration;
    private int width;
    private int height;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
