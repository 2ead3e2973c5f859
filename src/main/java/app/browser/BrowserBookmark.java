package app.browser;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import unnamed.BuilderUtils;
import unnamed.MediaUtils;
import unnamed.PathUtils;

@Entity(tableName = "t_browser_bookmark")
public final class BrowserBookmark {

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

    /**
     * for Dao
     */
    public BrowserBookmark() {
    }

    @Ignore
    public BrowserBookmark(String title, String url, String hostUrl, long time) {
        this.title = title;
        this.url = url;
        this.hostUrl = hostUrl;
        this.time = time;
    }

    @Ignore
    private String desIcon = "";
    @Ignore
    private String type;

    @Ignore
    private boolean select;

    /**
     * Caches a favicon path under the host. A null host becomes "" first, so no path is built and
     * "" is returned.
     */
    public String getDesIcon() {
        if (MediaUtils.isEmpty(desIcon)) {
            String host = this.getHostUrl();
            if (MediaUtils.isNotEmpty(host)) {
                desIcon = PathUtils.joinPath(host, "favicon.ico");
            }
        }
        return desIcon;
    }

    /**
     * Null is written back as "", so callers never get null, and a later save stores "".
     */
    public String getHostUrl() {
        if (hostUrl == null) {
            hostUrl = "";
        }
        return hostUrl;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        if (title == null) {
            title = "";
        }
        return title;
    }

    public String getType() {
        if (type == null) {
            type = "";
        }
        return type;
    }

    public String getUrl() {
        if (url == null) {
            url = "";
        }
        return url;
    }

    public boolean isSelect() {
        return select;
    }


    public void setHostUrl(final String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setSelect(final boolean select) {
        this.select = select;
    }

    public void setTime(final long time) {
        this.time = time;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        return BuilderUtils.appendAndBuild(new StringBuilder("BX{id=").append(id)
                .append(", title='").append(title)
                .append("', url='").append(url)
                .append("', hostUrl='").append(hostUrl)
                .append("', time=").append(time)
                .append(", select=").append(select)
                .append(", type='"), type, "'}");
    }
}
