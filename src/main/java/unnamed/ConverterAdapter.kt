/*
 * One class stands in for many single-method callback interfaces at once, and the kind passed to
 * the constructor picks the behaviour of the shared entry points. Through apply, kinds convert
 * Media3 objects to and from Bundle form, wrap extractors and tracks, or read a Cursor into a list
 * of BackendContext rows. create picks among three TransportRegistrar factories the same way. The
 * other overrides ignore kind: they either forward to one fixed call or do nothing, so one
 * instance serves whichever interface the caller holds it as.
 */
package unnamed

import android.database.Cursor
import android.os.Bundle
import android.text.Editable
import android.util.Base64
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.StreamKey
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.MediaExtractorCompat
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.mp4.Track
import com.applovin.impl.a5
import com.applovin.impl.a7
import com.applovin.impl.adview.b_2
import com.applovin.impl.o2
import com.applovin.impl.tr
import com.applovin.impl.ub
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.datatransport.TransportRegistrar
import java.util.ArrayList

// kind selects which of the merged callbacks this instance performs
class ConverterAdapter(@JvmField val kind: Int) :
    com.google.common.base.Function<Any?, Any?>,
    ProgressiveMediaExtractor.Factory,
    Id3Decoder.FramePredicate,
    ComponentCreator,
    OnFailureListener,
    ErrorCallback,
    ListenerSet.Event<Any>,
    TextInputLayout.LengthCounter,
    PayloadCallback,
    ResultMapper,
    ub.b_2,
    o2.a_2,
    a7.b_2 {

    /**
     * Kinds 24 and 25 each select their own TransportRegistrar factory. Every other kind,
     * including those meant for apply, falls to the third.
     */
    override fun create(container: ComponentSource): Any? {
        return when (kind) {
            24 -> TransportRegistrar.V000O0b000GO0o(container)
            25 -> TransportRegistrar.Q000O00dr000oO(container)
            else -> TransportRegistrar.d000O0000jc0o0(container)
        }
    }

    /**
     * Payloads, errors and failures that reach this instance end here, with no logging and no
     * rethrow.
     */
    override fun onPayload(payload: Payload) {}

    override fun onError(e: Exception) {}

    /**
     * This ignores kind, so every instance makes the same a5 call.
     */
    override fun a(bundle: Bundle): o2 = a5.d000O0000jc0o0(bundle)

    /**
     * Each branch casts t to the type expected for its kind, so a mismatched argument throws
     * ClassCastException. Any kind without a branch here, such as 5, 8 or 22, reaches the last
     * branch and reads t as a Bundle holding a Tracks.Group.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            0 -> MediaExtractorCompat.d000O0000jc0o0(t as Extractor)
            1 -> (t as StreamKey).toBundle()
            2 -> (t as MediaItem.SubtitleConfiguration).toBundle()
            3 -> StreamKey.fromBundle(t as Bundle)
            4 -> MediaItem.SubtitleConfiguration.fromBundle(t as Bundle)
            7 -> Mp4Extractor.d000O0000jc0o0(t as Track)
            // Reads every remaining row from the cursor's current position: column 1 is the
            // backend name, column 2 a priority code and column 3 optional Base64 text, while
            // column 0 is not read. For example, a row (7, "x", 0, null) gives BackendContext("x",
            // null, PriorityCodes.fromCode(0)).
            10 -> {
                val cursor = t as Cursor
                val rows = ArrayList<Any>()
                // moveToNext advances before the first read, so a cursor still positioned before
                // its first row is read from the start, and an empty cursor yields an empty list.
                while (cursor.moveToNext()) {
                    val backendName = cursor.getString(1)
                    // A null name aborts the whole read, and the rows collected so far are lost
                    // with the thrown exception.
                    if (backendName == null) throw NullPointerException("Null backendName")
                    val priority = PriorityCodes.fromCode(cursor.getInt(2))
                    val blob = cursor.getString(3)
                    // Flag 0 is Base64.DEFAULT. A null column stays null rather than becoming an
                    // empty array, and malformed text makes decode throw IllegalArgumentException.
                    val bytes = blob?.let { Base64.decode(it, 0) }
                    rows.add(BackendContext(backendName, bytes, priority))
                }
                rows
            }
            13 -> Timeline.Window.fromBundle(t as Bundle)
            14 -> Timeline.Period.fromBundle(t as Bundle)
            15 -> Format.fromBundle(t as Bundle)
            16 -> TrackGroupArray.d000O0000jc0o0(t as TrackGroup)
            17 -> (t as TrackGroup).toBundle()
            18 -> TrackGroup.fromBundle(t as Bundle)
            19 -> (t as TrackSelectionOverride).toBundle()
            20 -> TrackSelectionOverride.fromBundle(t as Bundle)
            21 -> (t as Tracks.Group).toBundle()
            else -> Tracks.Group.fromBundle(t as Bundle)
        }
    }

    /**
     * Like the two forwarders below, this ignores kind and hands its arguments unchanged to one
     * fixed helper.
     */
    override fun countLength(editable: Editable?): Int = TextInputLayout.Q000O00dr000oO(editable)

    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor =
        MediaParserExtractorAdapter.d000O0000jc0o0(playerId)

    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
        Mp3Extractor.Q000O00dr000oO(majorVersion, id0, id1, id2, id3)

    /**
     * As a ListenerSet event, this tells each listener that the first frame was rendered. The cast
     * fails for any listener that is not a Player.Listener.
     */
    override fun invoke(listener: Any) {
        (listener as Player.Listener).onRenderedFirstFrame()
    }

    override fun onFailure(it: Exception) {}

    override fun a() {
        a7.b_2.d000O0000jc0o0()
    }

    override fun a(callback: Any?) {
        tr.d((callback as b_2))
    }
}
