/*
 * Builds the cookie list sent with the site's requests.
 */
package unnamed

import okhttp3.Cookie

/** Cookie helpers of the site requests. */
object ServiceHelper {
    /** The cookies plus the one that records the age disclaimer of the site as accepted. */
    @JvmStatic
    fun addAgeCookies(cookies: List<Cookie>): List<Cookie> {
        // The input is copied, so the caller's list is left unchanged and the new cookie is added
        // after all the given ones, even if one with the same name is already present.
        val result = ArrayList<Cookie>(cookies)
        result.add(
            Cookie.Builder()
                .name("accessAgeDisclaimerPH")
                .value("1")
                .domain("pornhub.com")
                .path("/")
                .build()
        )
        return result
    }
}
