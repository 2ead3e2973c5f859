/*
 * Declares the common view of a parsed downloadable file: every implementation must give a url and
 * a pixel size, while the other members default to empty strings or 0.
 */
package unnamed;

/**
 * A media file offered for download after a link parse (a video, image or audio choice): the
 * parsers fill VideoInfo, VideoInfo5, VideoInfo6 and VideoDownloadInfo, and the picker and
 * DownloadHelper take them as this type.
 */
public interface MediaItem6 {
    String getUrl();

    int getWidth();

    int getHeight();

    /** What DownloadHelper queues with each chosen item; a format that lacks one answers empty. */
    default String getMimeType() { return ""; }

    default String getTitle() { return ""; }

    default String getThumbnailUrl() { return ""; }

    default long getFileSize() { return 0L; }

    default long getDuration() { return 0L; }

    default String getExtra() { return ""; }
}
