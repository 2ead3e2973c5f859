/*
 * Pairs a row id with a new status, the one t_download column this partial update writes.
 */
package app.download.model;

/** Partial update of a t_download row: only status are written (EntityWriteAdapter). */
public class DownloadStatus {
    private long id;
    private String status;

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
}
