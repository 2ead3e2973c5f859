/*
 * Turns a video's JSON text into a PeerTubeItem with its title, owner, thumbnail, duration and a
 * sorted list of MP4 files, acting as an RxJava mapping function. apply joins the instance's host
 * with the thumbnail path and copies its url onto the result, so a parser used for mapping must be
 * built with both values first. The second constructor fills the same two fields differently, with
 * a detected platform name and version. parseVideoFiles handles the top-level file list and every
 * streaming playlist's file list alike.
 */
package unnamed
import unnamed.RowComparator as SortingComparator

import android.content.Context
import android.util.Log
import java.io.IOException
import java.util.Collections
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class VideoInfoParser : io.reactivex.rxjava3.functions.Function<Any, Any> {
  @JvmField
  val host: String?
  @JvmField
  val url: String?

  constructor(host: String, url: String) {
    this.host = host
    this.url = url
  }

  // Detects the development platform: host receives its name, url its version
  constructor(taskHolder: TaskHolder) {
    val unityVersionIdentifier =
      getResourceIdentifier(
        taskHolder.first as Context,
        "com.google.firebase.crashlytics.unity_version",
        "string")
    val context = taskHolder.first as Context

    // A nonzero identifier means the string resource exists, which marks a Unity build; the
    // resource text becomes url.
    if (unityVersionIdentifier != 0) {
      host = "Unity"
      url = context.getResources().getString(unityVersionIdentifier)
      Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
    }else {
      var isFlutter = false
      if (context.getAssets() != null) {
        try {
          // Only the asset's existence matters here. Opening it without an IOException marks a
          // Flutter build, and the stream is closed straight away.
          val stream = context.getAssets().open("flutter_assets/NOTICES.Z")
          if (stream != null) {
            stream.close()
          }

          isFlutter = true
        }catch (e: IOException) {
          // asset missing: not a Flutter build
        }
      }

      if (isFlutter) {
        host = "Flutter"
        url = null
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
      } else {
        // Neither marker was found, so both fields stay null.
        host = null
        url = null
      }
    }
  }

  companion object {
    @JvmStatic
    fun parseVideoFiles(jsonArray: JSONArray): ArrayList<ScoredItem> {
      val filtered = ArrayList<ScoredItem>()

      val n = jsonArray.length()
      for (i in 0 until n) {
        val jsonObject = jsonArray.optJSONObject(i)
        // A missing size stays 0, and the size text is later formatted from that raw byte count.
        val sizeItem = jsonObject.optLong("size", 0L)
        var tempStrItem = jsonObject.optString("fileUrl", "")
        // fileUrl is kept only if it ends in .mp4; otherwise fileDownloadUrl is tried under the
        // same rule. For example, a fileUrl ending in .webm paired with a fileDownloadUrl ending
        // in .mp4 yields the download URL.
        if (!tempStrItem.endsWith(".mp4")) {
          tempStrItem = ""
        }

        if (MediaUtils.isEmpty(tempStrItem)) {
          val downloadUrl = jsonObject.optString("fileDownloadUrl", "")
          tempStrItem = if (downloadUrl.endsWith(".mp4")) downloadUrl else tempStrItem
        }

        if (MediaUtils.isEmpty(tempStrItem)) {
          // skip invalid or non mp4
          continue
        }

        val subObj = jsonObject.optJSONObject("resolution")
        // A missing resolution object falls back to an empty one, which gives the label "?". The
        // label is upper-cased, and the audio test ignores case.
        val heightInfo = (subObj ?: JSONObject()).optString("label", "?")
          .uppercase(Locale.getDefault())
        if(heightInfo.contains("Audio", ignoreCase = true)) {
          // skip audio
          continue
        }

        val item = ScoredItem()
        item.sizeText = ""
        item.fileUrl = tempStrItem
        item.resolution = heightInfo
        item.size = sizeItem
        item.mimeType = "video/mp4"

        val sizeStr = AbstractEncoder.formatByteSize(sizeItem)
        item.sizeText = sizeStr
        filtered.add(item)
      }

      return filtered
    }
  }

  override fun apply(o: Any): Any {
    // The input must be non-null JSON text: a null fails the !! check, and malformed text makes
    // the JSONObject constructor throw.
    val jsonObject = JSONObject((o as String?)!!)

    var url = jsonObject.optString("thumbnailPath", "")
    if (MediaUtils.isEmpty(url)) {
      url = jsonObject.optString("previewPath", "")
    }
    // A leading slash is dropped before joining, so "/static/t.jpg" and "static/t.jpg" both end up
    // as the same path under host.
    url = if (url.startsWith("/"))
      PathUtils.joinPath(host, url.substring(1)) else PathUtils.joinPath(host, url)

    var titleRaw = jsonObject.optString("name", "")
    if (MediaUtils.isEmpty(titleRaw)) {
      titleRaw = CommonUtils3.formatTimestampName()
    }

    // The title is cleaned first and then cut to at most 30 characters.
    var title = MediaUtils2.safeTitle(MediaUtils2.sanitizeFileName(titleRaw))
    if (title.length > 30) {
      title = title.substring(0, 30)
    }

    var userName0: String? = null
    val accountObj = jsonObject.optJSONObject("account")
    if (accountObj != null) {
      userName0 = accountObj.optString("displayName", "")
    }

    // The owner falls back from displayName to name, then to Unknown when both are empty or the
    // account object is absent.
    var userName = userName0 ?: ""
    if (MediaUtils.isEmpty(userName)) {
      var userNameEarlyFinal: String? = null
      if (accountObj != null) {
        userNameEarlyFinal = accountObj.optString("name", "")
      }

      userName = userNameEarlyFinal ?: ""
    }

    if (MediaUtils.isEmpty(userName)) {
      userName = "Unknown"
    }

    var duration0 = jsonObject.optInt("duration", 0).toLong()
    // duration is scaled by 1000 before storing, so 95 becomes 95000.
    duration0 *= 1000L

    MediaUtils2.formatDurationCompact(duration0)
    val items = ArrayList<ScoredItem>()
    val name = "files"

    val jsonArray = jsonObject.optJSONArray(name) ?: JSONArray()
    val item = parseVideoFiles(jsonArray)
    if (!item.isEmpty()) {
      items.addAll(item)
    }

    val streamingPlaylistsArray = jsonObject.optJSONArray("streamingPlaylists") ?: JSONArray()

    val playlistCount = streamingPlaylistsArray.length()
    var i = 0
    while ((i < playlistCount)) {
      val playlist = streamingPlaylistsArray.optJSONObject(i)
      val filesArray = (playlist.optJSONArray("files") ?: JSONArray())
      val its = parseVideoFiles(filesArray)
      if ((!its.isEmpty())) {
        items.addAll(its)
      }
      ++i
    }

    // A video with no usable MP4 file in either list aborts the mapping with an exception rather
    // than returning an empty result.
    if (items.isEmpty()) {
      throw RuntimeException("videos empty?")
    }

    // Files from both sources are merged before one sort, so their order follows the comparator
    // built with 19, not the JSON order.
    Collections.sort(items, SortingComparator(19))
    val peerTubeItem = PeerTubeItem()
    peerTubeItem.data = items
    peerTubeItem.owner = userName
    peerTubeItem.live = false
    peerTubeItem.thumbnail = url
    peerTubeItem.title = title
    // this.url is the field set by the constructor, not the local thumbnail url computed above.
    peerTubeItem.url = this.url
    peerTubeItem.duration = duration0
    return peerTubeItem
  }
}
