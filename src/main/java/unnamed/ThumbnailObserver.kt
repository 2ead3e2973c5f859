/*
 * An RxJava Consumer that, chosen by mode, either updates a browser tab's bookmark icon or logs an
 * error.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Results of the browser tab lookups run through an ApiRequester: mode 4 takes the "is this page
 * bookmarked" answer to the tab controller's bookmark icon; modes 5 (that lookup failed) and 6
 * (saving a tab thumbnail failed) log the error.
 */
class ThumbnailObserver(@JvmField val requester: ApiRequester, @JvmField val mode: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            // Only a Boolean true passes true, any other value passes false, and nothing happens
            // when the requester's view is not a BrowserTabController.
            4 -> (requester.view as? BrowserTabController)?.setBookmarkIcon(value == true)
            else -> Analytics.logError(value as? Throwable)
        }
    }
}
