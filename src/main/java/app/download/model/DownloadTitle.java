/*
 * Holds a row id and a new title, the only t_download column this partial update writes.
 */
package app.download.model;

/** Partial update of a t_download row: only title are written (EntityWriteAdapter). */
public class DownloadTitle {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
