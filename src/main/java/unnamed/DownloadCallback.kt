package unnamed

import app.download.RecordListFragment as DownloadedFragment
import app.download.DownloadListFragment as DownloadingFragment
import java.lang.ref.SoftReference

/**
 * listRef is held softly so this callback does not keep the fragment alive. kind 0 means a
 * DownloadedFragment; any other value means a DownloadingFragment.
 */
class DownloadCallback(val listRef: SoftReference<Any?>, val kind: Int) {

    private fun onCancel(id: Long) {
    }

    private fun onQueued(id: Long) {
    }

    private fun onStarted(id: Long) {
    }

    fun onProgress(
        id: Long,
        progress: Int,
        dd: Long,
        all: Long,
        desLengthDD: String,
        desLengthAll: String
    ) {
        val context = listRef.get()
        // With kind 0, progress events are ignored. The same holds for rate, error and pause
        // events; only success reaches a DownloadedFragment.
        val index = if (kind == 0) {
            -1
        } else {
            (context as DownloadingFragment?)?.indexOfId(id) ?: -1
        }
        // A cleared reference or an unknown id gives index -1, so nothing is touched. The type
        // check also guards the cast below.
        if (index >= 0 && context is DownloadingFragment) {
            val data = context.dataList[index] as DownloadRow
            data.updateStatus("DLoading")
            data.info?.lengthDd = dd
            data.info?.lengthAll = all
            data.progress = progress
            data.lengthDd = desLengthDD
            data.lengthAll = desLengthAll
            context.adapter?.notifyItemChanged(index)
        }
    }

    fun onRate(id: Long, rate: String) {
        val context = listRef.get()
        val index = if (kind == 0) {
            -1
        } else {
            (context as DownloadingFragment?)?.indexOfId(id) ?: -1
        }
        if (index >= 0 && context is DownloadingFragment) {
            val data = context.dataList[index] as DownloadRow
            data.updateStatus("DLoading")
            data.netRate = rate
            context.adapter?.notifyItemChanged(index)
        }
    }

    fun onError(id: Long) {
        val context = listRef.get()
        val index = if (kind == 0) {
            -1
        } else {
            (context as DownloadingFragment?)?.indexOfId(id) ?: -1
        }
        if (index >= 0 && context is DownloadingFragment) {
            val data = context.dataList[index] as DownloadRow
            data.updateStatus("error")
            data.netRate = "0KB/s"
            // Only for extraType 3 are the shown sizes and progress reset to zero; other types
            // keep their last values.
            if (data.info?.extraType == 3) {
                data.lengthDd = "0KB"
                data.lengthAll = "0KB"
                data.progress = 0
            }
            context.adapter?.notifyItemChanged(index)
        }
    }

    fun onPause(id: Long) {
        val context = listRef.get()
        val index = if (kind == 0) {
            -1
        } else {
            (context as DownloadingFragment?)?.indexOfId(id) ?: -1
        }
        if (index >= 0 && context is DownloadingFragment) {
            val data = context.dataList[index] as DownloadRow
            data.updateStatus("pause")
            data.netRate = "0KB/s"
            if (data.info?.extraType == 3) {
                data.lengthDd = "0KB"
                data.lengthAll = "0KB"
                data.progress = 0
            }
            context.adapter?.notifyItemChanged(index)
        }
    }

    fun onSuccess(id: Long) {
        val context = listRef.get()
        if (kind == 0) {
            val fragment = context as DownloadedFragment?
            if (fragment != null) {
                val activity = fragment.activity
                if (activity != null) {
                    // The category is reloaded only while the fragment is attached to an activity.
                    fragment.dataLoader?.fetchCategory(activity, fragment.recordType)
                }
            }
        } else {
            val index = (context as DownloadingFragment?)?.indexOfId(id) ?: -1
            if (index >= 0 && context is DownloadingFragment) {
                // The row is marked success and redrawn before it is removed. updateEmptyView runs
                // after the list has shrunk.
                val list = context.dataList
                (list[index] as DownloadRow).updateStatus("success")
                context.adapter?.notifyItemChanged(index)
                list.removeAt(index)
                context.adapter?.notifyItemRemoved(index)
                context.updateEmptyView()
            }
        }
    }
}
