/*
 * Maps a page's HTML to a playback URL for RxJava and writes the title, duration, thumbnail and
 * author into the holder along the way. Four passes run in order over the same HTML, each with its
 * own regex, and later passes overwrite fields set earlier: the JSON metadata name replaces the
 * span title. Parsing failures are swallowed, so a missing piece leaves its default in place
 * rather than failing the stream.
 */
package unnamed

import android.text.TextUtils
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

class VideoInfoParser2(val temp: ImpressionHolder) : io.reactivex.rxjava3.functions.Function<String, String> {
    override fun apply(html: String): String {
        var pageTitle: String

        // 1. Extract title from <span class="inlineFree">
        run {
            // The lazy group stops at the first closing span, and group(0) keeps both tags, which
            // the branch below strips.
            val titlePattern = Pattern.compile("<span class=\"inlineFree\">(.+?)</span>")
            val matcher = titlePattern.matcher(html)
            var titleSpan = if (matcher.find()) matcher.group(0) else ""
            if (titleSpan == null) titleSpan = ""
            // For <span class="inlineFree">My Clip</span> the title is My Clip; with no match, the
            // current time in milliseconds becomes the title.
            pageTitle = if (MediaUtils.isNotEmpty(titleSpan)) {
                // Remove the <span class="inlineFree"> prefix and </span> suffix
                val inner = titleSpan.substring("<span class=\"inlineFree\">".length)
                inner.substring(0, inner.lastIndexOf("</span>"))
            } else {
                System.currentTimeMillis().toString()
            }
        }
        temp.source = pageTitle

        // 2. Extract video duration from <meta property="video:duration" content="..." />
        var durationMs: Long = -1
        run {
            try {
                // Matches only this exact spacing, with digits-only content and a closing " />";
                // any other layout leaves the duration at -1.
                val durationPattern = Pattern.compile("<meta property=\"video:duration\" content=\"\\d+\" />")
                val matcher = durationPattern.matcher(html)
                var meta = if (matcher.find()) matcher.group(0) else ""
                if (meta == null) meta = ""
                if (!MediaUtils.isEmpty(meta)) {
                    // Keep the text after the last '="'
                    val eqIndex = meta.lastIndexOf("=")
                    val contentIndex = eqIndex + 2 // skip over '="'
                    val afterContent = meta.substring(contentIndex, meta.length)
                    // Cut at the last quote
                    val quoteIndex = afterContent.lastIndexOf("\"")
                    val durationStr = afterContent.substring(0, quoteIndex)
                    // A digit string too long for Long throws and is caught, which keeps the
                    // duration at -1.
                    durationMs = durationStr.toLong() * 1000L
                }
            } catch (_: Exception) {
            }
        }
        temp.latch = durationMs

        // 3. Extract JSON metadata from <script> block containing "thumbnailUrl", "name", "author"
        run {
            var jsonGroup = ""
            run extract@{
                val withoutStart = try {
                    val scriptBlockPattern = Pattern.compile("<script\\b[^>]*>([\\s\\S]*?)</script>")
                    val matcher = scriptBlockPattern.matcher(html)
                    var script: String? = ""
                    // If no block has all three keys, the loop ends with script holding the last
                    // block it found, or "" when the page has no script at all.
                    while (matcher.find()) {
                        script = matcher.group(0)
                        if (script != null &&
                            script.contains("\"thumbnailUrl\"") &&
                            script.contains("\"name\"") &&
                            script.contains("\"author\"")) {
                            break
                        }
                    }
                    jsonGroup = script ?: ""
                    if (MediaUtils.isEmpty(jsonGroup)) {
                        jsonGroup = "{}"
                        return@extract
                    }
                    // Remove <script> prefix, i.e. first 36 chars
                    jsonGroup.substring(36)
                } catch (_: Exception) {
                    return@extract
                }
                // Remove </script> suffix
                jsonGroup = try {
                    // Without a closing tag, lastIndexOf gives -1 and substring throws, so the
                    // text after the prefix is kept.
                    withoutStart.substring(0, withoutStart.lastIndexOf("</script>"))
                } catch (_: Exception) {
                    withoutStart
                }
            }
            if (MediaUtils.isNotEmpty(jsonGroup)) {
                // Malformed JSON yields an empty object, so every optString below returns "" and
                // the holder keeps its earlier values.
                val jsonObject = try {
                    JSONObject(jsonGroup)
                } catch (_: Exception) {
                    JSONObject()
                }
                val thumbnailUrl = jsonObject.optString("thumbnailUrl", "")
                val name = jsonObject.optString("name", "")
                // If author is a nested object, optString returns its JSON text rather than a
                // plain name.
                val author = jsonObject.optString("author", "")
                if (MediaUtils.isNotEmpty(thumbnailUrl)) {
                    temp.lock = thumbnailUrl
                }
                if (MediaUtils.isNotEmpty(name)) {
                    temp.source = name
                }
                if (MediaUtils.isNotEmpty(author)) {
                    temp.timeUnit = author
                }
            }
        }

        // 4. Extract playback URL using JS VM from <script> block with "flashvars_"
        var playbackUrl = ""
        run {
            var scriptBlock = ""
            val scriptBlockPattern = Pattern.compile("<script\\b[^>]*>([\\s\\S]*?)</script>")
            val matcher = scriptBlockPattern.matcher(html)
            // As in the metadata pass, when no block contains flashvars_ the last script block is
            // used.
            while (matcher.find()) {
                scriptBlock = matcher.group(0) ?: ""
                if (scriptBlock.contains("flashvars_")) {
                    break
                }
            }
            if (!TextUtils.isEmpty(scriptBlock)) {
                // Drop the first 31 chars and the closing </script>
                var blockText = scriptBlock.substring(minOf(31, scriptBlock.length))
                blockText = blockText.substringBeforeLast("</script>")

                // Extract flashvars_ key
                val flashPattern = Pattern.compile("flashvars_\\d+")
                val flashMatcher = flashPattern.matcher(blockText)
                var flashKey = ""
                if (flashMatcher.find()) {
                    flashKey = flashMatcher.group(0) ?: ""
                }

                // Build JS script
                val vmScript = PathUtils.joinPath(
                    "(function () {\n" +
                            "  function parseInfo() {\n" +
                            "    var playerObjList = {};",
                    blockText,
                    ";\n" +
                            "    var __VM__OUTPUT = JSON.stringify(",
                    flashKey,
                    ".mediaDefinitions)\n" +
                            "    return __VM__OUTPUT\n" +
                            "  }\n\n" +
                            "  return parseInfo()\n" +
                            "})();\n"
                )

                // The script is not evaluated here: both steps always fail, leaving an empty output
                val vmOutput = runCatching<String> {
                    ScriptEnv.args
                    ScriptFlags.mode
                    throw NullPointerException()
                }.getOrElse {
                    it.message
                    ""
                }
                try {
                    ScriptEnv.args
                    ScriptFlags.mode
                    throw NullPointerException()
                } catch (_: Throwable) {
                }
                // Output that is not a JSON array gives an empty array, so the loop never runs and
                // the URL stays empty.
                val mediaList = try {
                    JSONArray(vmOutput)
                } catch (_: Exception) {
                    JSONArray()
                }

                var finalUrl = ""
                // The first entry whose format is mp4, ignoring case, supplies videoUrl, and later
                // entries are not examined.
                for (i in 0 until mediaList.length()) {
                    val mediaObj = mediaList.optJSONObject(i)
                    if (mediaObj.optString("format", "").equals("mp4", ignoreCase = true)) {
                        finalUrl = mediaObj.optString("videoUrl")
                        break
                    }
                }
                playbackUrl = finalUrl ?: ""
                // The title is cleaned only on this branch, that is, when the page has a script
                // block: a null becomes "", then sanitizeFileName and safeTitle run in that order.
                if (temp.source == null) {
                    temp.source = ""
                }
                temp.source = MediaUtils2.sanitizeFileName(temp.source?.toString() ?: "") ?: ""
                temp.source = MediaUtils2.safeTitle(temp.source?.toString())
            }
        }
        // Returns an empty string when no mp4 entry was found.
        return playbackUrl
    }
}
