// Parked out of PlaylistMediaDao.kt: roles of the minifier-merged PlaylistMediaDao that copy library
// internals under other names (the Crashlytics settings-URL builder, the Play Core AppUpdateManager
// provider) plus the explore-search mapper role, which HostPageLoader serves; no caller in the project
// uses them, and their classes (ApplicationInfo, UpdateInfo, UpdateConfig, AppUpdateManager,
// ResponseHolder) are not in the served libraries. Kept verbatim as members of the class they came from.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import android.net.Uri
import com.google.firebase.installations.remote.TokenResult
import java.net.MalformedURLException
import java.net.URL

/* class PlaylistMediaDao( var delegate: Any?, var arg: Any?, var value: Any? ) : Mapper, Consumer2, MediaItemMarker, Provider */
class PlaylistMediaDaoInternals {
    companion object {
        /* Builds the settings URL of the app described by the given instance. */
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(pn:PlaylistMediaDao): URL {
            // value is the host used as the authority, and delegate supplies the app id, giving
            // the path spi/v2/platforms/android/gmp/<appId>/settings.
            val authority = pn.value as String?
            val tmp =
                Uri.Builder()
                .scheme("https")
                .authority(authority)
                .appendPath("spi")
                .appendPath("v2")
                .appendPath("platforms")
                .appendPath("android")
                .appendPath("gmp")
            val info = (pn.delegate as ApplicationInfo)
            // appendQueryParameter percent-encodes the version strings, so spaces or reserved
            // characters are escaped.
            return URL(
                tmp.appendPath(info.appId)
                .appendPath("settings")
                .appendQueryParameter("build_version", info.androidAppInfo.buildVersion)
                .appendQueryParameter("display_version", info.androidAppInfo.displayVersion)
                .build().toString()
            )
        }
    }


    /* Runs a search for the stored host state and page. */
    fun PlaylistMediaDao.apply(t: Any?): Any? {
        // t is only cast, so an argument of another type throws.
        t as ResponseHolder
        (delegate as ExplorePresenter).javaClass
        val scp = getSharedInstance()
        val q = arg as HostSearchState
        val query : String = q.host
        val page : String? = value as String?
        val page_size: Int = q.index
        // q.index is passed as the page size, and value as the page token, which may be null.
        return  scp.searchByViews(page_size, query,page)
    }


    /* Creates the update manager from the provided info and the stored context. */
    fun PlaylistMediaDao.provide(): Any? {
        val info = (delegate as Provider ).provide() as UpdateInfo?
        val updateConfig =  (arg as Provider).provide() as UpdateConfig?
        val context = ((value as MultiModeAdapter).target as ContextHolder).context
        // value must be a MultiModeAdapter whose target is a ContextHolder, because the context
        // comes from there.
        return AppUpdateManager(info, context)

    }
}
