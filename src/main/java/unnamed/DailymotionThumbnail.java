/*
 * Builds a thumbnail entry from a JSON object keyed by pixel width, returning null when that width
 * has no URL or reading fails.
 */
package unnamed;

import org.json.JSONObject;

// 缩略图
public final class DailymotionThumbnail {

    public int width;     // 宽度像素
    public String url;  // 缩略图地址

    public static DailymotionThumbnail fromJson(JSONObject json, int width) {
        try {
            // The width becomes the lookup key, so width 240 reads key "240"; a missing key yields
            // the empty default.
            String videoUrl = json.optString(String.valueOf(width), "");
            if (MediaUtils.isEmpty(videoUrl)) {
                return null;
            }

            DailymotionThumbnail thumbnail = new DailymotionThumbnail();
            thumbnail.url = videoUrl;
            thumbnail.width = width;
            return thumbnail;
        } catch (Throwable throwable) {
            return null;
        }
    }


    @Override
    public String toString() {
        return "WebDailymotionThumbnailBean{" +
                "width=" + this.width +
                ", url='" + this.url + '\'' +
                '}';
    }
}
