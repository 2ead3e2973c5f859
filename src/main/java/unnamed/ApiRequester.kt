/*
 * Starts background loads for a presenter and sends their results back on the main thread. Each
 * load method builds the same chain: a task object goes into RxObservable.create, a converter in
 * map transforms its output, the work runs on the computation scheduler, and the result is
 * delivered on the main thread. The chain is subscribed with a pair of consumers that receive this
 * requester, and the subscription is registered through addDisposable. The companion methods do
 * the same for a requester passed in. handleErrorResponse turns HTTP error bodies into the
 * specific exceptions handed to the view.
 */
package unnamed

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.error.LimitExceededException
import app.error.StateException
import java.lang.ref.SoftReference
import org.json.JSONObject
import retrofit2.adapter.rxjava3.HttpException

/**
 * requestType is fixed at construction and is read only by fetchForType to choose a branch;
 * baseListener goes straight to PresenterBase.
 */
open class ApiRequester(baseListener: BaseListener?, val requestType: Int) : PresenterBase(baseListener) {
    open fun loadUrl(url: String) {
        // In RxJava terms, subscribeOn applies to the source wherever it sits in the chain, so the
        // task and the map conversion both run on the computation scheduler. Only the consumers
        // after observeOn run on the main thread. The first consumer takes items and the second
        // takes errors, following the subscribe(onNext, onError) shape.
        val d = RxObservable.create(
            UrlParseTask(url, 5),
        )
            .map(TypedConverter.CONVERTER_STRING)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                ActionConsumer(
                    this,
                    url,
                    9,
                ),
                ActionConsumer(
                    this,
                    url,
                    10,
                ),
            )
        // Nothing else keeps d, so this hand-off is the only reference to the subscription that
        // this code leaves behind.
        addDisposable(d)
    }

    open fun loadFile(path: String) {
        val d = RxObservable.create(
            UrlParseTask(path, 22),
        )
            .map(MultiTypeCallback.TYPE_28)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                ProviderCallback(this, 0),
                ProviderCallback(this, 1),
            )
        addDisposable(d)
    }

    open fun loadTabs(activity: FragmentActivity?) {
        val softRef = SoftReference<FragmentActivity?>(activity)
        val d = RxObservable.create(
            VideoCacheHelper(3),
        )
            .map(MultiTypeDispatcher.SELECTOR_3)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                ListResultConsumer(
                    this,
                    0,
                ),
                ListResultConsumer(
                    this,
                    1,
                ),
            )
        addDisposable(d)
    }

    /**
     * catId goes only into the source, so each call starts its own independent load; calling twice
     * with the same id runs two.
     */
    open fun fetchCategory(activity: FragmentActivity?, catId: Int) {
        val softRef = SoftReference<FragmentActivity?>(activity)
        val d = RxObservable.create(
            JsonWriter(catId),
        )
            .map(TypedConverter.CONVERTER_LIST_D)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                RecordErrorConsumer(
                    this,
                    0,
                ),
                RecordErrorConsumer(
                    this,
                    1,
                ),
            )
        addDisposable(d)
    }

    open fun fetchForType() {
        // Only the exact value 9 takes the first branch, and every other requestType, 0 included,
        // takes the second. The branches differ in the last MediaFolderLoader argument (1 versus
        // 0), the FeatureHandler argument and the consumer class.
        when (requestType) {
            9 -> {
                val d = RxObservable.create(
                    MediaFolderLoader(1, false, false, 1),
                )
                    .map(FeatureHandler(16))
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .subscribe(
                        MediaListConsumer(
                            this,
                            2,
                        ),
                        MediaListConsumer(
                            this,
                            3,
                        ),
                    )
                addDisposable(d)
            }

            else -> {
                val d = RxObservable.create(
                    MediaFolderLoader(1, false, false, 0),
                )
                    .map(FeatureHandler(18))
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .subscribe(
                        DefaultConsumer(
                            this,
                            2,
                        ),
                        DefaultConsumer(
                            this,
                            3,
                        ),
                    )
                addDisposable(d)
            }
        }
    }

    open fun saveTabBitmap(tabID: String, bitmap: Bitmap) {
        // TaskHolder appears twice: the form carrying tabID and bitmap is the source, and the form
        // carrying tabID and this requester is the item consumer. ThumbnailObserver takes errors.
        val d = RxObservable.create(
            TaskHolder(tabID, bitmap),
        )
            .map(TypedConverter.CONVERTER_STRING)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                TaskHolder(
                    9,
                    tabID,
                    this,
                ),
                ThumbnailObserver(this, 6),
            )
        addDisposable(d)
    }

    open fun loadMediaBundle(
        activity: FragmentActivity, info: MediaResult,
        videos: ArrayList<*>, images: ArrayList<*>, audios: ArrayList<*>,
    ) {
        val softRef = SoftReference<FragmentActivity?>(activity)
        val params = DownloadHelper().apply {
            // The params object holds the activity only through the SoftReference, so the chain
            // does not keep it strongly reachable; under memory pressure it may be cleared and
            // read back as null.
            baseDir = softRef
            rewardFullDir = info
            videoBrandDir = videos
            splashDir = images
            defaultDir = audios
        }
        val d = RxObservable.create(
            params,
        )
            .map(TypedConverter.CONVERTER_OBJECT_B)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                ForwardConsumer(
                    this,
                    1,
                ),
                ImpressionHolder(videos, images, audios, this),
            )
        addDisposable(d)
    }

    companion object {
        /**
         * Works like the instance loads, but the caller supplies the requester whose addDisposable
         * receives the subscription. url may be null and is passed unchecked to the source and to
         * the error consumer.
         */
        @JvmStatic
        fun fetchData(requester: ApiRequester, url: String?) {
            val d = RxObservable.create(
                UrlParseTask(url, 24),
            )
                .map(TypedConverter.CONVERTER_ARGS_DATA)
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(
                    ForwardConsumer(
                        requester,
                        6,
                    ),
                    ActionConsumer(
                        requester,
                        url,
                        8,
                    ),
                )
            requester.addDisposable(d)
        }

        /**
         * Chooses which exception reaches the view for tabID. A true lock or require_login flag
         * gives StateException. Otherwise, a status containing "fail" together with a message
         * containing "found" gives LimitExceededException, and anything else forwards e. For
         * example, {"status":"failed","message":"not found"} yields LimitExceededException,
         * because both checks are substring matches, while adding "lock":true yields
         * StateException. The wrapped exceptions carry the raw body text.
         */
        @JvmStatic
        fun handleErrorResponse(requester: ApiRequester, e: Throwable, tabID: String?) {
            // These starting values mean that a non-HTTP error, a missing body or a parse failure
            // all end in forwarding e unchanged.
            var json = ""
            var hasAccessCode = false
            var accessRequired = false
            var verificationRequired = false
            // Inspect the JSON error body of HTTP failures
            try {
                if (e is HttpException) {
                    e.code()
                    e.message
                    val resp = e.response()
                    if (resp != null) {
                        val errBody = resp.errorBody()
                        if (errBody != null) {
                            // ResponseBody.string() reads the whole body and can be consumed only
                            // once. An IOException here is swallowed by the catch below and leaves
                            // every flag false.
                            json = errBody.string()
                            if (json == null) json = ""
                        }
                    }

                    if (MediaUtils.isNotEmpty(json)) {
                        // JSONObject throws on text that is not a JSON object, and the flags are
                        // assigned only after this line, so such a body changes nothing. The opt
                        // reads fall back to their defaults when a key is missing.
                        val jobj = JSONObject(json)
                        accessRequired = jobj.optBoolean("lock", false)
                        verificationRequired = jobj.optBoolean("require_login", false)
                        val statusStr = jobj.optString("status", "")
                        val msgStr = jobj.optString("message", "")
                        hasAccessCode = statusStr.contains("fail") && msgStr.contains("found")
                    }
                }
            } catch (ignored: Throwable) {
            }

            // The view is cast, not checked, so it must be null or an ErrorListener; a null view
            // drops the error with no callback.
            if (accessRequired || verificationRequired) {
                (requester.view as ErrorListener?)?.onError(
                    tabID, StateException(
                        json
                    )
                )
            } else if (hasAccessCode) {
                (requester.view as ErrorListener?)?.onError(
                    tabID, LimitExceededException(
                        json
                    )
                )
            } else {
                (requester.view as ErrorListener?)?.onError(tabID, e)
            }
        }

        /**
         * arg goes both to the source and to BrowserHistoryHelper, the item consumer, which also
         * gets url.
         */
        @JvmStatic
        fun fetchUrlWithArg(requester: ApiRequester, url: String?, arg: String?) {
            val d = RxObservable.create(
                UrlParseTask(url, arg)
            )
                .map(TypedConverter.CONVERTER_STRING_C)
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(
                    BrowserHistoryHelper(
                        requester,
                        arg,
                        3,
                        url,
                    ),
                    ActionConsumer(
                        requester,
                        url,
                        1,
                    ),
                )
            requester.addDisposable(d)
        }

        /**
         * textData!! throws NullPointerException on the caller's thread before any chain exists,
         * so a null input starts nothing and adds no disposable.
         */
        @JvmStatic
        fun fetchInfo(requester: ApiRequester, textData: TextData?) {
            val d = RxObservable.create(
                MultiModeAdapter(textData!!),
            )
                .map(TypedConverter.CONVERTER_OBJECT_A)
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(
                    ForwardConsumer(
                        requester,
                        0,
                    ),
                    TaskHolder(
                        13,
                        textData,
                        requester,
                    ),
                )
            requester.addDisposable(d)
        }
    }
}
