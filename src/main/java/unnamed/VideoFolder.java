/*
 * Groups the videos of one media-store folder under its name and path, keeping the given list
 * itself rather than a copy. The count text starts empty and is set afterwards with setUiDesCount.
 * VideoFolderAdapter shows it beside the name and path.
 */
package unnamed;

import java.util.ArrayList;

/** A folder of the media store with its videos, as MediaFolderLoader groups them. */
public final class VideoFolder {
    public final String name;
    public final String path;
    public final ArrayList<MediaItem5> videos;
    private String uiDesCount = "";

    public VideoFolder(String name, String path, ArrayList<MediaItem5> videos) {
        this.name = name;
        this.path = path;
        this.videos = videos;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<MediaItem5> getVideos() {
        return videos;
    }

    public String getUiDesCount() {
        return uiDesCount;
    }

    public void setUiDesCount(String uiDesCount) {
        this.uiDesCount = uiDesCount;
    }
}
