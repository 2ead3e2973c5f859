/*
 * Emits exactly one value and completes, or reports an error, all synchronously inside subscribe.
 * The request object is changed in place before it is emitted.
 */
package unnamed

/**
 * Source of the next page request of an online list, from the videos it already shows (ad slots,
 * uiDesType 99, and title rows, 80, are not counted): for a host list (HostSearchState) the state with its start
 * index and, when none is set, the host of the shown videos or the first feed host; for a keyword
 * list (CreatePlaylistTask) the next page number.
 */
class PageSource(private val request: Any, private val items: List<VideoInfo3>) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            // Example: 12 items with two ad rows leave 10 videos.
            val videos = items.filter { it.uiDesType != 99 && it.uiDesType != 80 }
            when (request) {
                is HostSearchState -> {
                    // An index already set above zero is kept; otherwise the example above gives
                    // 10.
                    if (request.index <= 0) request.index = videos.size
                    if (MediaUtils.isEmpty(request.host)) {
                        // An empty ApiConfig.hosts throws here, and the error is reported through
                        // onError.
                        request.host = videos.firstOrNull { MediaUtils.isNotEmpty(it.host) }?.host ?: ApiConfig.hosts[0]
                    }
                    emitter.onNext(request)
                }
                is CreatePlaylistTask -> {
                    val shown = videos.filter { it.searchKey == request.playlistName }
                    // One past the highest page shown for this keyword: pages 1 and 2 shown give
                    // 3, and none shown gives 1.
                    val page = (shown.maxOfOrNull { it.belongPage } ?: 0) + 1
                    request.playlistId = page
                    emitter.onNext(page)
                }
                else -> throw IllegalArgumentException("unknown page request: $request")
            }
            emitter.onComplete()
        } catch (throwable: Throwable) {
            emitter.onError(throwable)
        }
    }
}
