/*
 * Immutable value object: the constructor stores its ten arguments as given, with no checks, and
 * each getter returns its field unchanged, so null strings or zero and negative numbers pass
 * straight through to whoever saves the download row. No field changes after construction.
 */
package unnamed;

/**
 * One media file of a parsed page to download: its URL and the request headers/cookie it needs, its
 * title and file name (empty to use the page's), size, duration, frame size and format.
 * MultiModeAdapter.saveVideos stores each as a download row and starts it.
 */
public final class DownloadItem {
    private final String url;
    private final String title;
    private final String fileName;
    private final long size;
    private final long duration;
    private final int width;
    private final int height;
    private final String cookie;
    private final String headers;
    private final String format;

    public DownloadItem(String url, String title, String fileName, long size, long duration, int width,
                        int height, String cookie, String headers, String format) {
        this.url = url;
        this.title = title;
        this.fileName = fileName;
        this.size = size;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.cookie = cookie;
        this.headers = headers;
        this.format = format;
    }

    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getFileName() { return fileName; }
    public long getSize() { return size; }
    public long getDuration() { return duration; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getCookie() { return cookie; }
    public String getHeaders() { return headers; }
    public String getFormat() { return format; }

    @Override
    public String toString() {
        // Only title and url are printed, so the cookie and headers stay out of logs that print
        // the item.
        return "DownloadItem[" + title + ", " + url + "]";
    }
}
