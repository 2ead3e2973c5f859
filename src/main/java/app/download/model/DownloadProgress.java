/*
 * Pairs a t_download row id with the lengthDd value to store, the only column this update touches.
 */
package app.download.model;

/** Partial update of a t_download row: only lengthDd are written (EntityWriteAdapter). */
public class DownloadProgress {
    private long id;
    private long lengthDd;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLengthDd() {
        return lengthDd;
    }

    public void setLengthDd(long lengthDd) {
        this.lengthDd = lengthDd;
    }
}
