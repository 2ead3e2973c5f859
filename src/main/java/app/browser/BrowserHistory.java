/*
 * Describes one browsing-history entry as a Room entity in t_browser_history, with persisted
 * title, URL, host URL and time columns. The type, desTime and desIcon fields are kept in memory
 * only. Getters fill in defaults for empty titles, null URLs and null display times, and keep
 * those defaults in the fields.
 */
package app.browser;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import unnamed.MediaUtils;
import unnamed.PathUtils;

@Entity(tableName = "t_browser_history")
public final class BrowserHistory {

    /**
     * Values for the in-memory type field, which starts at 0 and so equals TYPE_ITEM until set.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_DATE = 1;

    @Ignore
    private String desIcon = "";
    @Ignore
    private String desTime;
    @Ignore
    private int type;

    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "title", typeAffinity = ColumnInfo.TEXT)
    private String title;

    @ColumnInfo(name = "url", typeAffinity = ColumnInfo.TEXT)
    private String url;

    @ColumnInfo(name = "hostUrl", typeAffinity = ColumnInfo.TEXT)
    private String hostUrl;

    @ColumnInfo(name = "time", typeAffinity = ColumnInfo.INTEGER)
    private long time;

    public BrowserHistory() {
    }

    /**
     * Room ignores this constructor, and the int id passed in is widened to long.
     */
    @Ignore
    public BrowserHistory(int id, String title, String url, String hostUrl, long time) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.hostUrl = hostUrl;
        this.time = time;
    }

    /**
     * Leaves id at 0 so that Room assigns a new row id on insert.
     */
    @Ignore
    public BrowserHistory(String title, String url, String hostUrl, long time) {
        this.title = title;
        this.url = url;
        this.hostUrl = hostUrl;
        this.time = time;
    }

    public String getDesIcon() {
        // Caches the host joined with favicon.ico the first time the host is non-empty. Otherwise
        // it returns the empty string and tries again on the next call.
        if (MediaUtils.isEmpty(desIcon)) {
            String host = this.getHostUrl();
            if (MediaUtils.isNotEmpty(host)) {
                desIcon = PathUtils.joinPath(host, "favicon.ico");
            }
        }
        return desIcon;
    }

    public String getDesTime() {
        if (desTime == null) {
            desTime = "";
        }
        return desTime;
    }

    /**
     * Unlike the other string getters, this returns the stored value unchanged, null included.
     */
    public String getHostUrl() {
        return hostUrl;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        // A title that MediaUtils.isEmpty reports as empty is replaced by about:blank and stored,
        // so toString afterwards shows about:blank.
        if (MediaUtils.isEmpty(title)) {
            title = "about:blank";
        }
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        if (url == null) {
            url = "";
        }
        return url;
    }

    public void setDesTime(String desTime) {
        this.desTime = desTime;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        // Reads fields directly, so nulls that their getters have not yet replaced print as null.
        return PathUtils.appendAndBuild(new StringBuilder("WebHistory{id=").append(id)
                .append(", title='").append(title)
                .append("', url='").append(url)
                .append("', hostUrl='").append(hostUrl)
                .append("', time=").append(time)
                .append(", type="), type, '}');
    }

}
