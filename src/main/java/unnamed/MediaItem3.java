/*
 * Wraps a DownloadInfo row in read-only accessors for the downloads lists. Null strings become
 * empty, and times and sizes are turned into display text through MediaUtils2 and AbstractEncoder.
 * An audio row can be copied into a MediaItem2 for the player queue. Every getter reads the row on
 * each call, so edits made through getItem show up at once.
 */
package unnamed;

import entity.DownloadInfo;

/**
 * One finished download as the downloads screens list it (saved videos, audios, images): the
 * t_download row with its file's path, title, size, time and kind (0 video, 1 audio, 2 image).
 */
public final class MediaItem3 implements MediaDescriptor {
    public final DownloadInfo downloadInfo;

    public MediaItem3(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /** The row itself, for callers that edit its fields (path and title after a rename). */
    public DownloadInfo getItem() { return downloadInfo; }

    public long getId() { return downloadInfo.getId(); }

    @Override
    public String getTitle() { return downloadInfo.getTitle() == null ? "" : downloadInfo.getTitle(); }

    @Override
    public String getPath() { return downloadInfo.getPath() == null ? "" : downloadInfo.getPath(); }

    @Override
    public long getDuration() { return downloadInfo.getDuration(); }

    public long getSize() { return downloadInfo.getLengthAll(); }

    public long getTime() { return downloadInfo.getTimestamp(); }

    public int getType() { return downloadInfo.getType(); }

    public String getMimeType() { return downloadInfo.getMimeType() == null ? "" : downloadInfo.getMimeType(); }

    /** Save time as shown in the record's properties ("yyyy/MM/dd HH:mm"). */
    public String getTimeText() {
        // Zero or negative times give an empty string; a formatter is built per call, so no
        // SimpleDateFormat instance is shared between threads.
        return getTime() > 0
                ? new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.getDefault()).format(new java.util.Date(getTime()))
                : "";
    }

    public String getSizeText() { return AbstractEncoder.formatByteSize(getSize()); }

    public String getDurationText() { return MediaUtils2.formatDurationCompact(getDuration()); }

    /** "width x height", or "" when the size is unknown (audio). */
    public String getResolution() {
        int w = downloadInfo.getWidth();
        int h = downloadInfo.getHeight();
        // Both sides must be positive: 1920 and 1080 give "1920x1080", and a 0 height gives "".
        return (w > 0 && h > 0) ? (w + "x" + h) : "";
    }

    /** The record as an audio entry of the audio player's queue; null for videos and images. */
    public MediaItem2 getAudio() {
        // Only type 1 maps; the copy takes the getters' values, so a null title, path or mime type
        // arrives as an empty string.
        if (getType() != 1) return null;
        MediaItem2 item = new MediaItem2();
        item.setId(getId());
        item.setName(getTitle());
        item.setPath(getPath());
        item.setMimeType(getMimeType());
        item.setSize(getSize());
        item.setDuration(getDuration());
        item.setDateAdded(getTime());
        return item;
    }

    @Override
    public String toString() {
        return "MediaItem3[id=" + getId() + ", path=" + getPath() + "]";
    }
}
