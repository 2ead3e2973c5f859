/*
 * Shows a refreshable list in a RecyclerView and opens the audio conversion screen for the tapped
 * item. registerActions builds the adapter over the items list, configures the refresh layout, and
 * creates an ApiRequester. It then posts the first fetch, and pull-to-refresh repeats that fetch.
 * setData replaces the list contents in place, ends any refresh or load-more animation, and posts
 * a callback when the host is a MediaTabPagerActivity. onDestroyView clears the loader's view and
 * releases it.
 */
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
import unnamed.OnItemChildClickListener
import unnamed.BaseListener
import android.content.Intent
import app.audio.convert.AudioConvertFormatActivity
import unnamed.ListBinding
import unnamed.MediaItem2
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.StringBuilderUtils
import unnamed.ThumbnailAdapter

class VideoSelectFragment : BaseMediaFragment(), BaseListener, OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener {
    lateinit var binding: ListBinding


    internal var adapter: ThumbnailAdapter? = null

    var loader: ApiRequester? = null

    /**
     * This list is handed to the adapter as the same object, so setData clears and refills it
     * rather than assigning a new list.
     */
    val items = ArrayList<Any>()

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = inflateBinding(parent, inflater, R.layout.xfragment_sxyelect_vxyideo_lxyist) as ListBinding
        return binding.root
    }

    override fun registerActions() {
        // Clearing first keeps a repeated registerActions call from showing stale rows.
        items.clear()
        adapter = ThumbnailAdapter(items as ArrayList<Any?>)

        adapter?.addChildClickListener(R.id.mRootCl, this)
        val layoutManager = LinearLayoutManager(activity)
        binding.mRecyclerView.layoutManager = layoutManager
        binding.mRecyclerView.isNestedScrollingEnabled = true
        binding.mRecyclerView.setFadingEdgeLength(0)
        binding.mRecyclerView.itemAnimator = null
        binding.mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.visibility = View.VISIBLE
        // Only pull-to-refresh is enabled and load-more stays off, which is why onLoadMore does
        // nothing.
        binding.mPlaceholder.setEnableRefresh(true)
        binding.mPlaceholder.setEnableAutoLoadMore(false)
        binding.mPlaceholder.setEnableLoadMore(false)
        binding.mPlaceholder.setOnRefreshListener(this)
        binding.mPlaceholder.setOnLoadMoreListener(this)

        loader = ApiRequester(this, 10)

        // A zero-delay post runs the first fetch on a later pass of the message loop, after this
        // setup has returned.
        binding.root.postDelayed({ loader?.fetchForType() }, 0)
    }

    fun setData(list: List<Any>) {
        items.clear()
        items.addAll(list)
        adapter?.notifyDataSetChanged()

        // Both helpers check the current state first, so calling setData when no refresh or load
        // is running ends nothing.
        resetFooterState()
        updateFooterState()
        postActivityCallback()
    }

    fun postActivityCallback() {
        val activity = activity
        // Nothing is posted when the fragment is detached or hosted by another activity type.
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

    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        view ?: return
        // The item is held in an ObjectRef so that the posted lambda below can read it later.
        val itemViewModel = Ref.ObjectRef<Any?>()
        // An out-of-range position, such as 5 when there are 3 items, throws here, and the click
        // is dropped.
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
            // This keeps a single selection: with 4 items and a tap on index 2, only index 2 ends
            // up selected. Every row is redrawn, and each item must be a MediaItem2.
            for (i in 0 until items.size) {
                (items[i] as MediaItem2).isSelected = position == i
                adapter.notifyItemChanged(i)
            }
            binding.root.postDelayed({
                // The fragment may have detached before the post runs; in that case nothing
                // starts.
                val act = activity ?: return@postDelayed
                val audio = itemViewModel.element as MediaItem2
                act.startActivity(Intent(act, AudioConvertFormatActivity::class.java).putExtra("extra_path", audio.path))
            }, 0)

            // The event is logged on every accepted root click, before the posted launch runs.
            Analytics.logEvent(7201, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The loader's view reference is dropped once the binding's view is gone, and only then is
        // the loader released.
        loader?.view = null
        loader?.release()
    }
}
