package unnamed;

import java.util.ArrayList;

/**
 * Each string getter replaces a null field with "" and stores it. Later calls therefore never
 * return null.
 */
public final class PeerTubeItem implements MediaEntry {
    public String url;
    public String title;
    public String name;
    public ArrayList data;
    public String thumbnailUrl;
    public boolean live;
    public long duration;

    @Override
    public final String getThumbnailUrl() {
        if (this.thumbnailUrl == null) {
            this.thumbnailUrl = "";
        }
        return this.thumbnailUrl;
    }

    @Override
    public final String getUrl() {
        if (this.url == null) {
            this.url = "";
        }
        return this.url;
    }

    @Override
    public final String getService() {
        return "peertube";
    }

    @Override
    public final boolean isLive() {
        return this.live;
    }

    @Override
    public final ArrayList getVideoStreams() {
        // Returns null rather than an empty list, so callers must check for null. The same holds
        // for audio streams and subtitles.
        return null;
    }

    @Override
    public final ArrayList getAudioStreams() {
        return null;
    }

    @Override
    public final ArrayList getSubtitles() {
        return null;
    }

    @Override
    public final void markLive() {
        this.live = true;
    }

    @Override
    public final ArrayList getData() {
        // A null list becomes a stored empty list. The caller gets a copy, so changing it leaves
        // this item unchanged.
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
    public final ArrayList getRelatedItems() {
        // A new empty list is built on every call.
        return new ArrayList();
    }

    @Override
    public final String getName() {
        if (this.name == null) {
            this.name = "";
        }
        return this.name;
    }
}
