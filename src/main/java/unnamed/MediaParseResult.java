/*
 * Mutable result of parsing one media page. The parser fills the public fields, and the getters
 * return non-null values by storing an empty string or an empty list in place of a null. List
 * getters return copies, so callers cannot change the stored lists through them. Extras, audios
 * and subtitles always come back null, and the source name is a fixed string.
 */
package unnamed;

import java.util.ArrayList;

public final class MediaParseResult implements ParsedMedia {
    public ArrayList images;
    public boolean canUse;
    public String title;
    public String thumbnail;
    /**
     * getDuration returns this value unchanged; durationFormat is read only by toString.
     */
    public long durationOrigin;
    public String durationFormat;
    public String urlOrigin;
    public String author;
    public ArrayList videos;

    @Override

    public final String toString() {
        return "MP{isCanUse=" + this.canUse + ", title='" + this.title + "', thumbnail='" + this.thumbnail + "', durationOrigin=" + this.durationOrigin + ", durationFormat='" + this.durationFormat + "', urlOrigin='" + this.urlOrigin + "', author='" + this.author + "', videos=" + this.videos + ", images=" + this.images + '}';
    }

    @Override

    public final String getThumbnail() {
        if (this.thumbnail == null) {
            this.thumbnail = "";
        }
        return this.thumbnail;
    }

    @Override

    public final String getTitle() {
        if (this.title == null) {
            this.title = "";
        }
        return this.title;
    }

    @Override

    public final long getDuration() {
        return this.durationOrigin;
    }

    @Override

    public final ArrayList getExtras() {
        return null;
    }

    @Override

    public final ArrayList getImages() {
        // A null list is stored back as an empty list first, so later reads of the field see it as
        // well; the caller gets a shallow copy.
        ArrayList arrayList = this.images;
        if (arrayList == null) {
            arrayList = new ArrayList();
            this.images = arrayList;
        }
        return new ArrayList(arrayList);
    }

    @Override

    public final String getAuthor() {
        if (this.author == null) {
            this.author = "";
        }
        return this.author;
    }

    @Override

    public final ArrayList getAudios() {
        return null;
    }

    @Override

    public final boolean isCanUse() {
        return this.canUse;
    }

    @Override

    public final void enableUse() {
        // canUse starts false, and this is the only method here that sets it; nothing here sets it
        // back.
        this.canUse = true;
    }

    @Override

    public final ArrayList getData() {
        // Handled the same way as images: a null is replaced by an empty list, and a shallow copy
        // is returned.
        ArrayList arrayList = this.videos;
        if (arrayList == null) {
            arrayList = new ArrayList();
            this.videos = arrayList;
        }
        return new ArrayList(arrayList);
    }

    @Override

    public final ArrayList getSubtitles() {
        return null;
    }

    @Override

    public final String getUrlOrigin() {
        if (this.urlOrigin == null) {
            this.urlOrigin = "";
        }
        return this.urlOrigin;
    }

    @Override

    public final String getSourceName() {
        return "dailymotion";
    }
}
