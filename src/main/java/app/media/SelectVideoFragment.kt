package app.media

import unnamed.Analytics
import app.media.ui.MediaTypeTabActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import q.p.x.v.u.w.ng.R
import unnamed.ApiRequester
import unnamed.BaseListAdapter
import unnamed.GridSpacingItemDecoration
import unnamed.LifecycleCallback
import unnamed.ListBinding
import unnamed.ListCallback
import unnamed.MediaItem5
import unnamed.RefreshListener
import unnamed.SelectVideoAdapter
import unnamed.VideoMediaUtils
import unnamed.oOKOo00OoC
import unnamed.ofOfO00Oooc

class SelectVideoFragment : BaseMediaFragment() ,
    RefreshListener, LifecycleCallback, ListCallback,  ofOfO00Oooc {

    var refreshTask: ApiRequester? = null

    var adapter: SelectVideoAdapter? = null

    val items = mutableListOf<MediaItem5>()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = inflateBinding(container, inflater, R.layout.xfragment_sxyelect_vxyideo_lxyist) as ListBinding

        return binding.root
    }

    override fun registerActions() {
        items.clear()
        adapter = SelectVideoAdapter(items)
        adapter?.addChildClickListener(R.id.mRootCl,this)
        val px6 = VideoMediaUtils.dp2px(activity, 6F)
        val px3 = VideoMediaUtils.dp2px(activity, 3F)
        binding.mRecyclerView.addItemDecoration(GridSpacingItemDecoration(px3, px3, px6))
        binding.mRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        binding.mRecyclerView.isNestedScrollingEnabled = false
        binding.mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.mRecyclerView.itemAnimator = null
        binding.mRecyclerView.setFadingEdgeLength(0)
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.visibility = View.VISIBLE


        binding.mPlaceholder.enableRefresh = true
        binding.mPlaceholder.enableLoadMore = false
        binding.mPlaceholder.setEnableAutoLoadMore(false)
        binding.mPlaceholder.onLoadMoreListener = this
        binding.mPlaceholder.setOnRefreshListener(this)

        refreshTask = ApiRequester(this, 9)
        // Posting with zero delay runs the first fetch after registerActions returns, once the
        // grid and refresh layout are fully set up.
        binding.root.postDelayed({
            refreshTask?.fetchForType()
        }, 0)
    }

    override fun onRefresh(refreshLayout: oOKOo00OoC) {
        refreshTask?.fetchForType()
    }

    /**
     * Load more is turned off in registerActions, so no paging happens here.
     */
    override fun onLoadMore(refreshLayout: oOKOo00OoC) {

    }

    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        if (view == null) {
            return
        }
        var item: MediaItem5? = null
        // A stale or out-of-range position throws here; the error is swallowed and the click is
        // ignored.
        try {
            item = items[position]
        } catch (e: Throwable) {
        }
        if (item == null) {
            return
        }
        val clickId = view.id
        val clickDelay = 500L
        val clickMark = "${position}ss"
        // ignore repeated clicks on the same item within the delay
        if (canShowTagged(clickId, clickDelay, clickMark)) {
            return
        }
        when (clickId) {
            R.id.mRootCl -> {
                // Selection is exclusive: every row is notified so the previously selected one is
                // cleared. With the item animator set to null, these changes redraw without a
                // fade.
                items.forEachIndexed { index, item ->
                    item.uiIsSelect = index == position
                    adapter.notifyItemChanged(index)
                }
                // This item is the clicked one from above, not the loop variable, which is only in
                // scope inside forEachIndexed.
                binding.root.postDelayed({
                    (requireActivity() as MediaTypeTabActivity).selectVideo(item)
                }, 0)
                // Only pageSize 10 or 11 sends a report, each with its own event id; any other
                // value reports nothing.
                if (pageSize == 10) {
                    Analytics.logEvent(7101, null)
                }
                if (pageSize == 11) {
                    Analytics.logEvent(7106, null)
                }
            }
        }
    }

    fun finishLoadMore() {

        if (binding.mPlaceholder.isLoading()) {
            binding.mPlaceholder.finishLoadMore()
        }
    }

    fun finishRefreshIfNeeded() {
        if (binding.mPlaceholder.isRefreshing()) {
            binding.mPlaceholder.finishRefresh()
        }
    }

    /**
     * The whole list is replaced, so empty data empties the grid. Any running refresh or load
     * indicator is then stopped.
     */
    fun setData(data: List<MediaItem5>) {
        items.clear()
        items.addAll(data)
        adapter?.notifyDataSetChanged()
        finishRefreshIfNeeded()
        finishLoadMore()

        notifyHost()
    }

    fun notifyHost() {
        val activity = activity ?: return
        if (activity is MediaTypeTabActivity) {
            binding.root.postDelayed({
                activity.checkDiffData(true)
            }, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is detached before release because the binding no longer belongs to a live
        // view.
        refreshTask?.mRequestCallback = null
        refreshTask?.release()
    }

    lateinit var binding: ListBinding

}
