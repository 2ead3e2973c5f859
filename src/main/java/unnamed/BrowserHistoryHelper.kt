package unnamed

import android.content.Context
import android.content.Intent
import android.database.Cursor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.browser.BrowserBookmark
import app.browser.BrowserHistory
import app.browser2.SN_Impl as BrowserDatabaseImpl
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.Arrays

/**
 * One class fills several roles, picked by idx, which each constructor fixes. stamp, speed and
 * headText hold different types per role, so every method casts them to the layout its idx
 * expects.
 */
class BrowserHistoryHelper : EmitterSource<Any>, ValueSupplier, PairAcceptor, Consumer2 {
    companion object {
        @JvmField
        val emptyFactory = EmptyFactory(0)
        @JvmField
        val keyedFactory = KeyedFactory(3)
    }

    @JvmField
    val idx: Int
    @JvmField
    val stamp: Any?
    @JvmField
    var headText: Any?
    @JvmField
    var speed: Any?

    constructor(first: Any?, second: Any?, index: Int, third: Any?) {
        idx = index
        stamp = first
        speed = second
        headText = third
    }

    constructor(db: BrowserDatabaseImpl) {
        idx = 0
        stamp = db
        speed = HistoryInsertAdapter(db, 0)
        headText = HistorySqlStatement(db, 0)
        HistorySqlStatement(db, 1)
        HistoryEntityAdapter(db, 0)
    }

    fun getAll(): ArrayList<BrowserHistory> {
        // Rows come back newest first. The acquired statement must be released, which the finally
        // block does.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM t_browser_history ORDER BY time DESC", 0)
        val db: RoomDatabase = stamp as BrowserDatabaseImpl
        // This read blocks, so it must not run inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(db, _statement, false, null)
        try {
            // A missing column throws here, before any row is read.
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfHostUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUrl")
            val _cursorIndexOfTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "time")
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

    /**
     * Removes the bookmark with the current url if one exists, otherwise adds it;
     * emits true when a bookmark was added.
     */
    override fun subscribe(emitter: Emitter<Any>) {
        val start: Long
        val pp: Context?
        val iterator: Iterator<*>
        // Setup failures are reported through onError and stop here, before any bookmark is
        // touched.
        try {
            start = System.currentTimeMillis()
            pp = AppModule.getAppContext()
            iterator = BookmarkRepository.getAllBookmarks().iterator()
        } catch (e: Throwable) {
            emitter.onError(e)
            return
        }
        try {
            val urlStr = speed as String?
            var bx: BrowserBookmark? = null
            while (iterator.hasNext()) {
                val item = iterator.next() as BrowserBookmark
                // == is equals and null-safe, so a null url matches the first bookmark whose url
                // is also null.
                if (item.url == urlStr) {
                    bx = item
                    break
                }
            }
            // Toggle: an existing match is deleted and reported as false. Otherwise a bookmark is
            // added and reported as true.
            var added = true
            if (bx != null) {
                BookmarkRepository.deleteBookmark(bx.id)
                added = false
            } else {
                BookmarkRepository.addBookmark(
                    start,
                    urlStr,
                    headText as String?,
                    stamp as String?
                )
            }
            // The broadcast is sent after either change, and only when an app context was
            // available.
            if (pp != null) {
                val intent = Intent()
                intent.action = "zx04mcnvasdfqoruhf"
                intent.putExtra("cvrg06wrebt", "page_browser_using")
                LocalBroadcastManager.getInstance(pp).sendBroadcast(intent)
            }
            System.currentTimeMillis()
            // Exactly one value is emitted, then the stream completes.
            emitter.onNext(added)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    constructor(existingTable: FileStorage) {
        idx = 1
        speed = null
        headText = null
        stamp = existingTable
    }

    /**
     * subscribe reads speed as the url to match against bookmarks.
     */
    constructor(title: String, url: String, host: String) {
        idx = 2
        stamp = title
        speed = url
        headText = host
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

    /**
     * An error result only reaches the listener, if one is set. Otherwise the platform string in
     * speed picks a pipeline, and an unknown platform does nothing.
     */
    override fun accept(t: Any?) {
        val har: ResponseResult = t as ResponseResult
        val parser = stamp as ParseController
        if (har.hasError()) { //说明解析出问题了
            val listener = parser.errorListener as ErrorListener?
            listener?.onError(har)
        } else {
            val platform = speed as String
            val url = headText as String?
            when (platform) {
                "xvideos" -> {
                    // Each pipeline works on the background scheduler and delivers on the main
                    // thread. Its subscription is registered with the parser so it can be disposed
                    // with it.
                    val disposable: Disposable = AppModule.getSharedInstance()
                        .fetchPage(url)
                        .map(UrlLambda(url, 10))
                        .flatMap(UrlLambda(url, 9))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ParserLambda(parser, 13), ParserUrlLambda(parser, url, 21))
                    parser.addDisposable(disposable)
                }
                "twitter" -> {
                    val disposable: Disposable = RxObservable.create(UrlLambda(url, 12))
                        .map(ResultMappers.TWITTER)
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ParserUrlLambda(parser, url, 17), ParserUrlLambda(parser, url, 18))
                    parser.addDisposable(disposable)
                }
                "tiktok" -> {
                    val disposable: Disposable = RxObservable.create(UrlLambda(url, 8))
                        .map(ResultMappers.TIKTOK)
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ParserUrlLambda(parser, url, 14), ParserUrlLambda(parser, url, 15))
                    parser.addDisposable(disposable)
                }
                "pornhub" -> {
                    // This single holder is shared by both mappers around the parser step. It
                    // starts at -1.
                    val video = ValueHolder()
                    video.longValue = -1L
                    val disposable: Disposable = AppModule.getSharedInstance()
                        .fetchPage(url)
                        .map(HolderInputMapper(video))
                        .flatMap(ParserLambda(parser, 8))
                        .map(HolderOutputMapper(video))
                        .flatMap(UrlLambda(url, 7))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ParserLambda(parser, 9), ParserUrlLambda(parser, url, 12))
                    parser.addDisposable(disposable)
                }
                "instagram" -> {
                    val disposable: Disposable = RxObservable.create(UrlLambda(url, 24))
                        .map(ResultMappers.INSTAGRAM)
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ParserLambda(parser, 3), ParserUrlLambda(parser, url, 2))
                    parser.addDisposable(disposable)
                }
                "peertube" -> {
                    // The id is the text after the last '/', so ".../watch/42" gives 42. A null
                    // url, a trailing slash or a non-numeric id throws here, in accept itself, not
                    // through the stream's error consumer.
                    val id = url!!.substring(url.lastIndexOf("/") + 1)
                    val idInt = id.toInt()
                    var host = ""
                    // The first entry contained in the url wins. If none matches, host stays ""
                    // and is still passed on.
                    for (h in ApiConfig.PEERTUBE_HOST_ARRAY) {
                        if (url.contains(h)) {
                            host = h
                            break
                        }
                    }
                    PeertubeSession.updateHost(host)
                    val disposable: Disposable = AppModule.getSharedInstance()
                        .loadVideoInfo(idInt, host)
                        .map(PeertubeMapper(host, url))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ParserLambda(parser, 7), ParserUrlLambda(parser, url, 11))
                    parser.addDisposable(disposable)
                }
                "snapchat" -> {
                    val disposable: Disposable = RxObservable.create(UrlLambda(url, 25))
                        .map(ResultMappers.SNAPCHAT)
                        .flatMap(IndexedLambda(25))
                        .flatMap(UrlLambda(url, 26))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ParserLambda(parser, 10), ParserUrlLambda(parser, url, 13))
                    parser.addDisposable(disposable)
                }
                "dailymotion" -> {
                    val disposable: Disposable = DailymotionService.getInstance()
                        .load()
                        .map(UrlLambda(url, 15))
                        .flatMap(IndexedLambda(0))
                        .flatMap(IndexedLambda(3))
                        .flatMap(IndexedLambda(1))
                        .flatMap(SelectorLambda(27))
                        .map(IndexedLambda(2))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ParserLambda(parser, 2), ParserUrlLambda(parser, url, 0))
                    parser.addDisposable(disposable)
                }
            }
        }
    }
}
