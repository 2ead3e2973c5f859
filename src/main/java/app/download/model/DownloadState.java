/*
 * Carries the id with status and path for an update that changes only those two columns of the
 * matching row. Both columns are nullable TEXT in the schema.
 */
package app.download.model;

/** Partial update of a t_download row: only status, path are written (EntityWriteAdapter). */
public class DownloadState {
    private long id;
    private String status;
    private String path;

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
}
