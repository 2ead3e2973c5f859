package unnamed;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public final class MediaInfo2 implements MediaInfo {
  public int bitrate = 0;
  public String contentType = "";
  public String url = "";
  public int width = 0;
  public int height = 0;
  public long sizeOrigin = 0L;
  public String sizeFormat = "";

  public String title = "";
  public String author = "";
  
  public long duration = 0;
  public String thumbnail = "";
  public String uiDesQuality = "";

  @Override
  public String toString() {
    return "CJ{" + "bitrate=" + bitrate + ", contentType='" + contentType + '\'' + ", url='" + url + '\'' + ", width="
        + width + ", height=" + height + ", sizeOrigin=" + sizeOrigin + ", sizeFormat='" + sizeFormat + '\'' + ", title="
        + "'" + title + "\'" + ", author=" + "'" + author + "\'" + ", duration=" + duration + ", thumbnail=" + "'"
        + thumbnail + '\'' + ", " + "uiDesQuality=" + "'" + uiDesQuality + '\'' + '}';
  }

  @Override
  public String getSizeFormat() {
    return sizeFormat;
  }

  @Override
  public long getSizeOrigin() {
    return sizeOrigin;
  }

  @Override
  public String getContentType() {
    // Null fields are replaced with "" on read, so these getters never return null.
    if (contentType == null) contentType = "";
    return contentType;
  }

  @Override
  public String getThumbnail() {
    if (thumbnail == null) thumbnail = "";
    return thumbnail;
  }

  @Override
  public long getDuration() {
    return duration;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public String getTitle() {
    if (title == null) title = "";
    return title;
  }

  @Override
  public String getUrl() {
    if (url == null) url = "";
    return url;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public String getUiDesQuality() {
    if (uiDesQuality == null) uiDesQuality = "";

    String tmp = uiDesQuality;

    // Falls back to the width without changing the field. For example, width 720 gives "720P".
    if (MediaUtils.isEmpty(tmp)) tmp = width + "P";

    return tmp;
  }

  public static ArrayList<ArrayList<MediaInfo>> parseMusic(JSONObject itemObj, String userAgent) {
    ArrayList<ArrayList<MediaInfo>> videoAudioInfoList = new ArrayList<>();

    JSONObject musicObj = itemObj.optJSONObject("music");
    // A missing music object or an empty playUrl yields an empty outer list, never null.
    if (musicObj == null) return videoAudioInfoList;

    String playUrl = musicObj.optString("playUrl", "");
    if (MediaUtils.isEmpty(playUrl)) return videoAudioInfoList;

    String title = musicObj.optString("title", "");
    if (MediaUtils.isEmpty(title)) {
      // Without a music title, the item description is used, which may itself be "".
      title = itemObj.optString("desc", "");
    }

    String author = musicObj.optString("authorName", "");
    if (MediaUtils.isEmpty(author)) author = "Unknown";

    // Covers are tried in order: medium, then large, then thumb.
    String thumbnail = musicObj.optString("coverMedium");
    if (MediaUtils.isEmpty(thumbnail)) thumbnail = musicObj.optString("coverLarge");
    if (MediaUtils.isEmpty(thumbnail)) thumbnail = musicObj.optString("coverThumb");

    long duration = 0L;
    JSONObject musicDurationInfo = musicObj.optJSONObject("preciseDuration");
    if (musicDurationInfo != null) {
      // Converts seconds to milliseconds. For example, 15.5 becomes 15500, and the cast truncates
      // any remaining fraction.
      duration = (long) (musicDurationInfo.optDouble("preciseDuration", 0) * 1000);
    }

    long size = HttpUtils.getContentLength(playUrl, userAgent);

    ArrayList<MediaInfo> modelListAudio = new ArrayList<>();

    MediaInfo2 mi = new MediaInfo2();
    mi.title = title;
    mi.author = author;
    mi.url = playUrl;
    mi.duration = duration;
    mi.thumbnail = thumbnail;
    mi.sizeOrigin = size;
    mi.contentType = "audio/mpeg";
    mi.sizeFormat = AbstractEncoder.formatByteSize(size);
    mi.uiDesQuality = "mp3".toUpperCase();
    modelListAudio.add(mi);

    // The audio entry is returned as a one-element inner list.
    videoAudioInfoList.add(modelListAudio);

    return videoAudioInfoList;
  }

  public static ArrayList<MediaInfo> parseVideo(JSONObject videoObj, JSONObject itemObj) {
    int bitrate = videoObj.optInt("bitrate", 0);

    int width = itemObj.optInt("width", 0);
    int height = itemObj.optInt("height", 0);

    String url = itemObj.optString("downloadAddr", "");
    // Only addresses naming the mp4 mime type are kept. downloadAddr is preferred over playAddr.
    if (!url.toLowerCase().contains("mime_type=video_mp4")) url = "";
    if (MediaUtils.isEmpty(url)) {
      url = itemObj.optString("playAddr", "");
      if (!url.toLowerCase().contains("mime_type=video_mp4")) url = "";
    }
    // Throws rather than returning an empty list when neither address qualifies.
    if (MediaUtils.isEmpty(url)) throw new RuntimeException("url?");

    // The ratio, uppercased with the default locale, becomes the quality label. If it is empty,
    // getUiDesQuality shows the width instead.
    String ratio = videoObj.optString("ratio", "").toUpperCase(Locale.getDefault());

    ArrayList<MediaInfo> modelListVideo = new ArrayList<>();

    MediaInfo2 mi = new MediaInfo2();
    mi.bitrate = bitrate;
    mi.contentType = "video/mp4";
    mi.url = url;
    mi.width = width;
    mi.height = height;
    // -1 with an empty sizeFormat marks the size as unknown, since no content length is fetched
    // for video.
    mi.sizeOrigin = -1L;
    mi.sizeFormat = "";
    mi.uiDesQuality = ratio;
    modelListVideo.add(mi);

    return modelListVideo;
  }
}
