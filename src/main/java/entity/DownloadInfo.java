package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One download record, a row of t_download. Written through MultiEntityInsertionAdapter (index 2)
 * and EntityWriteAdapter (kinds 7, 8), read back by DownloadDao.
 */
@Entity(tableName = "t_download")
public class DownloadInfo {
    @PrimaryKey(autoGenerate = true)
    private long id;
    @ColumnInfo(name = "urlSrc", typeAffinity = ColumnInfo.TEXT)
    private String urlSrc;
    @ColumnInfo(name = "urlDd", typeAffinity = ColumnInfo.TEXT)
    private String urlDd;
    @ColumnInfo(name = "urlThumb", typeAffinity = ColumnInfo.TEXT)
    private String urlThumb;
    @ColumnInfo(name = "title", typeAffinity = ColumnInfo.TEXT)
    private String title;
    @ColumnInfo(name = "status", typeAffinity = ColumnInfo.TEXT)
    private String status;
    @ColumnInfo(name = "lengthAll", typeAffinity = ColumnInfo.INTEGER)
    private long lengthAll;
    @ColumnInfo(name = "lengthDd", typeAffinity = ColumnInfo.INTEGER)
    private long lengthDd;
    @ColumnInfo(name = "type", typeAffinity = ColumnInfo.INTEGER)
    private int type;
    @ColumnInfo(name = "web", typeAffinity = ColumnInfo.TEXT)
    private String web;
    @ColumnInfo(name = "duration", typeAffinity = ColumnInfo.INTEGER)
    private long duration;
    @ColumnInfo(name = "width", typeAffinity = ColumnInfo.INTEGER)
    private int width;
    @ColumnInfo(name = "height", typeAffinity = ColumnInfo.INTEGER)
    private int height;
    @ColumnInfo(name = "timestamp", typeAffinity = ColumnInfo.INTEGER)
    private long timestamp;
    @ColumnInfo(name = "isExactSize", typeAffinity = ColumnInfo.INTEGER)
    private int isExactSize;
    @ColumnInfo(name = "mimeType", typeAffinity = ColumnInfo.TEXT)
    private String mimeType;
    @ColumnInfo(name = "quality", typeAffinity = ColumnInfo.TEXT)
    private String quality;
    @ColumnInfo(name = "path", typeAffinity = ColumnInfo.TEXT)
    private String path;
    @ColumnInfo(name = "extraInfo", typeAffinity = ColumnInfo.TEXT)
    private String extraInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrlSrc() {
        return urlSrc;
    }

    public void setUrlSrc(String urlSrc) {
        this.urlSrc = urlSrc;
    }

    public String getUrlDd() {
        return urlDd;
    }

    public void setUrlDd(String urlDd) {
        this.urlDd = urlDd;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getLengthAll() {
        return lengthAll;
    }

    public void setLengthAll(long lengthAll) {
        this.lengthAll = lengthAll;
    }

    public long getLengthDd() {
        return lengthDd;
    }

    public void setLengthDd(long lengthDd) {
        this.lengthDd = lengthDd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getIsExactSize() {
        return isExactSize;
    }

    public void setIsExactSize(int isExactSize) {
        this.isExactSize = isExactSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
