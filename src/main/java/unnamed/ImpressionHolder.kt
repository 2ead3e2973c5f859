/*
 * Runs four unrelated jobs, and each one casts the untyped fields to the type it expects. It can
 * wait a bounded time for an analytics event, drive a list of animators, read playlist rows from a
 * Room database, or pass an error to a view. logEvent and onEvent work as a pair: logEvent
 * installs a one-shot latch while holding the lock, and onEvent releases it when an event named
 * "_ae" arrives. The three query methods share one pattern: bind the argument, run the statement,
 * map id and name into PlaylistItem, then close the cursor and release the statement. A field of
 * the wrong type makes its method throw ClassCastException.
 */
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
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

// The four fields are shared by unrelated uses; what they hold depends on how the instance was built.
class ImpressionHolder(@JvmField var source: Any?, @JvmField var timeUnit: Any?, @JvmField var lock: Any?, @JvmField var latch: Any?) : Consumer2 {
    constructor() : this(null,null,null,null)
    /**
     * Stores the ids in lock and four 1F values in latch, leaving source and timeUnit null, so
     * applyAnimStatus returns at once on this instance.
     */
    constructor(ids:IntArray) : this(
        null,
        null,
        ids,
        floatArrayOf(1F, 1F, 1F, 1F)
    )
    companion object {
    }
    fun logEvent(bundle: Bundle?) {
        // Locking serializes callers, so only one latch exists at a time and onEvent always sees
        // the latch of the call in progress.
        synchronized (this.lock!!) {
            Objects.toString(bundle);
            Log.isLoggable("FirebaseCrashlytics", 2);
            // A fresh latch is made for each call, because a CountDownLatch cannot be reset once
            // it reaches zero.
            this.latch = CountDownLatch(1);
            (this.source as CrashReportingTask).logAnalyticsEvent(bundle)
            Log.isLoggable("FirebaseCrashlytics", 2);
            try {
                // await returns true if onEvent counted down first and false after 500 units of
                // timeUnit; either way the method goes on and clears the latch.
                if ((latch as CountDownLatch).await(500L, timeUnit as TimeUnit)) {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                }
            } catch (e: InterruptedException) {
                // interrupted while waiting; carry on without the event
            }

            // Clearing the latch makes onEvent calls that arrive after the wait return early
            // instead of counting down a stale latch.
            this.latch = null;
        }
    }

    fun onEvent(bundle: Bundle?, s: String?) {
        // Reads the field once, so a concurrent clear in logEvent cannot make it null between the
        // check and countDown.
        val latch = this.latch as CountDownLatch?
        if (latch==null){
            return
        }
        // Only the "_ae" event name releases the waiter; any other name, including null, is
        // ignored.
        if ("_ae" == s) {
            latch.countDown();
            return;
        }
    }
    fun applyAnimStatus(animStatus: AnimStatus?) {
        // A null list makes the method do nothing; otherwise every animator gets the same status.
        val ctlList =timeUnit as List<Animator>? ?:return
        val count = ctlList.size
        for (i in 0 until count) {
            val ctl = ctlList[i]
            val started = ctl.isRunning
            // ordinal 0 starts, 1 ends, 2 cancels
            when (animStatus!!.ordinal) {
                0 -> if (!started) {
                    ctl.start()
                }
                1 -> if (started) {
                    ctl.end()
                }
                2 -> if (started) {
                    ctl.cancel()
                }
            }
        }
    }
    fun createAnimators(): ArrayList<ValueAnimator> {
        // Builds one animator per delay, each pulsing 1 to 0.4 and back over 1000 ms forever, so
        // four animators start 100 ms apart.
        val delays = longArrayOf(100, 200, 300, 400)
        val ctlList:ArrayList<ValueAnimator> = arrayListOf()
        for (i in delays.indices) {
            val ctl = ValueAnimator.ofFloat(1F,0.4F,1F)
            ctl.duration = 1000
            ctl.repeatCount = ValueAnimator.INFINITE
            ctl.startDelay = delays[i]
            // The index i tells the listener which of the four animators is updating.
            ctl.addUpdateListener(ArcAnimatorUpdateListener(this,i,0))
            ctl.start()
            ctlList.add(ctl)
        }
        return ctlList
    }
    fun queryById(i1: Int): ArrayList<PlaylistItem> {
        // The statement comes from a pool and has one bind slot; the finally block releases it
        // back.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM v_pi where id = ?", 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, i1.toLong())
        val _database : AppDatabase_Impl = (source as AppDatabase_Impl)
        // Room throws here if the call runs inside a suspending transaction.
        _database.assertNotSuspendingTransaction()
        val _cursor =
            query(_database, _statement, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
            // Sized to the row count, so the list does not grow while filling.
            val _result = ArrayList<PlaylistItem>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: PlaylistItem
                _item = PlaylistItem()
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                _item.id=_tmpId
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                _item.name=_tmpName
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
    fun queryAll(): ArrayList<PlaylistItem> {
        // Has no bind slots, and rows come back sorted by ascending id.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM v_pi ORDER BY id asc", 0)
        val _database : AppDatabase_Impl = (source as AppDatabase_Impl)
        _database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(_database, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _result: ArrayList<PlaylistItem> = ArrayList<PlaylistItem>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: PlaylistItem
                _item = PlaylistItem()
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                _item.id=_tmpId
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                _item.name=_tmpName
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
    override fun accept(o: Any) {
        val rxJavaProcessThrowable = o as Throwable
        // Adds the sizes of three lists; for example, sizes 2, 1 and 3 pass 6 to the view.
        val fp = (this.source as ArrayList<Any>).size +(this.timeUnit as ArrayList<Any>).size + (this.lock as ArrayList<Any>).size
        val  javaThrowableProcessImpl =((latch as ApiRequester).view as ParseView?)
        // With no view attached, the error is dropped.
        if (javaThrowableProcessImpl !=null) {
            javaThrowableProcessImpl.onTaskInitFailed(rxJavaProcessThrowable, fp)
        }
    }
    fun getView(): View? {
        // Returns null when no reference is held or the view has been collected.
        return (source as WeakReference<*>?)?.get() as View?
    }
    fun queryByName(ig: String?):ArrayList<PlaylistItem> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM v_pi where name = ?", 1)
        var _argIndex: Int = 1
        // Under SQL rules, name = NULL is never true, so a null argument returns an empty list.
        if (ig == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, ig)
        }
        val _database : AppDatabase_Impl = source as AppDatabase_Impl
        _database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(_database, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _result: ArrayList<PlaylistItem> = ArrayList<PlaylistItem>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: PlaylistItem
                _item = PlaylistItem()
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                _item.id=_tmpId
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                _item.name=_tmpName
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
