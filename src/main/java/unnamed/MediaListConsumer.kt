/*
 * Sends results to the SelectVideoFragment held in target.view, with mode picking the handling.
 * Modes 0 and 2 show a media list. Mode 1 and any other mode end refresh and load-more, notify the
 * host and show an error toast.
 */
package unnamed

import app.media.SelectVideoFragment
import q.p.x.v.u.w.ng.R

class MediaListConsumer(val target: ApiRequester, val mode: Int) :
    Consumer2 {
    override fun accept(data: Any) {
        when (mode) {
            0 -> {
                val list = data as List<MediaItem5>
                // In mode 0 an empty list is not shown; fetchForType is asked to fetch again
                // instead.
                if (list.isEmpty()) {
                    target.fetchForType()
                    return
                }

                (target.view as SelectVideoFragment?)?.setData(list)
                return
            }
            1 -> {
                (target.view as SelectVideoFragment?)?.run {
                    finishRefreshIfNeeded()
                    finishLoadMore()
                    notifyHost()
                    showToast(R.string.tips_media_video_list_prepare_data_error, true)
                }
                return
            }
            2 -> {
                (target.view as SelectVideoFragment?)?.setData(data as List<MediaItem5>)
                return
            }
        }
        (target.view as SelectVideoFragment?)?.run {
            finishRefreshIfNeeded()
            finishLoadMore()
            notifyHost()
            showToast(R.string.tips_media_video_list_prepare_data_error, true)
        }
    }
}
