/*
 * Serves several roles chosen by which constructor built it: toggling a bookmark for a url as an
 * emitter source, sending a parse-cache result into a platform-specific download pipeline,
 * printing a labelled linked chain, and grouping values into a map of collections. The three
 * untyped fields hold different types per role and are cast where they are used, so each method
 * works only on an instance whose fields were set by the matching constructor. Pipeline work runs
 * on the io scheduler and is delivered on the main thread, and each pipeline's disposable is
 * handed to the parser.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.browser.BrowserBookmark
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Arrays

class BrowserHistoryHelper : EmitterSource<Any>, PairAcceptor, io.reactivex.rxjava3.functions.Consumer<Any> {
    /**
     * Role tag set by every constructor; only toString reads it, and only the value 5 gets custom
     * text.
     */
    @JvmField
    val idx: Int
    /**
     * Title, parser, label or storage depending on the constructor; unlike headText and speed it
     * cannot be reassigned.
     */
    @JvmField
    val stamp: Any?
    @JvmField
    var headText: Any?
    @JvmField
    var speed: Any?

    constructor(first: Any?, second: Any?, index: Int, third: Any?) {
        // Arguments land out of order: first goes to stamp, second to speed, third to headText,
        // which matters for grouping, where headText maps the key, stamp builds the collection and
        // speed maps the value.
        idx = index
        stamp = first
        speed = second
        headText = third
    }

    /**
     * Removes the bookmark with the current url if one exists, otherwise adds it;
     * emits true when a bookmark was added.
     */
    override fun subscribe(emitter: Emitter<Any>) {
        val start: Long
        val pp: Context?
        val iterator: Iterator<*>
        // A failure while reading the clock, context or entries is reported through onError, and
        // the early return keeps onComplete from following it.
        try {
            start = System.currentTimeMillis()
            pp = ContextHolder.getAppContext()
            iterator = AbstractEncoder.getAllEntries().iterator()
        } catch (e: Throwable) {
            emitter.onError(e)
            return
        }
        try {
            val urlStr = speed as String?
            var bx: BrowserBookmark? = null
            // Linear scan that keeps the first bookmark whose url equals speed; == on nullable
            // strings means a null url matches a bookmark whose url is also null.
            while (iterator.hasNext()) {
                val item = iterator.next() as BrowserBookmark
                if (item.url == urlStr) {
                    bx = item
                    break
                }
            }
            var added = true
            if (bx != null) {
                AbstractEncoder.deleteRecordById(bx.id)
                added = false
            } else {
                // With the title, url, host constructor this passes time, url, host, title in that
                // order.
                AbstractEncoder.insertHistory(
                    start,
                    urlStr,
                    headText as String?,
                    stamp as String?
                )
            }
            // Without a context no broadcast is sent, but the toggle result is still emitted.
            if (pp != null) {
                val intent = Intent()
                intent.action = "zx04mcnvasdfqoruhf"
                intent.putExtra("cvrg06wrebt", "page_browser_using")
                LocalBroadcastManager.getInstance(pp).sendBroadcast(intent)
            }
            System.currentTimeMillis()
            // Exactly one value precedes completion; a failing delete or insert skips both and
            // goes to onError instead.
            emitter.onNext(added)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    constructor(title: String, url: String, host: String) {
        idx = 2
        stamp = title
        speed = url
        headText = host
    }

    /**
     * t is the parse-cache lookup's result (UrlParseTask kind 6): a usable cached result goes
     * straight to the parser's screen like a pipeline's result. Otherwise the platform string in
     * speed picks a pipeline, and an unknown platform does nothing.
     */
    override fun accept(t: Any) {
        // A value of another type makes this cast throw inside accept itself, not through any
        // pipeline's error consumer.
        val har: VideoEntryHolder = t as VideoEntryHolder
        val parser = stamp as ApiRequester
        if (har.isCached) {
            // Uses the same consumer kind, 2, as the last pipeline's success path, so a cached
            // result and a fresh one arrive the same way.
            ForwardConsumer(parser, 2).accept(har)
        } else {
            val platform = speed as String
            val url = headText as String?
            when (platform) {
                "xvideos" -> {
                    // Every branch subscribes on the io scheduler and observes on the main thread,
                    // so fetching and mapping stay off the UI thread while both consumers run on
                    // it.
                    val disposable: Disposable = VideoRepository.getInstance()
                        .fetchByUrl(url)
                        .map(UrlParseTask(url, 10))
                        .flatMap(flatMapperOf(UrlParseTask(url, 9)))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ForwardConsumer(parser, 13), ActionConsumer(parser, url, 21))
                    // Registering with the parser lets it dispose the request together with its
                    // own other subscriptions.
                    parser.addDisposable(disposable)
                }
                "twitter" -> {
                    val disposable: Disposable = RxObservable.create(UrlParseTask(url, 12))
                        .map(TypedConverter.CONVERTER_STRING)
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ActionConsumer(parser, url, 17), ActionConsumer(parser, url, 18))
                    parser.addDisposable(disposable)
                }
                "tiktok" -> {
                    val disposable: Disposable = RxObservable.create(UrlParseTask(url, 8))
                        .map(TypedConverter.CONVERTER_OBJECT_H)
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ActionConsumer(parser, url, 14), ActionConsumer(parser, url, 15))
                    parser.addDisposable(disposable)
                }
                "pornhub" -> {
                    // The same holder instance goes to the first map and to HolderOutputMapper, so
                    // whatever the first step records in it is visible to the later step.
                    val video = ImpressionHolder()
                    video.latch = -1L
                    val disposable: Disposable = VideoRepository.getInstance()
                        .fetchByUrl(url)
                        .map(VideoInfoParser2(video))
                        .flatMap(ParserLambda(parser, 8))
                        .map(HolderOutputMapper(video))
                        .flatMap(flatMapperOf(UrlParseTask(url, 7)))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ForwardConsumer(parser, 9), ActionConsumer(parser, url, 12))
                    parser.addDisposable(disposable)
                }
                "instagram" -> {
                    val disposable: Disposable = RxObservable.create(UrlParseTask(url, 24))
                        .map(TypedConverter.CONVERTER_ARGS_DATA)
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ForwardConsumer(parser, 3), ActionConsumer(parser, url, 2))
                    parser.addDisposable(disposable)
                }
                "peertube" -> {
                    // Takes the text after the last slash, e.g. ".../videos/watch/123" gives "123"
                    // and then 123; a trailing slash or non-numeric tail makes toInt throw here,
                    // before any pipeline exists.
                    val id = url!!.substring(url.lastIndexOf("/") + 1)
                    val idInt = id.toInt()
                    var host = ""
                    // The first entry contained in the url wins. If none matches, host stays ""
                    // and the request goes to the relative path. The video's JSON comes from the
                    // PeerTube API of that host.
                    for (h in ApiConfig.PEERTUBE_HOST_ARRAY) {
                        if (url.contains(h)) {
                            host = h
                            break
                        }
                    }
                    val disposable: Disposable = VideoRepository.getInstance()
                        .fetchByUrl(PathUtils.joinPath(host, "api/v1/videos/", idInt))
                        .map(VideoInfoParser(host, url))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ForwardConsumer(parser, 7), ActionConsumer(parser, url, 11))
                    parser.addDisposable(disposable)
                }
                "snapchat" -> {
                    val disposable: Disposable = RxObservable.create(UrlParseTask(url, 25))
                        .map(TypedConverter.CONVERTER_OBJECT_G)
                        .flatMap(flatMapperOf(FeatureHandler(25)))
                        .flatMap(flatMapperOf(UrlParseTask(url, 26)))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ForwardConsumer(parser, 10), ActionConsumer(parser, url, 13))
                    parser.addDisposable(disposable)
                }
                "dailymotion" -> {
                    // Unlike the other branches, this one starts from the service's load() rather
                    // than from the url, which enters only through the UrlParseTask map step.
                    val disposable: Disposable = DailymotionService.getInstance()
                        .load()
                        .map(UrlParseTask(url, 15))
                        .flatMap(flatMapperOf(FeatureHandler(0)))
                        .flatMap(flatMapperOf(FeatureHandler(3)))
                        .flatMap(flatMapperOf(FeatureHandler(1)))
                        .flatMap(flatMapperOf(VideoCacheHelper(27)))
                        .map(FeatureHandler(2))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.ioScheduler)
                        .subscribe(ForwardConsumer(parser, 2), ActionConsumer(parser, url, 0))
                    parser.addDisposable(disposable)
                }
            }
        }
    }

    /**
     * headText and speed start as the same holder; toString walks from that holder's second, so
     * the holder itself is never printed.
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
     * Yields text like label{a, b}; an empty chain gives label{}.
     */
    override fun toString(): String = when (idx) {
        5 -> {
            val head: StringBuilder = StringBuilder(32)
            head.append(stamp as String?)
            head.append('{')
            // Walks the singly linked TaskHolder chain through second until null.
            var curr: TaskHolder? = (speed as TaskHolder).second as TaskHolder?
            var speed: String? = ""
            while (curr != null) {
                val item: Any? = curr.first
                // The local speed, which hides the field here, is the separator: empty before the
                // first item and ", " after it.
                head.append(speed)
                if (item != null && item.javaClass.isArray) {
                    // Wrapping the item lets nested arrays print deeply, e.g. intArrayOf(1, 2)
                    // gives "[[1, 2]]", and dropping the first and last character leaves "[1, 2]".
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
     * Groups value under key headText(value) in the map passed as first, adding speed(value) to
     * that key's collection.
     */
    override fun accept(first: Any?, value: Any?) {
        val map: MutableMap<Any?, Any?> = first as MutableMap<Any?, Any?>
        val key: Any? = (headText as Mapper).apply(value)
        var collection = map[key] as MutableCollection<Any?>?
        if (collection == null) { // create a new collection
            // The stamp factory runs only the first time a key is seen; later values with an equal
            // key reuse the stored collection.
            collection = (stamp as Mapper).apply(key) as MutableCollection<Any?>
            map[key] = collection
        }
        collection.add((speed as Mapper).apply(value))
    }
}
