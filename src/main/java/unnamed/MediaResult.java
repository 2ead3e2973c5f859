/*
 * Gathers a link parse into one mutable holder for the download screens. of() converts whichever
 * result a parse step produced: it copies the page fields and filters each list through choices()
 * so only MediaItem6 entries remain. For page parser output, audio entries are split from videos
 * by reading their JSON extra info. The getters return the internal ArrayLists, so callers add to
 * them directly, while getImageItems and getAudioItems build fresh flat copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result of parsing a pasted link: the page's title, site (source, e.g. "instagram"), author,
 * duration and cover, and the media found on it, flat (data) and grouped per post entry as
 * video, image and audio choices. The download screens show it in the picker and queue the
 * chosen items with it.
 */
public final class MediaResult {
    /**
     * Strings start empty so an unset field reads "", but the setters and of() store whatever they
     * are given, null included.
     */
    private String pageUrl = "";
    private String title = "";
    private String source = "";
    private String author = "";
    private long duration;
    private String cover = "";
    private String parseId = "";
    private String extra = "";
    private int flags;
    /**
     * data is filled only from a ParsedMedia; each grouped list holds one inner list per entry.
     */
    private ArrayList<MediaItem6> data = new ArrayList<>();
    private ArrayList<String> thumbs = new ArrayList<>();
    private ArrayList<String> extras = new ArrayList<>();
    private ArrayList<ArrayList<MediaItem6>> videoGroups = new ArrayList<>();
    private ArrayList<ArrayList<MediaItem6>> imageGroups = new ArrayList<>();
    private ArrayList<ArrayList<MediaItem6>> audioGroups = new ArrayList<>();

    /** The link that was parsed; each queued item keeps it as its source url. */
    public String getPageUrl() { return pageUrl; }
    public void setPageUrl(String pageUrl) { this.pageUrl = pageUrl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getParseId() { return parseId; }
    public void setParseId(String parseId) { this.parseId = parseId; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }
    public ArrayList<MediaItem6> getData() { return data; }
    public ArrayList<String> getThumbs() { return thumbs; }
    public ArrayList<String> getExtras() { return extras; }
    public ArrayList<ArrayList<MediaItem6>> getVideoGroups() { return videoGroups; }
    public ArrayList<ArrayList<MediaItem6>> getImageGroups() { return imageGroups; }
    public ArrayList<ArrayList<MediaItem6>> getAudioGroups() { return audioGroups; }

    /** Every image choice of all entries, in order. */
    public ArrayList<MediaItem6> getImageItems() { return flatten(imageGroups); }

    /** Every audio choice of all entries, in order. */
    public ArrayList<MediaItem6> getAudioItems() { return flatten(audioGroups); }

    private static ArrayList<MediaItem6> flatten(ArrayList<ArrayList<MediaItem6>> groups) {
        ArrayList<MediaItem6> all = new ArrayList<>();
        // Groups [[a, b], [c]] flatten to [a, b, c]; an empty group adds nothing.
        for (ArrayList<MediaItem6> group : groups) {
            all.addAll(group);
        }
        return all;
    }

    /**
     * The screen's form of a parse step's result: a MediaResult as is, a site pipeline's
     * ParsedMedia (its downloadable files become the format choices), the page parser's
     * WebVideoInfo (one group per entry; an entry whose file is audio is an audio choice) or an
     * Instagram post's PostInfo (one group per photo or video).
     */
    public static MediaResult of(Object value) {
        // The same instance comes back, not a copy.
        if (value instanceof MediaResult) return (MediaResult) value;
        MediaResult r = new MediaResult();
        if (value instanceof WebVideoInfo) {
            WebVideoInfo w = (WebVideoInfo) value;
            // Only the url is null-guarded; title, cover, author and site are copied as given.
            r.pageUrl = w.url == null ? "" : w.url;
            r.title = w.title; r.cover = w.thumbnail; r.author = w.author; r.source = w.web;
            // Every element of w.videos must be an ArrayList or the cast throws. A group whose
            // first choice is audio goes to audioGroups, and all others go to videoGroups.
            for (Object group : w.videos) {
                ArrayList<MediaItem6> items = choices((ArrayList<?>) group);
                (isAudioEntry(items) ? r.audioGroups : r.videoGroups).add(items);
            }
            return r;
        }
        if (value instanceof PostInfo) {
            PostInfo post = (PostInfo) value;
            // No duration or cover is set for a post.
            r.pageUrl = post.url; r.title = post.title; r.author = post.ownerName; r.source = "instagram";
            for (ArrayList<VideoMediaInfo> group : post.videos) r.videoGroups.add(choices(group));
            for (ArrayList<VideoMediaInfo> group : post.images) r.imageGroups.add(choices(group));
            return r;
        }
        // Any value that is none of the three other types is taken as ParsedMedia: a value of
        // another type fails this cast, and a null one fails at the first getter.
        ParsedMedia p = (ParsedMedia) value;
        r.pageUrl = p.getUrlOrigin(); r.title = p.getTitle(); r.cover = p.getThumbnail();
        r.author = p.getAuthor(); r.source = p.getSourceName(); r.duration = p.getDuration();
        r.data.addAll(choices(p.getData()));
        // getImages is read without a null check while getAudios may be null; each non-empty list
        // becomes one group.
        if (!p.getImages().isEmpty()) r.imageGroups.add(choices(p.getImages()));
        if (p.getAudios() != null && !p.getAudios().isEmpty()) r.audioGroups.add(choices(p.getAudios()));
        return r;
    }

    /** A page parser entry (type 3 extra info) whose file, by the parser's "ext", is audio. */
    private static boolean isAudioEntry(ArrayList<MediaItem6> items) {
        // Only the first choice is checked, and only a VideoInfo6 can count as audio.
        if (items.isEmpty() || !(items.get(0) instanceof VideoInfo6)) return false;
        try {
            JSONObject extra = new JSONObject(((VideoInfo6) items.get(0)).getExtraInfo());
            JSONObject src = extra.getJSONObject("src");
            JSONArray entries = src.optJSONArray("entries");
            // When entries is present, the playlistIndex entry is used, with 0 for an absent key,
            // so playlistIndex 2 reads entries[2]; without entries, src itself describes the file.
            JSONObject entry = entries != null ? entries.getJSONObject(extra.optInt("playlistIndex")) : src;
            // The match is exact and case-sensitive: "mp3" counts, "MP3" does not.
            return AUDIO_EXTS.contains(entry.optString("ext"));
        } catch (JSONException e) {
            // A missing src, malformed JSON or an index past the end all land here, and the group
            // stays a video.
            return false;
        }
    }

    private static final List<String> AUDIO_EXTS = Arrays.asList("mp3", "m4a", "aac", "ogg", "opus", "wav", "flac");

    private static ArrayList<MediaItem6> choices(ArrayList<?> items) {
        ArrayList<MediaItem6> list = new ArrayList<>();
        // Elements of other types are dropped silently, so a group can come out empty.
        for (Object item : items) if (item instanceof MediaItem6) list.add((MediaItem6) item);
        return list;
    }

    @Override
    public String toString() {
        return "MediaResult[title=" + title + ", source=" + source + ", videos=" + videoGroups.size()
                + ", images=" + imageGroups.size() + ", audios=" + audioGroups.size() + "]";
    }
}
