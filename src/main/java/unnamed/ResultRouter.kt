/*
 * Serves many Rx stages from a single class, with caseId fixed at construction deciding what each
 * call does. apply turns a HostSearchState into a trending search on the shared VideoRepository.
 * accept forwards a stage's result list or error to the presenter's listener. The accept cases
 * come in pairs that call the same listener method, such as 1 and 3 for onItemsAdded. When
 * mListener is null, results and errors are dropped.
 */
package unnamed

/**
 * Rx callbacks for [ExplorePresenter], chosen by [caseId]: [apply] turns a [HostSearchState]
 * into a trending search, [accept] hands results and errors to the presenter's listener.
 */
class ResultRouter(
    val presenter: ExplorePresenter,
    val caseId: Int,
) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Case 0 searches from the state's own index, and every other caseId searches from index 0, so
     * caseId 5 with index 3 still asks for 0.
     */
    override fun apply(t: Any): Any {
        when (caseId) {
            0 -> {
                val ref = t as HostSearchState
                return VideoRepository.getInstance().searchByTrending(ref.index, ref.host)
            }
            else -> {
                val ref = t as HostSearchState
                return VideoRepository.getInstance().searchByTrending(0, ref.host)
            }
        }
    }

    /**
     * Each case casts t to the type its stage emits, so a caseId attached to a stage that emits
     * another type fails with ClassCastException.
     */
    override fun accept(t: Any) {
        when (caseId) {
            1 -> {
                // The cast to List<VideoInfo3> does not check elements, so a wrong element type
                // fails later, where the listener reads it.
                val list = t as List<*>
                presenter.mListener?.onItemsAdded(list as List<VideoInfo3>)
            }
            2 -> {
                val th = t as Throwable
                presenter.mListener?.onLoadError(th)
            }
            3 -> {
                val list = t as List<*>
                presenter.mListener?.onItemsAdded(list as List<VideoInfo3>)
            }
            4 -> {
                val th = t as Throwable
                presenter.mListener?.onLoadError(th)
            }
            6 -> {
                val list = t as List<*>
                presenter.mListener?.onItemsLoaded(list as List<VideoInfo3>)
            }
            7 -> {
                val th = t as Throwable
                presenter.mListener?.onUploadError(th)
            }
            8 -> {
                val list = t as List<*>
                presenter.mListener?.onItemsLoaded(list as List<VideoInfo3>)
            }
            9 -> {
                val th = t as Throwable
                presenter.mListener?.onUploadError(th)
            }
            10 -> {
                val v = t as VideoInfo3
                // mPendingRequest is cleared first, so it is already null when the listener is
                // called; case 11 does the same on failure.
                presenter.mPendingRequest = null
                presenter.mListener?.onEventReceived(v)
            }
            11 -> {
                val th = t as Throwable
                presenter.mPendingRequest = null
                presenter.mListener?.onDeleteError(th)
            }
            12 -> {
                presenter.mListener?.onDownloadError(t as Throwable)
            }
            13 -> {
                val list = t as List<*>
                presenter.mListener?.onItemsChanged(list as List<VideoInfo3>)
            }
            14 -> {
                val th = t as Throwable
                presenter.mListener?.onAddError(th)
            }
            15 -> {
                val list = t as List<*>
                presenter.mListener?.onItemsChanged(list as List<VideoInfo3>)
            }
            16 -> {
                val th = t as Throwable
                presenter.mListener?.onAddError(th)
            }
            17 -> {
                val list = t as List<*>
                presenter.mListener?.onItemsUpdated(list as List<VideoInfo3>)
            }
            18 -> {
                val th = t as Throwable
                presenter.mListener?.onSaveError(th)
            }
            19 -> {
                val list = t as List<*>
                presenter.mListener?.onItemsUpdated(list as List<VideoInfo3>)
            }
            20 -> {
                val th = t as Throwable
                presenter.mListener?.onSaveError(th)
            }
            21 -> {
                val list = t as List<*>
                presenter.mListener?.onItemsRemoved(list as List<VideoInfo3>)
            }
            22 -> {
                presenter.mListener?.onRefreshError(t as Throwable)
            }
            23 -> {
                val list = t as List<*>
                presenter.mListener?.onItemsRemoved(list as List<VideoInfo3>)
            }
            else -> {
                // Every caseId not listed, including 0 and 5, lands here and is treated as a
                // refresh error, so the value must be a Throwable.
                val th = t as Throwable
                presenter.mListener?.onRefreshError(th)
            }
        }
    }
}
