/*
 * Mutable record for one video: ids, title, author, URLs, duration, views, source, and page and
 * search context, with separate display strings. Strings default to an empty string, and id and
 * srcType default to -1, so toString never prints null for unset fields.
 */
package unnamed;

public final class VideoInfo3 {
    /**
     * duration and views have matching uiDes text fields. Nothing here keeps each pair in sync, so
     * both must be set.
     */
    public long duration;
    public String uiDesDuration = "";

    public int views;
    public String uiDesViews = "";

    public int id = -1;
    public String shortUUID = "";
    public String name = "";
    public String author = "";
    public String thumbnailUrl = "";
    public String playUrl = "";
    public String host = "";

    /**
     * Starts at -1, like id. belongPage, uiDesType, views and duration start at 0.
     */
    public int srcType = -1;
    public String videoID = "";

    public int belongPage;
    public String searchKey = "";

    public int uiDesType;

    @Override
    public String toString() {
        // Fields print in a fixed order that differs from the declaration order. Strings are
        // quoted, so an unset name prints as name=''.
        return "PD(" +
                "id=" + id +
                ", shortUUID='" + shortUUID + '\'' +
                ", name='" + name + '\'' +
                ", author='" + author + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", duration=" + duration +
                ", views=" + views +
                ", host='" + host + '\'' +
                ", srcType=" + srcType +
                ", videoID='" + videoID + '\'' +
                ", belongPage=" + belongPage +
                ", searchKey='" + searchKey + '\'' +
                ", uiDesDuration='" + uiDesDuration + '\'' +
                ", uiDesViews='" + uiDesViews + '\'' +
                ", uiDesType=" + uiDesType +
                ')';
    }
}
