// Parked out of UrlParseTask.kt: Crashlytics settings-request header and query builders (CrashlyticsRequestInfo and its installation-id provider under other names) that the served firebase-crashlytics does not expose; no caller in the project uses them.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import android.os.Environment
import android.os.Process
import android.text.TextUtils
import android.util.Log
import app.browser.BrowserBookmark
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.ReturnCode
import com.chaquo.python.PyObject
import com.chaquo.python.Python
import com.google.gson.JsonIOException
import app.error.ConversionException
import app.error.ResourceException as IllegalUrlException
import app.error.ParserException
import app.error.ProcessingException as UnknownVideoException
import app.error.InvalidArgumentException as UnknownWebException
import app.error.ValidationException
import app.error.EncodingException2 as VideoIdException
import app.error.AuthenticationException as WebPermissionException
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.net.URL
import java.util.IllegalFormatException
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import app.playlist.model.PlaylistItem as VideoPlaylist

object UrlParseTaskInternals {
        /**
         * putHeader skips null values, so absent fields send no header at all.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(httpRequest: RemoteDataFetcher, sessionData: CrashlyticsRequestInfo) {
            putHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", sessionData.scene)
            putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.3.0")
            putHeader(httpRequest, "Accept", "application/json")
            putHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", sessionData.adapter as String?)
            putHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", sessionData.adapterHelper as String?)
            putHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", sessionData.osDisplayVersion as String?)
            putHeader(
                httpRequest,
                "X-CRASHLYTICS-INSTALLATION-ID",
                (sessionData.adsByPosition as InstallIdProvider).fetchIds().installId
            )
        }

        @JvmStatic
        fun buildReportParams(sessionData: CrashlyticsRequestInfo): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params.put("build_version", sessionData.adPool as String?)
            params.put("display_version", sessionData.adShownFlags as String?)
            params.put("source", Integer.toString(sessionData.position))

            val customKey = sessionData.adsCache as String?
            if (!TextUtils.isEmpty(customKey)) {
                params.put("instance", customKey)
            }

            return params
        }
}
