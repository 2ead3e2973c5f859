/*
 * Turns MIME types into file extensions and checks which site a link points to. Every site check
 * lowercases the link's host and accepts the exact domain or any subdomain of it.
 */
package unnamed

import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

/** File extensions of MIME types, and which site a link belongs to (by its host). */
object MimeUtils {
    /** ".mp4" for "video/mp4"; "" when the type is unknown or null. */
    @JvmStatic
    fun extensionOf(mimeType: String?): String {
        if (mimeType == null || mimeType.isEmpty()) return ""
        // Example: an unmapped "audio/xyz;rate=8" falls back to "xyz", which is kept only because
        // it is 2 to 5 lowercase letters or digits.
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType.lowercase(Locale.US))
            ?: mimeType.substringAfter('/', "").substringBefore(';').takeIf { it.matches(Regex("[a-z0-9]{2,5}")) }
        return if (ext.isNullOrEmpty()) "" else ".$ext"
    }

    /** True when the link's host is domain or one of its subdomains. */
    private fun hostIs(link: String?, domain: String): Boolean {
        val host = (if (link.isNullOrEmpty()) null else Uri.parse(link.trim()).host)?.lowercase(Locale.US) ?: return false
        // The leading dot keeps a host such as "notexample.com" from matching "example.com".
        return host == domain || host.endsWith(".$domain")
    }

    @JvmStatic
    fun isTikTokUrl(link: String?): Boolean = hostIs(link, "tiktok.com")

    @JvmStatic
    fun isPornhubUrl(link: String?): Boolean = hostIs(link, "pornhub.com")

    @JvmStatic
    fun isXvideosUrl(link: String?): Boolean = hostIs(link, "xvideos.com")

    @JvmStatic
    fun isSnapchatUrl(link: String?): Boolean = hostIs(link, "snapchat.com")

    @JvmStatic
    fun isInstagramUrl(link: String?): Boolean = hostIs(link, "instagram.com")
}
