/*
 * Routes one Rx callback to one of many behaviours chosen by caseId, so the same class acts as
 * success handler, error handler or next step of a request chain. Several branches start an Rx
 * pipeline and subscribe new ActionConsumer instances with other case ids, passing along the same
 * presenter and url. Each pipeline does its work on the computation scheduler, delivers on the
 * main thread, and is added to the presenter's disposables. Error branches hand the Throwable to
 * the presenter's view when it is an ErrorListener. The link branch shares state through the
 * InstagramCookieJar singleton, whose cookies are overwritten before each request.
 */
package unnamed
import unnamed.TypedConverter.Companion.CONVERTER_OBJECT_E
import unnamed.TypedConverter.Companion.CONVERTER_GUEST_TOKEN

import app.error.InvalidArgumentException
import java.util.HashMap

/**
 * caseId is fixed at construction, so one instance always runs the same branch; url is passed to
 * every error report and to each follow-up consumer.
 */
class ActionConsumer(
    val presenter: ApiRequester,
    val url: String?,
    val caseId: Int
) : Consumer2 {
    /**
     * The type of item depends on caseId: a Throwable for the error cases, a VideoLink for 5, a
     * String for 9 and 17, and a TikTokLink for 14; any other type throws ClassCastException at
     * the cast.
     */
    override fun accept(item: Any) {
        when (caseId) {
            0 -> {
                // If the view is null, the safe call skips onError; a non-null view that is not an
                // ErrorListener makes the cast throw.
                val error = item as Throwable
                (presenter.view as ErrorListener?)?.onError(url, error)
            }

            // The item is ignored here; only the stored url is fetched.
            1 -> ApiRequester.fetchData(presenter, url)

            // parse the url; the result goes to case 5, an error to case 6
            2 -> {
                presenter.addDisposable(
                    RxObservable.create(UrlParseTask(url, 0))
                        .map(CONVERTER_OBJECT_E)
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(
                            RxSchedulers
                                .computationScheduler
                        )
                        .subscribe(
                            ActionConsumer(
                                presenter,
                                url, 5
                            ), ActionConsumer(presenter, url, 6)
                        )
                )
            }

            // Cases 3 and 4 both pass the failure and the url to the shared error handler.
            3, 4 -> ApiRequester.handleErrorResponse(presenter, item as Throwable, url)

            // parsed VideoLink: post a media query without cookies, or fetch its info with them
            5 -> {
                val video = item as VideoLink
                // An empty cookie string selects the anonymous POST branch; any other value is
                // sent as cookies with an info request.
                if (video.cookie.isEmpty()) {
                    // The cookie jar is a shared singleton, so the cookies set in either branch
                    // stay in place for later requests made through it.
                    val service = InstagramCookieJar.shared() as InstagramCookieJar
                    service.cookies = null // clean up
                    val postUrl = ApiPaths.postUrl
                    // run returns this, so fields is the map itself and not the result of the last
                    // put.
                    val fields = HashMap<String, Any>().run {
                        put("content_type", "MEDIA")
                        put("target_id", video.decodeID)
                        this
                    }
                    // A successful post is mapped with the video and handed to RemoteDataFetcher;
                    // a failure goes to case 7.
                    presenter.addDisposable(
                        service.client.post(postUrl, fields)
                            .map(CrashReportingTask(video))
                            .observeOn(MainScheduler.mainThread())
                            .subscribeOn(
                                RxSchedulers
                                    .computationScheduler
                            )
                            .subscribe(
                                RemoteDataFetcher(
                                    presenter,
                                    url,
                                    video
                                ),
                                ActionConsumer(presenter, url, 7)
                            )
                    )

                } else { // with cookie
                    val service = InstagramCookieJar.shared() as InstagramCookieJar
                    val cookieStr = video.cookie
                    // The decoded id is inserted into the info URL format, so each video gets its
                    // own info address.
                    val postUrl = String.format(ApiPaths.infoUrlFormat, video.decodeID)
                    // The cookies are set before the info call is built, so that request is sent
                    // with them.
                    service.cookies = cookieStr // set cookie
                    // A parsed result is forwarded under code 4; a failure goes to case 3, which
                    // reports it through handleErrorResponse.
                    presenter.addDisposable(
                        service.client.info(postUrl)
                            .map(PostParser(video, 0))
                            .observeOn(MainScheduler.mainThread())
                            .subscribeOn(
                                RxSchedulers
                                    .computationScheduler
                            )
                            .subscribe(
                                ForwardConsumer(presenter, 4),
                                ActionConsumer(presenter, url, 3)
                            )
                    )
                }
            }

            // Same reporting path as case 0, used as the error handler of the parse started in
            // case 2.
            6 ->
                (presenter.view as ErrorListener?)?.onError(url, item as Throwable)

            7 -> ApiRequester.handleErrorResponse(presenter, item as Throwable, url)

            8 -> (presenter.view as ErrorListener?)?.onError(url, item as Throwable)

            // known sites are fetched per site, anything else falls back to fetchData
            9 ->
                when (val site = item as String) {
                    "instagram" -> ApiRequester.fetchUrlWithArg(presenter, url, site)
                    "dailymotion" -> ApiRequester.fetchUrlWithArg(presenter, url, site)
                    "snapchat" -> ApiRequester.fetchUrlWithArg(presenter, url, site)
                    "peertube" -> ApiRequester.fetchUrlWithArg(presenter, url, site)
                    "twitter" -> ApiRequester.fetchUrlWithArg(presenter, url, site)
                    "xvideos" -> ApiRequester.fetchUrlWithArg(presenter, url, site)
                    "pornhub" -> ApiRequester.fetchUrlWithArg(presenter, url, site)
                    "tiktok" -> ApiRequester.fetchUrlWithArg(presenter, url, site)
                    else -> {
                        InvalidArgumentException("a unknown web url? $url")
                        ApiRequester.fetchData(presenter, url)
                    }
                }

            // These ids ignore the item and start a new fetch of the same url.
            10 -> ApiRequester.fetchData(presenter, url)
            11 -> ApiRequester.fetchData(presenter, url)
            12 -> ApiRequester.fetchData(presenter, url)
            16 -> ApiRequester.fetchData(presenter, url)
            15 -> ApiRequester.fetchData(presenter, url)
            13 -> ApiRequester.fetchData(presenter, url)
            // The page is loaded from the link's own url but parsed with the original url. If it
            // fails, case 16 runs and falls back to fetchData on the original url.
            14 -> {
                val data = item as TikTokLink
                presenter.addDisposable(
                    VideoRepository.getInstance().fetchByUrl(data.url)
                        .map(TikTokPageParser(url, data))
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.computationScheduler)
                        .subscribe(
                            ForwardConsumer(presenter, 11),
                            ActionConsumer(presenter, url, 16)
                        )
                )
            }

            // A guest token is fetched first; the converted token goes to PlaylistMediaDao
            // together with the String item, and a failure is reported by case 20.
            17 -> {
                presenter.addDisposable(
                    VideoRepository.getInstance().service.fetchGuestToken()
                        .map(CONVERTER_GUEST_TOKEN)
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.computationScheduler)
                        .subscribe(
                            PlaylistMediaDao(
                                presenter,
                                url,
                                item as String
                            ),
                            ActionConsumer(presenter, url, 20)
                        )
                )
            }

            // Cases 18 to 20 report the Throwable to the view unchanged.
            18 -> (presenter.view as ErrorListener?)?.onError(url, item as Throwable)
            19 -> (presenter.view as ErrorListener?)?.onError(url, item as Throwable)
            20 -> (presenter.view as ErrorListener?)?.onError(url, item as Throwable)
            // item is Throwable
            else -> {
                // Any id not listed above falls back to a new fetch of the url.
                ApiRequester.fetchData(presenter, url)
            }
        }
    }
}
