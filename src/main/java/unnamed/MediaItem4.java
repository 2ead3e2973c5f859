/*
 * Parsed media record whose public fields are read through the getters. A null url, thumbnailUrl,
 * title or description is replaced by an empty string on first read, so those getters never return
 * null. A usable flag starts false until enableUse sets it, the source name is fixed, and extras,
 * audios and subtitles are always null.
 */
package unnamed;

import java.util.ArrayList;

public final class MediaItem4 implements ParsedMedia {

    public String url = "";
    public String thumbnailUrl;
    public String title = "";
    public String description = "";
    /**
     * Defaults to -1 when no duration is set; getDuration unboxes it, so the field must not be
     * null.
     */
    public Long duration = -1L;
    public ArrayList data = null;
    public boolean flagged = false;

    @Override
    public final String getUrlOrigin() {
        if (url == null) url = "";
        return url;
    }

    @Override
    public final String getThumbnail() {
        if (thumbnailUrl == null) thumbnailUrl = "";
        return thumbnailUrl;
    }

    @Override
    public final String getSourceName() {
        return "pornhub";
    }

    @Override
    public final boolean isCanUse() {
        return flagged;
    }

    @Override
    public final ArrayList getExtras() {
        // Extras, audios and subtitles are always null, unlike getData and getImages.
        return null;
    }

    @Override
    public final ArrayList getAudios() {
        return null;
    }

    @Override
    public final ArrayList getSubtitles() {
        return null;
    }

    @Override
    public final void enableUse() {
        this.flagged = true;
    }

    @Override
    public final ArrayList getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        // A null list is first replaced by an empty one, and callers get a copy, so their changes
        // never reach the stored list.
        return new ArrayList<>(data);
    }

    @Override
    public final long getDuration() {
        return duration;
    }

    @Override
    public final String getTitle() {
        if (title == null) title = "";
        return title;
    }

    @Override
    public final ArrayList getImages() {
        return new ArrayList();
    }

    @Override
    public final String getAuthor() {
        if (description == null) description = "";
        return description;
    }
}
