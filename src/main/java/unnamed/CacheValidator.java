/*
 * Treats a cached entry as expired when it has no id, or when its lifetime ends within the next
 * hour.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class CacheValidator {

    public static CacheValidator instance;
    public static final long CACHE_EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches a whole string of exactly 39 characters: a leading A followed by 38 letters, digits,
     * underscores or hyphens.
     */
    public static final Pattern ID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public final SdkSettings sdkSettings;

    public CacheValidator(SdkSettings sdkSettings) {
        this.sdkSettings = sdkSettings;
    }

    public final boolean isExpired(CacheEntry cacheEntry) {
        if (TextUtils.isEmpty(cacheEntry.id)) {
            return true;
        }
        // Values are in seconds. Example: timestamp 1000, ttl 3000 and current time 500 give 4000
        // < 500 + 3600 = 4100, so the entry counts as expired.
        long timestamp = cacheEntry.timestamp + cacheEntry.ttl;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return timestamp < timeUnit.toSeconds(System.currentTimeMillis()) + CACHE_EXPIRY_SECONDS;
    }
}
