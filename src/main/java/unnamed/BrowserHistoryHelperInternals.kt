// Parked out of BrowserHistoryHelper.kt: roles of the minifier-merged BrowserHistoryHelper that copy
// library internals under other names: the Crashlytics session-id store helper (FileStorage
// constructor, used only by CachedValueStore, itself out of the build), the Firebase datatransport /
// Crashlytics CacheStore and LogTarget providers (get()), Guava's ToStringHelper (label constructor and
// toString), a grouping collector (accept(map, value)) and the factories it used (EmptyFactory,
// KeyedFactory); none of these classes is in the served libraries and no caller in the build uses them.
// Also the t_browser_history DAO role (database constructor and getAll), whose work
// app.browser2.BrowserHistoryDao (SN_Impl.historyDao()) does for every caller; it needs the missing
// HistorySqlStatement and has no caller. Kept verbatim as members of the class they came from.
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

    constructor(db: BrowserDatabaseImpl) {
        idx = 0
        stamp = db
        speed = MultiEntityInsertionAdapter(db, 0)
        headText = HistorySqlStatement(db, 0)
        HistorySqlStatement(db, 1)
        EntityWriteAdapter(db, 0)
    }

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
            val _result: ArrayList<BrowserHistory> = ArrayList<BrowserHistory>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: BrowserHistory
                _item = BrowserHistory()
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                _item.id = _tmpId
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
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * headText and speed point at the same holder, and toString walks the chain from it.
     */
    constructor(label: String) {
        idx = 5
        val holder = TaskHolder(26, false)
        headText = holder
        speed = holder
        stamp = label
    }

    constructor(existingTable: FileStorage) {
        idx = 1
        speed = null
        headText = null
        stamp = existingTable
    }

    /**
     * idx 6 builds a CacheStore. Every other idx falls through to the else branch, which only
     * works when the fields hold the ImpressionHolder, FileStorage and ValueHolder layout; any
     * other layout throws ClassCastException.
     */
    override fun get(): Any {
        return when (idx) {
            6 -> CacheStore(
                (stamp as ContextHolder).context as Context?,
                (speed as ClockProvider).get() as Clock2?,
                (headText as IndexedLambda).get() as Settings?
            )
            else -> {
                val first = IndexedLambda(24)
                val second = IndexedLambda(21)
                val store = (stamp as ImpressionHolder).get() as ImpressionStore?
                val storageContext = (speed as FileStorage).get() as StorageContext?
                val runner = (headText as ValueHolder).get() as TaskRunner?
                LogTarget(first, second, store, storageContext, runner)
            }
        }
    }

    override fun toString(): String = when (idx) {
        5 -> {
            val head: StringBuilder = StringBuilder(32)
            head.append(stamp as String?)
            head.append('{')
            // The holder built in the label constructor acts as the head, so its own first value
            // is never printed; printing starts at its second.
            var curr: TaskHolder? = (speed as TaskHolder).second as TaskHolder?
            var speed: String? = ""
            while (curr != null) {
                val item: Any? = curr.first
                head.append(speed)
                // For an array, deepToString of a one-element wrapper gives "[[1, 2]]". Dropping
                // the first and last character appends "[1, 2]", so nested arrays print their
                // contents.
                if (item != null && item.javaClass.isArray) {
                    val itemStr: String = Arrays.deepToString(arrayOf<Any?>(item))
                    head.append(itemStr, 1, itemStr.length - 1)
                } else {
                    head.append(item)
                }
                curr = curr.second as TaskHolder?
                speed = ", "
            }
            head.append('}')
            head.toString()
        }
        else -> super.toString()
    }

    /**
     * Groups values into a map. headText maps a value to its key, stamp creates the collection the
     * first time a key appears, and speed maps the value to the element added. Repeated values are
     * added again unless the collection rejects duplicates.
     */
    override fun accept(first: Any?, value: Any?) {
        val map: MutableMap<Any?, Any?> = first as MutableMap<Any?, Any?>
        val key: Any? = (headText as Mapper).apply(value)
        var collection = map[key] as MutableCollection<Any?>?
        if (collection == null) { // create a new collection
            collection = (stamp as Mapper).apply(key) as MutableCollection<Any?>
            map[key] = collection
        }
        collection.add((speed as Mapper).apply(value))
    }
}
