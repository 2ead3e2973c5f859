/*
 * Carries a row id and a new urlDd, the single t_download column this partial update writes.
 */
package app.download.model;

/** Partial update of a t_download row: only urlDd are written (EntityWriteAdapter). */
public class DownloadUrlInfo {
    private long id;
    private String urlDd;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrlDd() {
        return urlDd;
    }

    public void setUrlDd(String urlDd) {
        this.urlDd = urlDd;
    }
}
