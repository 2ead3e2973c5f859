/*
 * Holds one PeerTube media entry's public fields and exposes them through ParsedMedia, always
 * naming "peertube" as the source. Getters turn missing values into empty ones rather than
 * returning null, except for the extras, audios and subtitles lists.
 */
package unnamed;

import java.util.ArrayList;

public final class PeerTubeItem implements ParsedMedia {
    public String url;
    public String title;
    public String owner;
    public ArrayList data;
    public String thumbnail;
    public boolean live;
    public long duration;

    @Override
    public final String getThumbnail() {
        // A null field is replaced by "" and stored, so later getter calls and direct field reads
        // both see the empty string. The url, title and owner getters follow the same rule.
        if (this.thumbnail == null) {
            this.thumbnail = "";
        }
        return this.thumbnail;
    }

    @Override
    public final String getUrlOrigin() {
        if (this.url == null) {
            this.url = "";
        }
        return this.url;
    }

    @Override
    public final String getSourceName() {
        return "peertube";
    }

    @Override
    public final boolean isCanUse() {
        // Reports the live flag, which enableUse sets to true; no method here clears it again.
        return this.live;
    }

    @Override
    public final ArrayList getExtras() {
        // Returns null rather than an empty list, so callers must check for null. The same holds
        // for audios and subtitles.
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
        this.live = true;
    }

    @Override
    public final ArrayList getData() {
        // Creates and keeps the backing list if it is missing, then returns a shallow copy, so
        // callers that change the result leave data untouched.
        if (this.data == null) {
            this.data = new ArrayList();
        }
        ArrayList data = this.data;
        return new ArrayList(data);
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    @Override
    public final String getTitle() {
        if (this.title == null) {
            this.title = "";
        }
        return this.title;
    }

    @Override
    public final ArrayList getImages() {
        // Returns a fresh empty list on each call; no images are stored.
        return new ArrayList();
    }

    @Override
    public final String getAuthor() {
        if (this.owner == null) {
            this.owner = "";
        }
        return this.owner;
    }
}
