/*
 * Shows video folders in a pull-to-refresh list, opens a folder's detail screen on tap, and keeps
 * the list in step with file callbacks. registerActions builds the adapter over the folders list,
 * wires the refresh layout and creates the presenter. A pull-to-refresh asks the presenter for
 * videos, and onPageLoaded stops the indicators and replaces the list through setFolders.
 * onFileAdded removes a matching video and drops its folder once empty, and onFileRenamed edits a
 * matching video in place. The empty view tracks whether folders is empty, and the refresh layout
 * is shown only while media permission holds.
 */
package app.video.list

import unnamed.Analytics
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog3.VideoListFragment.Companion.sortAscending
import app.dialog3.VideoListFragment.Companion.sortType
import app.video.FolderDetailActivity
import q.p.x.v.u.w.ng.R
import unnamed.FileChangeListener
import unnamed.OnItemChildClickListener
import unnamed.FragmentVideoFolderBinding
import unnamed.BaseListAdapter
import unnamed.ListCallback
import unnamed.MediaItem5
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.VideoFolder
import unnamed.VideoFolderAdapter
import unnamed.VideoFolderData
import unnamed.VideoListPresenter
import unnamed.MediaUtils

class VideoFolderFragment : VideoFolderBaseFragment(), OnItemChildClickListener,
    ListCallback, OnLoadMoreListener, FileChangeListener {

    /**
     * Assigned in createView; every method that touches a view needs createView to have run first.
     */
    lateinit var binding: FragmentVideoFolderBinding
    /**
     * Null until registerActions, so calls go through ?. and do nothing before then.
     */
    private var adapter: VideoFolderAdapter? = null
    private var presenter: VideoListPresenter? = null
    /**
     * The list the adapter is built over; setFolders changes its contents in place and then
     * notifies the adapter.
     */
    private val folders = ArrayList<VideoFolder>()

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = inflateBinding(parent, inflater, R.layout.xfragment_txyab_vxyideo_fxyolder) as FragmentVideoFolderBinding
        return binding.root
    }

    override fun registerActions() {
        adapter = VideoFolderAdapter(folders)
        // Both child views route to onItemChildClick, but only mRootCl leads to an action there.
        adapter?.addChildClickListener(R.id.mRootCl, this)
        adapter?.addChildClickListener(R.id.mControlIv, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.setFadingEdgeLength(0)
        // With no item animator, notifyItemChanged and notifyItemRemoved apply without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.adapter = adapter
        binding.recyclerView.visibility = View.VISIBLE

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableOverScrollDrag(false)
        // Load-more is off, and onLoadMore is empty even though a listener is registered below.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        // The presenter reports back through the ListCallback methods, with results arriving in
        // onPageLoaded or onNetworkError.
        presenter = VideoListPresenter(this)

        // On first setup, folders is still empty, so the empty view shows until data arrives.
        registerFileActions()
        updateEmptyState()
        updateProgressView()
    }

    override fun onPageLoaded(page: VideoFolderData) {
        checkNotNull(page)
        // Ends both the refresh and load-more indicators before the new folders are shown.
        stopPlayback()
        resumePlayback()
        // Keeps only the elements that really are VideoFolder and copies them into a new list.
        setFolders(ArrayList(page.folders.filterIsInstance<VideoFolder>()))
    }

    /**
     * Replaces the whole list and redraws every row, not only the changed ones.
     */
    override fun setFolders(data: ArrayList<VideoFolder>) {
        this.folders.clear()
        this.folders.addAll(data)
        adapter?.notifyDataSetChanged()
        updateEmptyState()
    }

    private fun updateEmptyState() {
        if (folders.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Removes the first video that matches, searching folders in order. A video matches when
     * mediaId is positive and equal, or when path is non-empty and equals its data. The folder's
     * count text is then refreshed. For example, 3 videos become 2 with the text "2 videos", and 2
     * become 1 with "1 video".
     */
    override fun onFileAdded(mediaId: Long, path: String) {
        var changedIndex = -1
        var removed: VideoFolder?
        for (i in folders.indices) {
            removed = folders[i]
            var index = -1
            val videos = removed.getVideos()
            for (j in videos.indices) {
                val video = videos[j]
                if (mediaId > 0 && video.mediaId == mediaId
                    || !MediaUtils.isEmpty(path) && video.data == path
                ) {
                    index = j
                    break
                }
            }
            if (index >= 0) {
                videos.removeAt(index)
                val size = videos.size
                // Any size of 1 or less takes the singular, so 0 gives "0 video", though that
                // folder is removed below.
                removed.uiDesCount = if (size <= 1) "$size video" else "$size videos"
                // The row is redrawn here, before the folder may be removed in the second step.
                adapter?.notifyItemChanged(i)
                changedIndex = i
                break
            }
        }
        if (changedIndex >= 0) {
            removed = folders[changedIndex]
            val folderName = removed.name
            val folderVideos = removed.getVideos()
            val size = folderVideos.size
            // a folder without videos is dropped from the list
            if (folderVideos.isEmpty()) {
                // Dropped at the same index that was just notified as changed, so the removal
                // notice uses that position.
                folders.removeAt(changedIndex)
                adapter?.notifyItemRemoved(changedIndex)
            }
        }
        // Runs even when nothing matched; it also shows the empty view once the last folder is
        // gone.
        updateEmptyState()
    }

    /**
     * Updates only the first matching video and then returns. Matching uses the same rule as
     * onFileAdded: a positive, equal mediaId, or a non-empty oldPath equal to the video's data.
     */
    override fun onFileRenamed(mediaId: Long, oldPath: String, newPath: String, newName: String) {
        for (i in folders.indices) {
            val folder = folders[i]
            val videos = folder.getVideos()
            for (j in videos.indices) {
                val video = videos[j]
                // A video is skipped only when neither the id test nor the path test holds.
                if (mediaId <= 0 || video.mediaId != mediaId) {
                    if (MediaUtils.isEmpty(oldPath)
                        || video.getData() != oldPath
                    ) {
                        continue
                    }
                }
                video.data = newPath
                video.displayName = newName
                val size = videos.size
                // The count text is rebuilt, but a rename leaves the count unchanged.
                folder.uiDesCount = if (size <= 1) "$size video" else "$size videos"
                adapter?.notifyItemChanged(i)
                return
            }
        }
    }

    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        val activity = activity ?: return
        if (view == null) return
        val viewId = view.id
        val interval = 1000L
        val extra = "vi_fo_$position"
        // canShowTagged gets the view id, a 1000 ms interval and a per-position tag; when it
        // returns true, the click is dropped.
        if (canShowTagged(viewId, interval, extra)) {
            return
        }
        var folder: VideoFolder? = null
        // A stale position, for example one captured after a folder was removed, throws here and
        // ends the click silently.
        try {
            folder = folders[position]
        } catch (e: Throwable) {
            // an out-of-range position is ignored
        }
        if (folder == null) {
            return
        }
        if (viewId == R.id.mRootCl) {
            val selectedVideos = FolderDetailActivity.selectedVideos
            // The folder's videos go through the shared FolderDetailActivity.selectedVideos list,
            // not the intent; only name and path travel as extras.
            FolderDetailActivity.selectedVideos.clear()
            FolderDetailActivity.selectedVideos.addAll(folder.getVideos())
            val intent = Intent(activity, FolderDetailActivity::class.java)
            intent.putExtra("extra_name", folder.name)
            intent.putExtra("extra_path", folder.path)
            activity.startActivity(intent)
            Analytics.logEvent(6001, null)
        }
    }

    private fun stopPlayback() {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun resumePlayback() {
        if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Only the indicators are stopped; the folders shown stay as they were.
     */
    override fun onNetworkError(e: Throwable?) {
        stopPlayback()
        resumePlayback()
    }

    override fun onLoadFailed(e: Throwable) {
    }

    override fun onPageChanged(page: Int) {
    }

    override fun onPageScrolled(fraction: Int) {
    }

    /**
     * The sort order comes from the companion of app.dialog3.VideoListFragment, not from this
     * class.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadVideos(sortType, sortAscending)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * Only re-checks permission to decide whether the list layout shows; nothing is reloaded.
     */
    override fun onRefreshRequested() {
        updateProgressView()
    }

    /**
     * The permission check runs again on every resume, so a permission change made elsewhere takes
     * effect on return.
     */
    override fun onResume() {
        super.onResume()
        updateProgressView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, onRefresh's presenter?. call does nothing until registerActions creates a
        // new presenter.
        presenter?.detach()
        presenter = null
    }

    private fun updateProgressView() {
        // Without permission, the whole refresh layout, list included, is hidden rather than
        // emptied.
        if (hasMediaPermission(0)) {
            binding.refreshLayout.visibility = View.VISIBLE
        } else {
            binding.refreshLayout.visibility = View.GONE
        }
    }

    override fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onDataReceived(data: List<*>) {
    }

    override fun onVideoRemoved(position: Int, posKey: Long) {
    }

    override fun onNameChanged(id: Int, newName: String) {
    }
}
