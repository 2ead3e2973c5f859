package unnamed;

import java.util.ArrayList;

public final class MediaItem4 implements MediaEntry {

    public String url = "";
    public String thumbnailUrl;
    public String title = "";
    public String description = "";
    /**
     * Defaults to -1. getDuration unboxes this value, so setting it to null makes that call throw
     * NullPointerException.
     */
    public Long duration = -1L;
    public ArrayList data = null;
    public boolean flagged = false;

    @Override
    public final String getUrl() {
        // The string getters turn a null field into an empty string and store it, so callers never
        // receive null.
        if (url == null) url = "";
        return url;
    }

    @Override
    public final String getThumbnailUrl() {
        if (thumbnailUrl == null) thumbnailUrl = "";
        return thumbnailUrl;
    }

    @Override
    public final String getSiteName() {
        return "pornhub";
    }

    @Override
    public final boolean isFlagged() {
        return flagged;
    }

    @Override
    public final ArrayList getTags() {
        // Tags, categories and extras are always null, unlike getData and getChildItems.
        return null;
    }

    @Override
    public final ArrayList getCategories() {
        return null;
    }

    @Override
    public final ArrayList getExtras() {
        return null;
    }

    @Override
    public final void markFlagged() {
        this.flagged = true;
    }

    @Override
    public final ArrayList getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Returns a copy, so changes made by callers never reach the stored list.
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
    public final ArrayList getChildItems() {
        return new ArrayList();
    }

    @Override
    public final String getDescription() {
        if (description == null) description = "";
        return description;
    }
}
