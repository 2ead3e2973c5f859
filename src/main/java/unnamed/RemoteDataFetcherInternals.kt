// Parked out of RemoteDataFetcher.kt: library-internal roles of the many-role RemoteDataFetcher (Firebase protobuf encoder context, a kotlinx.coroutines select clause, an HTTPS fetch helper over scrambled classes) whose classes the served libraries do not expose; no caller in the project uses them.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.browser.BrowserBookmark
import app.browser.BrowserHistory
import app.browser2.SN_Impl as BrowserDatabase_Impl
import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext
import io.reactivex.rxjava3.disposables.Disposable
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.Objects
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.JobSupport

    /**
     * Encodes message into byteArrayOutputStream. The fetcher's three fields are read as the
     * value-encoder map, the object-encoder map and the fallback encoder. They are wrapped in a
     * ProtobufDataEncoderContext over the stream, and the object encoder registered for
     * ProtoMessage writes the message.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun RemoteDataFetcher.encodeTo(message: ProtoMessage, byteArrayOutputStream: ByteArrayOutputStream) {
        // Reads a static of the context class; the value is not used
        ProtobufDataEncoderContext.N0aS0O0000o0o
        // These casts are unchecked, so a field holding another type fails with ClassCastException
        // before any byte is written.
        val valueEncoders = this.queue as HashMap<Any?, Any?>
        val objectEncoders = this.source as HashMap<Any?, Any?>
        val fallbackEncoder = this.data as FallbackEncoder?
        val context = ProtobufDataEncoderContext(byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder)
        // The lookup uses the exact key ProtoMessage::class.java, so an encoder registered only
        // under a subtype or supertype is not found.
        val encoder: MessageEncoder? = objectEncoders[ProtoMessage::class.java] as ObjectMessageEncoder?
        if (encoder == null) {
            // Without an encoder nothing is written to the stream.
            throw EncodingException("No encoder for " + ProtoMessage::class.java)
        }
        encoder.encode(message, context)
    }

    /**
     * Performs a blocking HTTPS GET and returns the status code and body in a CreatePlaylistTask
     * with 0 as the third argument. source holds the base URL, queue the query parameters and data
     * the request headers.
     */
    @Throws(IOException::class)
    fun RemoteDataFetcher.fetchResponse(): CreatePlaylistTask {
        com.google.firebase.crashlytics.internal.concurrency.d000O0000jc0o0.Q000O00dr000oO()
        var body: String? = null
        var inputStream: InputStream? = null
        var httpsURLConnection: HttpsURLConnection? = null
        try {
            val urlWithParams = buildUrlWithParams(this.source as String, this.queue as HashMap<*, *>)
            Log.isLoggable("FirebaseCrashlytics", 2)
            httpsURLConnection = URL(urlWithParams).openConnection() as HttpsURLConnection
            // Both timeouts are 10000 ms, so a stalled connect or read surfaces as an IOException
            // after ten seconds.
            httpsURLConnection.setReadTimeout(10000)
            httpsURLConnection.setConnectTimeout(10000)
            httpsURLConnection.setRequestMethod("GET")
            for ((key, value) in this.data as HashMap<*, *>) {
                httpsURLConnection.addRequestProperty(key as String?, value as String?)
            }
            httpsURLConnection.connect()
            // HttpURLConnection's getInputStream throws IOException for 4xx and 5xx statuses, so
            // an error status leaves this method as an exception rather than a returned code.
            val responseCode = httpsURLConnection.getResponseCode()
            inputStream = httpsURLConnection.getInputStream()
            if (inputStream != null) {
                val bufferedReader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                // The body is decoded as UTF-8 in chunks of up to 8192 chars. For example, a
                // 20000-char body is read as 8192, 8192 and 3616 before -1 ends the loop.
                val array = CharArray(8192)
                val sb3 = StringBuilder()
                while (true) {
                    val read = bufferedReader.read(array)
                    if (read == -1) {
                        break
                    }
                    sb3.append(array, 0, read)
                }
                // body stays null when no stream was returned.
                body = sb3.toString()
            }
            return CreatePlaylistTask(responseCode, body, 0)
        } finally {
            // The finally block runs on both success and exception, so the stream is closed and
            // the connection released either way.
            inputStream?.close()
            httpsURLConnection?.disconnect()
        }
    }

// The RemoteDataFetcher constructor for a coroutines select clause:
/*
    constructor(support: JobSupport?, function3: Function3<*, *, *, *>?) {
        this.source = function3
        this.queue = null
        this.data = kotlinx.coroutines.selects.d000O0000jc0o0.d000O0000jc0o0
    }

*/
