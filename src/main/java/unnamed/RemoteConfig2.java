/*
 * Holds ad and feature settings parsed from a short-keyed JSON object, plus a character string
 * that drives per-entry flags. fromJson builds a fresh instance, copies each key with its own
 * fallback and derives isPY from the string; getWeb and getPlatforms read that string back under
 * the lock, turning its first seven characters into map entries. The field initialisers apply only
 * when parsing fails, and several differ from the JSON fallbacks.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class RemoteConfig2 {
    /**
     * Guards the writes to web and limitUseAppVersionCode in fromJson and the read-and-repair of
     * web in getWeb.
     */
    public final Object lock = new Object();
    public boolean adShowI = true;
    public boolean adShowN = true;
    /**
     * Not read anywhere in this class apart from toString.
     */
    public String adConfig = "11111111111111111111";
    public int adRefresh = 0;
    public int adCountI = 10;
    public int adCountN = 30;
    public int adClickI = 3;
    public int adClickN = 6;
    public int adGapHour = 24;
    public int limitUseAppVersionCode = -1;
    public boolean limitCheck = false;
    public int code = 0;
    public boolean isPY = false;
    public String web = "dbbdddda";

    /**
     * Any throw while parsing returns the instance with whatever was set before it. Example:
     * malformed text keeps adCountI at 10 from the initialiser, while valid JSON without "e" gives
     * 20.
     */
    public static RemoteConfig2 fromJson(String json) {
        String adConfig;
        String web;
        RemoteConfig2 remoteConfig = new RemoteConfig2();
        try {
            JSONObject jSONObject = new JSONObject(json);
            int versionCode = jSONObject.optInt("a", 0);
            synchronized (remoteConfig.lock) {
                remoteConfig.limitUseAppVersionCode = versionCode;
            }
            web = jSONObject.optString("b", "dbbdddda");
            synchronized (remoteConfig.lock) {
                remoteConfig.web = web;
            }
            int adShowI = jSONObject.optInt("c", 1);
            int adShowN = jSONObject.optInt("d", 1);
            int adCountI = jSONObject.optInt("e", 20);
            int adCountN = jSONObject.optInt("f", 60);
            int adClickI = jSONObject.optInt("g", 5);
            int adClickN = jSONObject.optInt("h", 10);
            int adGapHour = jSONObject.optInt("i", 24);
            int limitCheck = jSONObject.optInt("j", 0);
            adConfig = jSONObject.optString("k", "11111111111111111111");
            int code = jSONObject.optInt("l", 0);
            int adRefresh = jSONObject.optInt("m", 0);
            // Numeric flags become booleans: c of 1 gives true, 0 or a negative value gives false;
            // limitCheck further down needs j to be at least 1.
            remoteConfig.adShowI = adShowI > 0;
            remoteConfig.adShowN = adShowN > 0;
            remoteConfig.adCountI = adCountI;
            remoteConfig.adCountN = adCountN;
            remoteConfig.adClickI = adClickI;
            remoteConfig.adClickN = adClickN;
            remoteConfig.adGapHour = adGapHour;
            remoteConfig.limitCheck = limitCheck >= 1;
            remoteConfig.adConfig = adConfig;
            remoteConfig.code = code;
            remoteConfig.adRefresh = adRefresh;
            // isPY turns true only when web has an eighth character and it is not 'a'; for a
            // shorter web, charAt(7) throws and the inner catch returns with isPY still false, so
            // a 5-character web leaves it false.
            remoteConfig.isPY = false;
            try {
                if (web.charAt(7) != 'a') {
                    remoteConfig.isPY = true;
                }
            } catch (Throwable e) {
                return remoteConfig;
            }
            return remoteConfig;
        } catch (Throwable e) {
            return remoteConfig;
        }
    }

    /**
     * Returns 'a' for an index out of range or a null string, so a short string reads as if padded
     * with 'a'.
     */
    public static final char charAtOrDefault(int index, String string) {
        try {
            return string.charAt(index);
        } catch (Throwable th) {
            return 'a';
        }
    }

    /**
     * Replaces an empty web with the default string before returning it, so later reads see the
     * replacement; the check and the write both happen under the lock, so two callers cannot
     * interleave them.
     */
    public final String getWeb() {
        String string;
        synchronized (this.lock) {
            if (MediaUtils.isEmpty(this.web)) {
                this.web = "dbbdddda";
            }
            string = this.web;
        }
        return string;
    }

    /**
     * Builds a new map on each call with seven fixed entries; character i of web, for i from 0 to
     * 6, goes to the i-th entry in put order, with 'a' for any position past the end. Example: web
     * "dbb" gives 'd', 'b', 'b' to the first three entries and 'a' to the other four. The first
     * entry gets -2 where the rest get -1.
     */
    public final HashMap getPlatforms() {
        HashMap platforms = new HashMap();
        String web = getWeb();
        char charAt = charAtOrDefault(0, web);
        char charAt2 = charAtOrDefault(1, web);
        char charAt3 = charAtOrDefault(2, web);
        char charAt4 = charAtOrDefault(3, web);
        char charAt5 = charAtOrDefault(4, web);
        char charAt6 = charAtOrDefault(5, web);
        char charAt7 = charAtOrDefault(6, web);

        platforms.put("tiktok", new ConfigDescriptor("Tiktok", charAt, -2, "tiktok", "https://www.tiktok.com/"));
        platforms.put("xvideos", new ConfigDescriptor("XVideos", charAt2, -1, "xvideos", "https://www.xvideos.com/"));
        platforms.put("pornhub", new ConfigDescriptor("Pornhub", charAt3, -1, "pornhub", "https://www.pornhub.com/"));
        platforms.put("twitter", new ConfigDescriptor("Twitter", charAt4, -1, "twitter", "https://twitter.com/"));
        platforms.put("instagram", new ConfigDescriptor("Instagram", charAt5, -1, "instagram", "https://www.instagram.com/"));
        platforms.put("dailymotion", new ConfigDescriptor("Dailymotion", charAt6, -1, "dailymotion", "https://www.dailymotion.com/"));
        platforms.put("snapchat", new ConfigDescriptor("Snapchat", charAt7, -1, "snapchat", "https://www.snapchat.com/"));

        return platforms;

    }

    @Override
    public final String toString() {
        return "BZ{web='" + this.web + "', limitUseAppVersionCode=" + this.limitUseAppVersionCode + ", adShowI=" + this.adShowI + ", adShowN=" + this.adShowN + ", adCountI=" + this.adCountI + ", adCountN=" + this.adCountN + ", adClickI=" + this.adClickI + ", adClickN=" + this.adClickN + ", adGapHour=" + this.adGapHour + ", limitCheck=" + this.limitCheck + ", adConfig='" + this.adConfig + "', code=" + this.code + ", adRefresh=" + this.adRefresh + ", isPY=" + this.isPY + '}';
    }
}
