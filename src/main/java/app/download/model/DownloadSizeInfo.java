/*
 * Updates both length columns of one t_download row, keyed by id. Both fields are primitive longs,
 * so they can never be null, which suits the NOT NULL integer columns.
 */
package app.download.model;

/** Partial update of a t_download row: only lengthDd, lengthAll are written (EntityWriteAdapter). */
public class DownloadSizeInfo {
    private long id;
    private long lengthDd;
    private long lengthAll;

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

    public long getLengthAll() {
        return lengthAll;
    }

    public void setLengthAll(long lengthAll) {
        this.lengthAll = lengthAll;
    }
}
