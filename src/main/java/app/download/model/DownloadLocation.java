/*
 * Carries a row id and a new path, the one column this partial update changes in t_download.
 */
package app.download.model;

/** Partial update of a t_download row: only path are written (EntityWriteAdapter). */
public class DownloadLocation {
    private long id;
    private String path;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
