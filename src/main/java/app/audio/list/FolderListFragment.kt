package app.audio.list

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.audio.convert.VideoFolderDetailActivity
import settings.SortSettings

import q.p.x.v.u.w.ng.R

import unnamed.Analytics
import unnamed.AudioLibrary
import unnamed.BaseItemAdapter
import unnamed.FolderAdapter
import unnamed.FolderItem
import unnamed.FragmentFolderListBinding
import unnamed.ItemChildClickListener
import unnamed.LibraryCache
import unnamed.ListCallback
import unnamed.LoadMoreListener
import unnamed.MediaItem2
import unnamed.MediaUtils
import unnamed.PagePresenter
import unnamed.PullRefreshLayout
import unnamed.RefreshListener

class FolderListFragment : BaseListFragment(), RefreshListener, ListCallback, LoadMoreListener, ItemChildClickListener {
    override fun onRenameFailed(oldPath: String, e: Throwable) {
    }
    override fun onFileMoved(videoId: Long, oldPath: String, newPath: String, newName: String) {
        val items = items
        for (i in items.indices) {
            val folder = items[i] as FolderItem
            val audios = folder.audios
            for (j in audios.indices) {
                val audioItem: MediaItem2 = audios[j]
                // A positive videoId matches by id; otherwise, or additionally, a path matches
                // unless MediaUtils.isNullOrEmpty rejects oldPath.
                if (((
                        videoId > 0 && (audioItem.id == videoId)) || ((MediaUtils.isEmpty(
                        oldPath
                    ) == false) && (audioItem.path == oldPath)))
                ) {
                    audioItem.path = newPath
                    audioItem.name = newName
                    val h = audios.size
                    if (h <= 1) {
                        folder.setUiDesCount("$h song")
                    } else {
                        folder.setUiDesCount("$h songs")
                    }
                    // Refreshes the folder row at index i, not the song's index j.
                    adapter?.notifyItemChanged(i)
                    // Only the first matching song is updated.
                    return
                }
            }
        }
    }
    override fun onPageLoaded(page: AudioLibrary) {
        // The page is cached before its folders replace the list.
        LibraryCache.put(page)
        playIfReady()
        pauseIfPlaying()
        setItems(page.folders)
    }
    override fun onDeleteFailed(path: String, e: Throwable, videoId: Long) {
    }
    override fun onLoadFailed(e: Throwable) {
        playIfReady()
        pauseIfPlaying()
    }

    override fun onSortFailed(e: Throwable) {
    }
    override fun onOperationFailed(e: Throwable) {
    }
    override fun onDataLoaded(data: List<*>) {
    }
    override fun onListUpdated(data: List<*>) {
    }

    override fun onAudioRenamed(data: MediaItem2, oldPath: String) {
    }
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = inflateBinding(group, inflater, R.layout.xfragment_txyab_axyudio_fxyolder) as FragmentFolderListBinding

        return binding.root
    }
    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }
    override fun registerActions() {
        // The adapter is given the items list itself, so setItems and the removals below must
        // mutate that same list.
        adapter = FolderAdapter(items)
        adapter!!.addChildClickListener(R.id.mRootCl, this)
        adapter?.addChildClickListener(R.id.mControlIv, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(getActivity())
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.setOverScrollMode(ViewGroup.OVER_SCROLL_NEVER)
        binding.recyclerView.setItemAnimator(null) // disables RecyclerView animations, stabilizing layout
        binding.recyclerView.setFadingEdgeLength(0)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.visibility = View.VISIBLE
        binding.miniPlayer.isActive = true
        binding.miniPlayer.isPaused = false
        binding.miniPlayer.setShowProgress(false)
        binding.miniPlayer.listener = this
        binding.miniPlayer.setCallback(this)
        loader = PagePresenter(this)
        registerFileActions()
        updateEmptyState()
        updateMiniPlayerVisibility()
    }
    override fun onItemChildClick(adapter: BaseItemAdapter, view: View?, position: Int) {
        val activity = getActivity() ?: return
        if (view == null) return
        val id = view.id
        // Returns early when canShowTagged reports true for this view id, a 1000 ms window and a
        // tag built from the position.
        if (canShowTagged(id, 1000L, "auf_rv_$position")) return
        // A stale position or a non-folder item yields null, and the tap is ignored.
        val folder = try {
            items[position] as FolderItem
        } catch (e: Throwable) {
            null
        } ?: return
        when (id) {
            R.id.mRootCl -> {
                // The detail screen reads its folder from these static fields, so they are set
                // before startActivity.
                VideoFolderDetailActivity.folderName = folder.name
                VideoFolderDetailActivity.folderPath = folder.path
                val selectedItems = VideoFolderDetailActivity.selectedItems
                // Cleared first so songs from a previously opened folder are not carried over.
                selectedItems.clear()
                selectedItems.addAll(folder.audios)
                activity.startActivity(Intent(activity, VideoFolderDetailActivity::class.java))
                Analytics.report(7001, null)
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is dropped with the view and recreated in registerActions.
        loader?.detach()
        loader = null
    }
    override fun onResume() {
        super.onResume()
        updateEmptyState()
        updateMiniPlayerVisibility()
    }
    override fun onRefresh(refreshLayout: PullRefreshLayout) {
        loader?.loadPage(SortSettings.sortType, SortSettings.sortAscending)
    }
    override fun onLoadMore(refreshLayout: PullRefreshLayout) {
    }

    override fun setItems(data: ArrayList<*>) {
        // Refills in place rather than replacing the list, keeping the adapter's reference valid.
        items.clear()
        items.addAll(data)
        adapter?.notifyDataSetChanged()
        updateEmptyState()
    }

    override fun onPathChanged(videoId: Long, path: String) {
        var position = -1
        val items = items
        // Removes the first matching song and remembers the index of its folder
        folders@ for (i in items.indices) {
            val anItem = items[i] as FolderItem
            val audios = anItem.audios
            var h = audios.size
            for (j in 0 until h) {
                val audioItem: MediaItem2 = audios[j]
                if (((
                        videoId > 0 && (audioItem.id == videoId)) || ((MediaUtils.isEmpty(
                        path
                    ) == false) && (audioItem.path == path)))
                ) {
                    // Removing while iterating is fine here because the loop breaks right after.
                    audios.removeAt(j)
                    h = audios.size
                    if (h <= 1) {
                        anItem.setUiDesCount("$h song")
                    } else {
                        anItem.setUiDesCount("$h songs")
                    }
                    adapter?.notifyItemChanged(i)
                    position = i
                    break@folders
                }
            }
        }

        if (position >= 0) {

            ((items[position] as FolderItem).name)
            (items[position] as FolderItem).audios.size
            // A folder left with no songs is removed from the list.
            if((items[position] as FolderItem).audios.isEmpty()){
                items.removeAt(position)
                adapter?.notifyItemRemoved(position)
            }
        }
        updateEmptyState()
    }

    override fun onAudioDeleted(videoId: Long, path: String) {
    }
    fun updateEmptyState() {
        // The empty view and the list are never shown together.
        if (items.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }
    fun updateMiniPlayerVisibility() {
        // The mini player shows only while media permission is held; onResume rechecks it.
        val hasPermission = hasMediaPermission(mediaType)

        if (hasPermission) {
            binding.miniPlayerView.visibility = View.VISIBLE
        } else {
            binding.miniPlayerView.visibility = View.GONE
        }
    }

    override fun onMiniPlayerUpdate() {
        updateMiniPlayerVisibility()
    }

    fun playIfReady() {
        if (binding.miniPlayer.isReady()) {
            binding.miniPlayer.play()
        }
    }

    fun pauseIfPlaying() {
        if (binding.miniPlayer.isPlaying()) {
            binding.miniPlayer.pause()
        }
    }

    /**
     * Null until registerActions runs, hence the safe calls elsewhere.
     */
    @JvmField
    var adapter: FolderAdapter? = null
    @JvmField
    var loader: PagePresenter? = null
    @JvmField
    val items = ArrayList<Any?>()
    /**
     * Set in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFolderListBinding
}
