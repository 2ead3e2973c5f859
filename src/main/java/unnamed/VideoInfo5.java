/*
 * Video rendition model built from JSON: fromJson reads bitrate, content type and URL, takes width
 * and height from the first digits-x-digits run in the URL, and maps two content types to its own
 * labels. Getters replace null strings with empty ones in place, and the resolution label falls
 * back to the width with a P suffix.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class VideoInfo5 implements MediaItem6 {
    public int bitrate = 0;

    public String contentType = "";

    public String url = "";
    public int width = 0;
    public int height = 0;

    public long sizeOrigin = 0;
    public String sizeFormat = "";
    public String resolutionLabel = "";

    public int sourceId = 0;
    public String label = "";

    public static VideoInfo5 fromJson(JSONObject jo) {
        int bitrate = jo.optInt("bitrate", 0);
        String content_type = jo.optString("content_type", "");
        String url = jo.optString("url", "");
        int width = 0;
        int height = 0;

        // For a URL containing "720x1280" this gives width 720 and height 1280; with no match both
        // stay 0, and a digit run too large for int makes parseInt throw NumberFormatException.
        Pattern pattern = Pattern.compile("\\d+x\\d+");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            String resolution = matcher.group(0);

            String[] compo = resolution.split("x");
            width = Integer.parseInt(compo[0]);
            height = Integer.parseInt(compo[1]);
        }

        // sizeOrigin, sizeFormat, resolutionLabel, sourceId and label are not read from JSON and
        // keep their defaults.
        VideoInfo5 video = new VideoInfo5();
        video.bitrate = bitrate;
        video.url = url;
        video.width = width;
        video.height = height;

        // Any other content type leaves contentType empty; application/x-mpegURL in any letter
        // case is stored as video/m3u8.
        if(content_type.equalsIgnoreCase("video/mp4")) {
            video.contentType = "video/mp4";
        } else if(content_type.equalsIgnoreCase("application/x-mpegURL")) {
            video.contentType = "video/m3u8";
        }

        return video;
    }

    public final String getSizeFormat() {
        if (sizeFormat == null) sizeFormat = "";
        return sizeFormat;
    }

    public final long getSizeOrigin() {
        return sizeOrigin;
    }

    @Override
    public final long getFileSize() {
        // Reports sizeOrigin, which fromJson never sets, so it is 0 unless assigned elsewhere.
        return sizeOrigin;
    }

    @Override
    public final String getMimeType() {
        return getContentType();
    }

    public final String getLabel() {
        if (label == null) label = "";
        return label;
    }

    public final String getContentType() {
        if (contentType == null) contentType = "";
        return contentType;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final String getUrl() {
        if (url == null) url = "";
        return url;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    public final String getResolutionLabel() {
        if (MediaUtils.isEmpty(resolutionLabel)) {
            StringBuilder sb = new StringBuilder();
            // Width, not height, is used: width 720 gives "720P".
            sb.append(width).append("P");
            return sb.toString();
        }
        return resolutionLabel;
    }

    @Override
    public final String toString() {
        // Prefixed JM, and leaves out resolutionLabel, sourceId and label.
        return "JM{" +
                "bitrate=" + bitrate +
                ", contentType='" + contentType + '\'' +
                ", url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", sizeOrigin=" + sizeOrigin +
                ", sizeFormat='" + sizeFormat + '\'' +
                '}';
    }
}
