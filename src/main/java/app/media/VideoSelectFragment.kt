package app.media

import unnamed.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.ui.MediaTabPagerActivity
import kotlin.jvm.internal.Ref
import q.p.x.v.u.w.ng.R
import unnamed.ActivityRunnable
import unnamed.ApiRequester
import unnamed.BaseListAdapter
import unnamed.DelayedRunnable
import unnamed.ItemChildClickListener
import unnamed.ListBinding
import unnamed.ListCallback
import unnamed.MediaItem2
import unnamed.OnLoadMoreListener
import unnamed.RefreshLayout
import unnamed.RefreshListener
import unnamed.SelectRunnable
import unnamed.StringBuilderUtils
import unnamed.VideoSelectAdapter

class VideoSelectFragment : BaseMediaFragment(), ListCallback, RefreshListener, OnLoadMoreListener, ItemChildClickListener {
    lateinit var binding: ListBinding


    var adapter: VideoSelectAdapter? = null

    var loader: ApiRequester? = null

    val items = ArrayList<Any>()

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = inflateBinding(parent, inflater, R.layout.xfragment_sxyelect_vxyideo_lxyist) as ListBinding
        return binding.root
    }

    override fun registerActions() {
        items.clear()
        adapter = VideoSelectAdapter(items)

        adapter?.addChildClickListener(R.id.mRootCl, this)
        val layoutManager = LinearLayoutManager(activity)
        binding.mRecyclerView.layoutManager = layoutManager
        binding.mRecyclerView.isNestedScrollingEnabled = true
        binding.mRecyclerView.setFadingEdgeLength(0)
        binding.mRecyclerView.itemAnimator = null
        binding.mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.visibility = View.VISIBLE
        binding.mPlaceholder.refreshEnabled = true
        binding.mPlaceholder.autoLoadMore = false
        // Paging stays off: onLoadMore is empty, so only pull-to-refresh loads data.
        binding.mPlaceholder.setLoadMoreEnabled(false)
        binding.mPlaceholder.refreshListener = this
        binding.mPlaceholder.setLoadMoreListener(this)

        loader = ApiRequester(this, 10)

        // A zero delay still defers the run until after this setup returns.
        binding.root.postDelayed(DelayedRunnable(this, 17), 0)
    }

    /**
     * Replaces the contents in place so the adapter keeps the same list, then stops any running
     * refresh or load spinner.
     */
    fun setData(list: List<Any>) {
        items.clear()
        items.addAll(list)
        adapter?.notifyDataSetChanged()

        resetFooterState()
        updateFooterState()
        postActivityCallback()
    }

    fun postActivityCallback() {
        val activity = activity
        // Does nothing when detached or hosted by another activity.
        if(null == activity) return
        if(activity !is MediaTabPagerActivity) return
        binding.root.postDelayed(ActivityRunnable(activity, 1), 0)
    }

    fun resetFooterState() {
        if (binding.mPlaceholder.isRefreshing()) {
            binding.mPlaceholder.finishRefresh()
        }
    }

    fun updateFooterState() {
        if (binding.mPlaceholder.isLoading()) {
            binding.mPlaceholder.finishLoadMore()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loader?.fetchForType()
    }

    override fun onItemClick(adapter: BaseListAdapter, view: View?, position: Int) {
        view ?: return
        val itemViewModel = Ref.ObjectRef<Any?>()
        // A position that no longer fits the list throws here, and that click is dropped.
        try {
            itemViewModel.element = items[position]
        } catch (e: Throwable) {
            return
        }
        itemViewModel.element ?: return
        val viewId = view.id
        // Ignore repeated clicks on the same item within 500 ms
        if (canShowTagged(viewId, 500, StringBuilderUtils.concatIntAndString(position, "ss"))) return
        if (viewId == R.id.mRootCl) {
            // Single selection: only the clicked row stays selected, and every row is redrawn so
            // the previous choice clears.
            for (i in 0 until items.size) {
                (items[i] as MediaItem2).isSelected = position == i
                adapter.notifyItemChanged(i)
            }
            binding.root.postDelayed(SelectRunnable(19, itemViewModel, this), 0)

            Analytics.logEvent(7201, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detach the callback before release so later results no longer reach this fragment.
        loader?.callback = null
        loader?.release()
    }
}
