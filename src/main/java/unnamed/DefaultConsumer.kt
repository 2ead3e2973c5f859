/*
 * Reaches the page only through the requester's current view, so results that arrive after release
 * are ignored.
 */
package unnamed

import app.media.VideoSelectFragment
import q.p.x.v.u.w.ng.R

/**
 * The audio pick page's loader callbacks (ApiRequester.fetchForType, requestType other than 9):
 * mode 2 shows the loaded audio list, any other mode ends the refresh and reports the load error.
 * A released requester (view null) drops the value.
 */
class DefaultConsumer(val target: ApiRequester, val mode: Int) : Consumer2 {
    override fun accept(data: Any) {
        val view = target.view as VideoSelectFragment? ?: return
        if (mode == 2) {
            // Unchecked cast: mode 2 expects a List, and any other type throws ClassCastException.
            view.setData(data as List<Any>)
            return
        }
        view.resetFooterState()
        view.updateFooterState()
        view.postActivityCallback()
        view.showToast(R.string.tips_media_audio_list_prepare_data_error, true)
    }
}
