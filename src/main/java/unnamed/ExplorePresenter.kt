/*
 * Each public method builds an RxJava chain that works on the io scheduler and delivers on the
 * main thread, registering the subscription with addDisposable so clearDisposables or detach can
 * cancel it. host and videoId share mPendingRequest, so starting either lookup cancels the other
 * one still running. Results go to the current listener through ResultRouter codes or inline
 * lambdas.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONObject

/**
 * Presenter of the explore feed and the online search: loads the feed's first page and resolves
 * the play URL of a chosen video. Results reach the screen (a DataSourceListener) through
 * ResultRouter on the main thread.
 */
class ExplorePresenter(view: BaseListener?) : PresenterBase(view) {
    /** The screen told of results; null once released. */
    val mListener: DataSourceListener?
        get() = view as? DataSourceListener

    /** The play-URL lookup still running, if any. */
    @JvmField
    var mPendingRequest: Disposable? = null

    /**
     * Cancels every subscription but keeps the screen, unlike detach.
     */
    fun clearDisposables() {
        dispose()
    }

    /** Stops the running lookups and forgets the screen. */
    fun detach() {
        mPendingRequest?.dispose()
        mPendingRequest = null
        release()
    }

    /**
     * Loads the first page of the feed: a topic is picked (VideoPageMapper as source), its first
     * page of videos is fetched and parsed; the list goes to onItemsLoaded, a failure to
     * onUploadError.
     */
    fun load(activity: FragmentActivity) {
        val task = CreatePlaylistTask()
        // VideoPageMapper kind 1 is the source; its value is replaced by 1 before kind 2 expands
        // it into an Observable and kind 0 maps each result.
        val d = RxObservable.create(VideoPageMapper(task, 1))
            .map { 1 as Any }
            .flatMap { VideoPageMapper(task, 2).apply(it) as Observable<Any> }
            .map(VideoPageMapper(task, 0))
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.ioScheduler)
            .subscribe(ResultRouter(this, 6), ResultRouter(this, 7))
        addDisposable(d)
    }

    /**
     * Resolves a video of a video host (srcType 0) by its id: the host's video JSON is fetched and
     * parsed (UrlParseTask kind 18); the item with its play URL goes to onEventReceived, a failure
     * to onDeleteError.
     */
    fun host(activity: FragmentActivity, host: String, id: Int) {
        // Only the latest lookup reaches the screen: a previous one still running is disposed
        // first.
        mPendingRequest?.dispose()
        val d = VideoRepository.getInstance().fetchByPage(id, host)
            .map { json -> UrlParseTask(host, 18).apply(json) as Any }
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.ioScheduler)
            .subscribe(ResultRouter(this, 10), ResultRouter(this, 11))
        // The handle is also in the composite, so clearDisposables and detach both cancel it.
        mPendingRequest = d
        addDisposable(d)
    }

    /**
     * Resolves a feed video (srcType 1) by its video id from the site's player metadata; the URL
     * goes to onKeyValueChanged(videoID, url), a failure to onDeleteError.
     */
    fun videoId(activity: FragmentActivity, videoID: String) {
        mPendingRequest?.dispose()
        val d = VideoRepository.getInstance().fetchByUrl(ApiConfig.baseUrl() + "player/metadata/video/" + videoID)
            .map { json -> streamUrlOf(json) }
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.ioScheduler)
            .subscribe({ url ->
                mPendingRequest = null
                mListener?.onKeyValueChanged(videoID, url)
            }, { e ->
                mPendingRequest = null
                mListener?.onDeleteError(e)
            })
        mPendingRequest = d
        addDisposable(d)
    }

    companion object {
        /** The adaptive ("auto") stream of a player metadata JSON; throws when there is none. */
        @JvmStatic
        fun streamUrlOf(json: String): String {
            // Example: a qualities object whose auto array starts with an object having url u
            // returns u; a missing auto array, first entry or url key leaves the empty string,
            // which the check below rejects.
            val qualities = JSONObject(json).optJSONObject("qualities") ?: throw RuntimeException("no qualities?")
            val auto = qualities.optJSONArray("auto")
            val url = auto?.optJSONObject(0)?.optString("url", "") ?: ""
            if (MediaUtils.isEmpty(url)) throw RuntimeException("no stream url?")
            return url
        }
    }
}
