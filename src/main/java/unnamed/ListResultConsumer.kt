/*
 * Routes a request's result to the download list screen: mode 0 treats the data as rows, and any
 * other mode treats it as a Throwable. Both paths stop the loading and refresh indicators and
 * update the empty view; nothing happens when the requester has no view.
 */
package unnamed

import app.download.DownloadListFragment

class ListResultConsumer(val owner: ApiRequester, val mode: Int) : Consumer2 {
    override fun accept(data: Any) {
        if (mode == 0) {
            val list = data as List<DownloadRow>
            val listOwner = owner.view as ListOwner?
            listOwner?.apply {
                val fragment = this as DownloadListFragment
                val count = list.size
                fragment.hideLoading()
                fragment.finishRefreshIfRunning()
                val items = fragment.dataList
                // Clearing before adding makes each result replace the shown rows rather than
                // append to them.
                items.clear()
                items.addAll(list)
                fragment.adapter?.notifyDataSetChanged()
                fragment.updateEmptyView()
            }
            return
        }
        val t = data as Throwable
        val listOwner = owner.view as ListOwner?
        listOwner?.apply {
            val fragment = this as DownloadListFragment
            fragment.hideLoading()
            fragment.finishRefreshIfRunning()
            fragment.updateEmptyView()
        }
    }
}
