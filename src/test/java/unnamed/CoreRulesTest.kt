/*
 * Tests small shared utilities under Robolectric's clock: click throttling per key, preferences
 * read through the held application context, RxJava scheduling with disposal on release, and
 * duration and file name formatting.
 */
package unnamed

import android.app.Application
import android.os.SystemClock
import java.lang.ref.SoftReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreRulesTest {
    @Test
    fun clickThrottleDropsRepeatsWithinTheWindowOnly() {
        // The first call for a key is not blocked, and its 1000 ms window starts.
        assertFalse(ClickThrottle.isBlocked(1000L, "row_3"))
        // SystemClock.sleep advances Robolectric's clock at once; at 999 ms row_3 is still inside
        // its window.
        SystemClock.sleep(999)
        assertTrue(ClickThrottle.isBlocked(1000L, "row_3"))
        // Another key has its own window, so row_4 is allowed.
        assertTrue(ClickThrottle.allow(1000L, "row_4"))
        SystemClock.sleep(1)
        // At exactly 1000 ms the row_3 window has passed, so tryAcquire succeeds and starts a new
        // one.
        assertTrue(ClickThrottle.tryAcquire(1000L, "row_3"))
        // Right after the acquire, row_3 is no longer allowed.
        assertFalse(ClickThrottle.isAllowed("row_3"))
    }

    @Test
    fun preferenceWrittenWithAContextIsReadThroughTheHeldAppContext() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the held context that calls with a null context fall back to.
        ContextHolder.contextRef = SoftReference(app)
        PrefsStore.putBoolean(app, "qwefreobvmt06bnt", true)
        PrefsStore.putInt(app, 7, "zdvqrgrmbm05mmi")
        // A read with a null context must see the value written with the application context.
        assertTrue(PrefsStore.getBoolean(null, "qwefreobvmt06bnt", false))
        assertEquals(7, PrefsStore.getInt(ContextHolder.getAppContext(), -1, "zdvqrgrmbm05mmi"))
        // A key that was never written returns the given default.
        assertEquals("UNKNOWN", PrefsStore.getString(app, "salfkjraf25se", "UNKNOWN"))
    }

    @Test
    fun sourceRunsOnIoAndResultsArriveOnTheMainThreadUntilReleased() {
        val received = ArrayList<Any>()
        val presenter = PresenterBase(null)
        presenter.addDisposable(RxObservable.create<Any> { e -> e.onNext(Thread.currentThread().name); e.onComplete() }
            .subscribeOn(RxSchedulers.ioScheduler)
            .observeOn(MainScheduler.mainThread())
            .subscribe { received.add(it) })
        val deadline = System.currentTimeMillis() + 5000
        // Results posted from the io thread run only when the main looper is idled here, for at
        // most 5 s.
        while (received.isEmpty() && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper()
        // RxJava's io threads are named RxCachedThreadScheduler-N, so this shows the source ran on
        // io.
        assertTrue(received.single().toString().startsWith("RxCachedThreadScheduler"))
        var pending: Emitter<Any>? = null
        // The source keeps its emitter and emits nothing, so the subscription stays open.
        presenter.addDisposable(RxObservable.create<Any> { e -> pending = e }.subscribe { received.add(it) })
        // release must dispose every added subscription, which the emitter then reports.
        presenter.release()
        assertTrue(pending!!.isDisposed)
        assertEquals(1, received.size)
    }

    @Test
    fun durationsAndFileNames() {
        // 65 000 ms is 1 min 5 s, shown as 01:05. For 3 725 000 ms (1 h 2 min 5 s) the compact
        // form leaves the hour unpadded, while the Hms form pads it.
        assertEquals("01:05", MediaUtils2.formatDurationCompact(65_000L))
        assertEquals("1:02:05", MediaUtils2.formatDurationCompact(3_725_000L))
        assertEquals("01:02:05", MediaUtils2.formatDurationHms(3_725_000L))
        assertEquals("a_b_ c", MediaUtils2.safeTitle(MediaUtils2.sanitizeFileName(" a/b:\n c ")))
    }
}
