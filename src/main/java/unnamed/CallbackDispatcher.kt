package unnamed

class CallbackDispatcher(val owner: AudioListPresenter, val caseIndex: Int) : Consumer2 {

    override fun accept(any: Any) {
        // Even cases carry results and odd ones carry failures. Any index above 6 falls to the
        // last branch, so its value must be a Throwable or the cast throws.
        when (caseIndex) {
            0 -> (any as AudioLibrary).let {
                // Only the library cases clear isLoading.
                owner.isLoading = false
                owner.view?.onLibraryLoaded(it)
            }
            1 -> (any as Throwable).let {
                owner.isLoading = false
                (owner.view)?.onLibraryLoadFailed(it)
            }
            2 -> (any as AudioListResult).let {
                owner.view?.onAudiosLoaded(it.audios)
            }
            3 -> (any as Throwable).let {
                owner.view?.onAudiosLoadFailed(it)
            }
            4 -> (any as List<*>).let {
                (owner.view)?.onAudiosLoaded(it as MutableList<MediaItem3>?)
            }
            5 -> (any as Throwable).let {
                (owner.view)?.onAudiosLoadFailed(it)
            }
            6 -> (any as List<*>).let {
                (owner.view)?.onFoldersLoaded(it as MutableList<MediaFolder3>?)
            }
            else -> (any as Throwable).let {
                (owner.view)?.onFoldersLoadFailed(it)
            }
        }
    }
}
