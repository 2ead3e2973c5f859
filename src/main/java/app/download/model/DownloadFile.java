/*
 * Holds a row id with the title and path to write to that t_download row. Per its class comment,
 * only these two columns change, and the rest of the row stays as it was.
 */
package app.download.model;

/** Partial update of a t_download row: only title, path are written (EntityWriteAdapter). */
public class DownloadFile {
    private long id;
    private String title;
    private String path;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
