/*
 * Shows the rows in dataList as a list of download tasks. The control icon pauses or resumes a
 * task, and the delete icon opens an action sheet for it. registerActions sets up the refresh
 * layout and the adapter with its click handlers. It also registers a local broadcast receiver and
 * a DownloadManager listener, then asks the presenter to load tabs; onDestroyView removes all of
 * these again. A tap on a row icon changes the row's status string and redraws it first, then runs
 * the matching background task action, whose disposable is handed to the presenter.
 * updateEmptyView switches the empty-state views and the bottom bar animation based on whether
 * dataList has rows.
 */
package app.download

import unnamed.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.BrowserInfoActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.ApiRequester
import unnamed.BaseListAdapter
import unnamed.OnItemClickListener
import unnamed.BroadcastActionReceiver
import unnamed.DownloadCallback
import unnamed.DownloadItemAdapter
import unnamed.DownloadManager
import unnamed.HowListLayoutBaseBinding
import unnamed.ItemActionSheet
import unnamed.ListCallback
import unnamed.ListOwner
import unnamed.MainScheduler
import unnamed.OnItemChildClickListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import unnamed.PresenterBase
import unnamed.DownloadRow
import unnamed.RecordOperationListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.RxObservable
import unnamed.RxSchedulers
import unnamed.TaskActionCallbacks
import unnamed.TaskActionSource
import unnamed.TaskErrorConsumer
import unnamed.TaskResultMappers
import unnamed.VideoMediaUtils
import unnamed.openTaskActivity

class DownloadListFragment : AbstractReviewItemHolder(), ListOwner, OnItemChildClickListener, RecordOperationListener,
    OnLoadMoreListener, ListCallback {
    /**
     * Handed to DownloadItemAdapter by reference in registerActions, so adapter positions index
     * this same list and indexOfId searches it.
     */
    val dataList = ArrayList<DownloadRow>()
    var presenter: ApiRequester? = null
    var adapter: DownloadItemAdapter? = null
    /**
     * Assigned in createView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HowListLayoutBaseBinding
    var broadcastReceiver: BroadcastActionReceiver? = null
    var networkListener: DownloadCallback? = null

    /**
     * Stops the bottom bar animation while paused; onResume restarts it only if the bar is
     * visible, which updateEmptyView allows only when the list is empty.
     */
    override fun onPause() {
        super.onPause()
        binding.bottomBar.valueAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (binding.bottomBar.isVisible) {
            binding.bottomBar.startAnimation()
        }
    }

    /**
     * With zero rows, shows the empty text, the how button and the animated bottom bar; otherwise
     * hides all three and pauses the animation.
     */
    fun updateEmptyView() {
        val isEmpty = dataList.isEmpty()
        if (isEmpty) {
            binding.emptyText.visibility = View.VISIBLE
            binding.howButton.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.VISIBLE
            binding.bottomBar.startAnimation()
        } else {
            binding.emptyText.visibility = View.GONE
            binding.howButton.visibility = View.GONE
            binding.bottomBar.visibility = View.GONE
            binding.bottomBar.valueAnimator?.pause()
        }
    }

    override fun registerActions() {
        // Without an attached activity nothing is wired: no adapter, receiver, listener or load
        // request.
        val ctx = getActivity() ?: return
        var decoration: DividerItemDecoration? = null
        // The divider decoration is created and added only when this drawable resolves; otherwise
        // the list has no divider.
        val divider = ContextCompat.getDrawable(ctx, R.drawable.xbg_dxvdivider_cxvdommon_txvdrans)
        if (divider != null) {
            decoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(divider)
        }
        // Refresh and load-more are both disabled here, but this fragment is still set as their
        // listener, so onRefresh reloads tabs whenever a refresh does fire.
        binding.topBar.setEnableRefresh(false)
        binding.topBar.setEnableLoadMore(false)
        binding.topBar.setOnRefreshListener(this)
        binding.topBar.setOnLoadMoreListener(this)

        binding.header.childCount
        binding.header.layoutParams
        val padding = VideoMediaUtils.dp2px(ctx, 10f)
        binding.header.setPadding(0, padding, 0, padding)
        adapter = DownloadItemAdapter(ctx, dataList)
        // Whole-row clicks go to onItemChildClick, while the control and delete icons both go to
        // onItemChildClick2, which tells them apart by view id.
        adapter?.itemClickListener = OnItemClickListener { a, v, p -> onItemChildClick(a, v, p) }
        adapter?.addChildClickListener(R.id.mControlIv) { a, v, p -> onItemChildClick2(a, v, p) }
        adapter?.addChildClickListener(R.id.mDeleteIv) { a, v, p -> onItemChildClick2(a, v, p) }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            decoration?.let {
                this.addItemDecoration(it)
            }
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setFadingEdgeLength(0)
            // With no item animator, notifyItemChanged redraws a row's new status at once, without
            // a change animation.
            itemAnimator = null
            adapter = this@DownloadListFragment.adapter
        }

        binding.howButton.setOnClickListener(this)


        // Registered only for the single action added below, and unregistered in onDestroyView.
        broadcastReceiver = BroadcastActionReceiver(SoftReference(this), 9)
        val intentFilter = IntentFilter()
        intentFilter.addAction("fv01ieorngqerinfverq")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastReceiver!!, intentFilter)

        networkListener = DownloadCallback(SoftReference(this), 1)
        // Removed again in onDestroyView, so both registrations here last only for the view's
        // lifetime.
        DownloadManager.addListener(networkListener!!)

        presenter = ApiRequester(this, 6)
        presenter?.loadTabs(getActivity())
    }

    fun finishRefreshIfRunning() {
        if (binding.topBar.isRefreshing) {
            binding.topBar.finishRefresh()
        }
    }

    fun hideLoading() {
        if (binding.topBar.isLoading) {
            binding.topBar.finishLoadMore()
        }
    }

    override fun onSelectionChanged(count: Int) {}

    /**
     * Checks run in order: valid position, existing row, positive task id, non-null view, click
     * throttle, host permission. Any failure returns without acting.
     */
    fun onItemChildClick2(adapter: BaseListAdapter, itemView: View?, position: Int) {
        if (position < 0) {
            return
        }
        var progressData: DownloadRow? = null
        try {
            progressData = dataList[position]
        } catch (ignored: Exception) {
        }
        if (progressData == null) {
            return
        }
        val taskInfo = progressData.info
        // A row with no info or no id gets -1, so the check below rejects it just like a zero id.
        val taskId = taskInfo?.id ?: -1L
        if (taskId <= 0L) {
            return
        }
        itemView ?: return
        val id = itemView.id
        // Returns early when canShowTagged reports true for this view id, a 2000 ms window and a
        // per-row tag, e.g. "tt_rv_c_3" for position 3.
        if (canShowTagged(id, 2000L, "tt_rv_c_" + position)) {
            return
        }
        if (!isHostPermissionEnabled()) {
            return
        }
        if (id == R.id.mControlIv) {
            // A null status counts as "init" and so starts the download. A status matching no
            // branch does nothing, but event 401 is still logged.
            val status = taskInfo?.status ?: "init"
            when (status) {
                "DLoading" -> {
                    // The row shows "pause" before the background pause request runs. That request
                    // works on the io scheduler and delivers its result on the main thread.
                    taskInfo?.status = "pause"
                    this.adapter?.notifyItemChanged(position)
                    presenter?.let { helper ->
                        SoftReference(getActivity())
                        val disposable = RxObservable.create(TaskActionSource(taskId, 2))
                            .map(TaskActionCallbacks.pauseResultMapper)
                            .observeOn(MainScheduler.mainThread())
                            .subscribeOn(RxSchedulers.ioScheduler)
                            .subscribe(TaskActionCallbacks.pauseResultConsumer, TaskErrorConsumer(2))
                        // The presenter holds the disposable; if presenter is null the row still
                        // shows paused but no request is made.
                        helper.addDisposable(disposable)
                    }
                }
                "pause" -> {
                    // "pause", "error" and "init" all lead to the same startDownload call.
                    startDownload(position, taskId, progressData)
                }

                "error" -> {
                    startDownload(position, taskId, progressData)
                }

                "init" -> {
                    startDownload(position, taskId, progressData)
                }

                "success" -> {
                    // Finished tasks need no action here
                }
            }
            Analytics.logEvent(401, null)
        }
        if (id == R.id.mDeleteIv) {
            // A missing web value is passed to the sheet as "unknown".
            val web = taskInfo?.web ?: "unknown"
            // Any sheet already open is dismissed and cleared first, so dialog holds at most one
            // ItemActionSheet at a time.
            dialog?.let {
                if (it.isShowing) {
                    dialog?.dismiss()
                }
                dialog = null
            }
            getActivity()?.let {
                dialog = ItemActionSheet(it, taskId, web)
                dialog?.setCancelable(true)
                dialog?.setCanceledOnTouchOutside(true)
                // Gives the sheet a reference back to this fragment.
                dialog?.listFragment = this
                dialog?.show()
            }
            Analytics.logEvent(400, null)
        }
    }

    override fun onItemChildClick(adapter: BaseListAdapter, itemView: View?, position: Int) {
        if (position < 0) {
            return
        }
        var progressData: DownloadRow? = null
        // An out-of-range position is caught here and leaves progressData null, which ends the
        // method.
        try {
            progressData = dataList[position]
        } catch (ignored: Exception) {
        }
        if (progressData == null) {
            return
        }
        progressData.toString()
    }

    /**
     * Returns null until registerActions has created the presenter.
     */
    override fun getDialogHelper(): PresenterBase? {
        return presenter
    }

    @SuppressLint("CheckResult")
    fun loadMoreIfNeeded() {
        if (!binding.topBar.isLoading) {
            binding.topBar.autoLoadMore()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The cast assumes this layout inflates to a HowListLayoutBaseBinding; any other type
        // throws ClassCastException.
        binding =
            inflateBinding(container, inflater, R.layout.xfragment_txyab_txyasks) as HowListLayoutBaseBinding
        return binding.root
    }

    /**
     * The currently open delete sheet, or null; replaced in onItemChildClick2 and cleared in
     * onDestroyView.
     */
    var dialog: ItemActionSheet? = null
    override fun onClick(view: View?) {
        super.onClick(view)
        if (view == null) {
            return
        }
        val id = view.id
        // Clicks are throttled with a 1000 ms window under the shared tag "dd".
        if (canShowTagged(id, 1000L, "dd")) {
            return
        }
        val ctx = getActivity()
        ctx ?: return
        // Only the how button acts: it opens the task activity and logs event 308.
        if (id == R.id.mHowBt) {
            openTaskActivity(ctx)
            Analytics.logEvent(308, null)
        }
    }

    @SuppressLint("CheckResult")
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    @SuppressLint("CheckResult")
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads tabs through the presenter; nothing happens if presenter is still null.
        presenter?.loadTabs(getActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverses registerActions: closes any open sheet, then removes the download listener and
        // the broadcast receiver.
        dialog?.let {
            if (it.isShowing) {
                dialog?.dismiss()
            }
            dialog = null
        }
        if (networkListener != null) {
            DownloadManager.removeListener(networkListener!!)
        }
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
            broadcastReceiver = null
        }
    }

    fun indexOfId(id: Long): Int {
        // Returns -1 when no row matches. Rows without info compare as -1, so searching for -1
        // returns the first such row.
        return dataList.indexOfFirst { (it.info?.id ?: -1L) == id }
    }

    // Marks the task as loading, refreshes its row and resumes it in the background
    fun startDownload(position: Int, taskId: Long, progressData: DownloadRow) {
        val taskInfo = progressData.info
        // The row shows "DLoading" as soon as it is redrawn, before the background start request
        // finishes.
        taskInfo?.status = "DLoading"
        adapter?.notifyItemChanged(position)
        presenter?.let { helper ->
            SoftReference(getActivity())
            val disposable = RxObservable.create(TaskActionSource(taskId, 3))
                .map(TaskResultMappers.startResultMapper)
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.ioScheduler)
                .subscribe(TaskActionCallbacks.startResultConsumer, TaskErrorConsumer(1))
            // The presenter owns the disposable. With a null presenter the status still changes,
            // but no start request is made.
            helper.addDisposable(disposable)
        }
    }
}
