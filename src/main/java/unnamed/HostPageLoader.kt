/*
 * RxJava function that maps a request onto the repository's view-sorted search for the keyword. A
 * HostSearchState request overrides the state given at construction, and any other request falls
 * back to it.
 */
package unnamed

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** Fetches a host's search results for keyword from the state's start index (most viewed first). */
class HostPageLoader(
    private val presenter: ExplorePresenter,
    private val state: HostSearchState,
    private val keyword: String,
) : Function<Any, ObservableSource<String>> {
    override fun apply(request: Any): ObservableSource<String> {
        val s = request as? HostSearchState ?: state
        return VideoRepository.getInstance().searchByViews(s.index, s.host, keyword)
    }
}
