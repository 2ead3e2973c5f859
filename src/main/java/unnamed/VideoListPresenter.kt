package unnamed

class VideoListPresenter(listener: BaseListener) : PresenterBase(listener) {
    @JvmField
    var loading = false
    @JvmField
    var refreshing = false

    fun refresh() {
        // Raised before the work starts; this method never lowers it.
        refreshing = true
        // Loading runs on the computation scheduler and results arrive on the main thread; the
        // subscription goes through addDisposable, and the trailing number picks the success or
        // error handler.
        addDisposable(RxObservable.create(VideoSelectionSource())
            .map(MultiTypeCallback.TYPE_12)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                ResultConsumer(this, 8),
                ResultConsumer(this, 9)
            ))
    }

    fun loadVideos(page: Int, isRefresh: Boolean) {
        this.loading = true
        addDisposable(RxObservable.create(MediaFolderLoader(page, isRefresh, true, 1))
            .map(ResultMapper(22))
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                ResultConsumer(this, 10),
                ResultConsumer(this, 11)
            ))
    }

    fun deleteVideo(videoId: Long, path: String) {
        // Both handlers get the id and path, so success and failure can be matched to the video
        // that was deleted.
        addDisposable(RxObservable.create(SourceFactory(videoId, path, 1))
            .map(MultiTypeCallback.TYPE_11)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                CallbackConsumer(this, videoId, path, 0),
                CallbackConsumer(this, videoId, path, 1)
            ))
    }

    fun renameVideo(videoId: Long, path: String, newName: String) {
        addDisposable(RxObservable.create(MediaRecord(videoId, newName, path, 0))
            .map(MultiTypeCallback.TYPE_0)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                PathCallbackConsumer(this, path, 1),
                PathCallbackConsumer(this, path, 2)
            ))
    }
}
