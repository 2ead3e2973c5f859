// Parked out of BrowserHistoryHelper.kt: roles of the minifier-merged BrowserHistoryHelper that copy
// library internals under other names: the Firebase datatransport / Crashlytics CacheStore and
// LogTarget providers (get()) and the factories EmptyFactory and KeyedFactory; none of these classes is
// in the served libraries and no caller in the build uses them. Also the t_browser_history DAO role
// (database constructor and getAll), whose work app.browser2.BrowserHistoryDao (SN_Impl.historyDao())
// does for every caller; it needs the missing HistorySqlStatement and has no caller. Kept verbatim as
// members of the class they came from.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import android.content.Context
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.browser.BrowserHistory
import app.browser2.SN_Impl as BrowserDatabaseImpl
import java.util.ArrayList
import java.util.Arrays

/* class BrowserHistoryHelper : EmitterSource<Any>, java.util.function.Supplier<Any>, PairAcceptor, io.reactivex.rxjava3.functions.Consumer<Any> */
object BrowserHistoryHelperInternals {
    companion object {
        @JvmField
        val emptyFactory = EmptyFactory(0)
        @JvmField
        val keyedFactory = KeyedFactory(3)
    }

    /**
     * stamp keeps the database that getAll casts back; speed and headText keep helpers built on
     * the same database.
     */
    constructor(db: BrowserDatabaseImpl) {
        idx = 0
        stamp = db
        speed = MultiEntityInsertionAdapter(db, 0)
        headText = HistorySqlStatement(db, 0)
        HistorySqlStatement(db, 1)
        EntityWriteAdapter(db, 0)
    }

    /**
     * Reads every row of t_browser_history into a new list, one BrowserHistory per row; an empty
     * table gives an empty list, not null.
     */
    fun getAll(): ArrayList<BrowserHistory> {
        // Rows come back newest first. The acquired statement must be released, which the finally
        // block does.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM t_browser_history ORDER BY time DESC", 0)
        val db: RoomDatabase = stamp as BrowserDatabaseImpl
        // This read blocks, so it must not run inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // A missing column throws here, before any row is read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfHostUrl: Int = getColumnIndexOrThrow(_cursor, "hostUrl")
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
            // Sized to the row count up front, so adding the rows never grows the list.
            val _result: ArrayList<BrowserHistory> = ArrayList<BrowserHistory>(_cursor.count)
            // Each pass reads one row, and the loop ends after the last row; with no rows the list
            // stays empty.
            while (_cursor.moveToNext()) {
                val _item: BrowserHistory
                _item = BrowserHistory()
                val _tmpId: Long
                // id and time are read as plain longs, with no null check.
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                _item.id = _tmpId
                // Nullable text columns are tested with isNull first, so a NULL title, url or
                // hostUrl becomes a null field rather than being read as a string.
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                _item.title = _tmpTitle
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                _item.url = _tmpUrl
                val _tmpHostUrl: String?
                if (_cursor.isNull(_cursorIndexOfHostUrl)) {
                    _tmpHostUrl = null
                } else {
                    _tmpHostUrl = _cursor.getString(_cursorIndexOfHostUrl)
                }
                _item.hostUrl = _tmpHostUrl
                val _tmpTime: Long
                _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                _item.time = _tmpTime
                _result.add(_item)
            }
            // The finally block still runs after this return, so the cursor and the statement are
            // released before the caller receives the list.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * idx 6 builds a CacheStore. Every other idx falls through to the else branch, which only
     * works when the fields hold the ImpressionHolder, FileStorage and ValueHolder layout; any
     * other layout throws ClassCastException.
     */
    override fun get(): Any {
        // Each field is cast and asked for its value at call time, so every call builds a new
        // object.
        return when (idx) {
            // The context, clock and settings are read from stamp, speed and headText, in that
            // order.
            6 -> CacheStore(
                (stamp as ContextHolder).context as Context?,
                (speed as ClockProvider).get() as Clock2?,
                (headText as IndexedLambda).get() as Settings?
            )
            else -> {
                // Both IndexedLambda objects are made afresh on each call and become LogTarget's
                // first two arguments.
                val first = IndexedLambda(24)
                val second = IndexedLambda(21)
                // Each holder's value may come back null, as the nullable casts allow, and is
                // passed on to LogTarget as it is.
                val store = (stamp as ImpressionHolder).get() as ImpressionStore?
                val storageContext = (speed as FileStorage).get() as StorageContext?
                val runner = (headText as ValueHolder).get() as TaskRunner?
                LogTarget(first, second, store, storageContext, runner)
            }
        }
    }
}
