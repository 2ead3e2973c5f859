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
}
