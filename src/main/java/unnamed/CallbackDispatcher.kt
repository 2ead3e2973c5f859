/*
 * Routes one result value to the owner presenter's view, with caseIndex fixed at construction
 * choosing how the value is cast and which MediaLoadCallback method receives it.
 */
package unnamed

class CallbackDispatcher(val owner: AudioListPresenter, val caseIndex: Int) : Consumer2 {

    override fun accept(any: Any) {
        // Only cases 0 and 1 clear owner.isLoading before notifying the view; a value of the wrong
        // type for the chosen case throws ClassCastException.
        when (caseIndex) {
            0 -> (any as AudioLibrary).let {
                owner.isLoading = false
                (owner.view as MediaLoadCallback?)?.onPageLoaded(it)
            }
            1 -> (any as Throwable).let {
                owner.isLoading = false
                (owner.view as MediaLoadCallback?)?.onLoadFailed(it)
            }
            // The folder is unwrapped to its audios list, so the view gets the same onDataLoaded
            // call as in case 4.
            2 -> (any as AudioFolder).let {
                (owner.view as MediaLoadCallback?)?.onDataLoaded(it.audios)
            }
            3 -> (any as Throwable).let {
                (owner.view as MediaLoadCallback?)?.onErrorA(it)
            }
            4 -> (any as List<*>).let {
                (owner.view as MediaLoadCallback?)?.onDataLoaded(it as List<MediaItem2>)
            }
            5 -> (any as Throwable).let {
                (owner.view as MediaLoadCallback?)?.onErrorA(it)
            }
            6 -> (any as List<*>).let {
                (owner.view as MediaLoadCallback?)?.replaceAudios(it as List<MediaItem2>)
            }
            else -> (any as Throwable).let {
                (owner.view as MediaLoadCallback?)?.onSortFailed(it)
            }
        }
    }
}
