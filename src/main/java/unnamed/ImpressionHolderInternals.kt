// Parked out of ImpressionHolder.kt: library-internal roles of the many-role ImpressionHolder (the Vungle OMID ad-session impression builder, the datatransport scheduler factory) whose classes the served libraries and stand-ins do not have; no caller in the project uses them.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import animation.AnimStatus
import app.playlist.model.PlaylistItem
import app.vdata.WT_Impl as AppDatabase_Impl
import android.animation.Animator
import android.animation.ValueAnimator
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.iab.omid.library.vungle.adsession.CreativeType
import com.iab.omid.library.vungle.adsession.ImpressionType
import com.iab.omid.library.vungle.adsession.Owner
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

object ImpressionHolderInternals {
        @JvmStatic
        fun createImpression(
            creativeType: CreativeType?,
            impressionType: ImpressionType?,
            owner: Owner?,
            mediaEventsOwner: Owner?
        ): ImpressionHolder {
            // Rejected before any field is set, so no half-built holder escapes.
            if (owner == Owner.NONE) {
                throw IllegalArgumentException("Impression owner is none")
            }
            // Only a NATIVE owner is rejected here; a null owner passes this check even with
            // DEFINED_BY_JAVASCRIPT.
            if ((creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) || impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
                throw IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript")
            }
            // Fields hold: lock the creative type, latch the impression type, source the owner,
            // timeUnit the media-events owner.
            val wo =ImpressionHolder()
            wo.lock =  creativeType
            wo.latch =  impressionType
            wo.source =  owner
            wo.timeUnit =  mediaEventsOwner
            return wo
        }
}

    fun ImpressionHolder.get(): Any {
        // Each call asks every dependency for a value and builds a new TaskScheduler.
        return TaskScheduler((source as Provider<Any>).get() as Executor,
            (timeUnit as Provider<Any>).get() as Clock2,
            (lock as BrowserHistoryHelper).get() as CacheStore,
            (latch as Provider<Any>).get() as BackgroundExecutor)
    }
