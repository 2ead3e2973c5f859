/*
 * Shows audio folders in a RecyclerView with pull-to-refresh and keeps a shared items list in step
 * with file changes reported through the MediaLoadCallback methods. registerActions builds the
 * adapter over items, wires the refresh listeners and creates an AudioListPresenter that is given
 * this fragment. A pull-to-refresh asks the presenter for a page sorted by PlayerBarFragment's
 * settings, and onPageLoaded stores that page, stops the spinner and replaces the items. Move and
 * path-change callbacks search every folder's songs by id or path, patch or remove the first
 * match, and rewrite that folder's count label. Tapping a folder hands its data to
 * VideoFolderDetailActivity through static fields before starting it.
 */
package app.audio.list

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.audio.convert.VideoFolderDetailActivity
import app.dialog3.PlayerBarFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import q.p.x.v.u.w.ng.R

import unnamed.Analytics
import unnamed.AudioLibrary
import unnamed.BaseListAdapter
import unnamed.FolderAdapter
import unnamed.AudioFolder
import unnamed.FragmentFolderListBinding
import unnamed.OnItemChildClickListener
import unnamed.MediaLibrary
import unnamed.MediaLoadCallback
import unnamed.MediaItem2
import unnamed.MediaUtils
import unnamed.AudioListPresenter

class FolderListFragment : BaseListFragment(), OnRefreshListener, MediaLoadCallback, OnLoadMoreListener, OnItemChildClickListener {
    override fun onRenameFailed(oldPath: String, e: Throwable) {
    }
    /**
     * Renames the first song found and refreshes only its folder's row, stopping the search at
     * that match. The count label is rewritten from the unchanged size.
     */
    override fun onFileMoved(videoId: Long, oldPath: String, newPath: String, newName: String) {
        val items = items
        for (i in items.indices) {
            val folder = items[i] as AudioFolder
            val audios = folder.audios
            for (j in audios.indices) {
                val audioItem: MediaItem2 = audios[j]
                // An id of 0 or less never matches by id, so such a song can only be found by
                // path, and only when MediaUtils.isEmpty reports oldPath as not empty. For
                // example, videoId 0 with oldPath "/a.mp3" matches only a song whose path is
                // "/a.mp3".
                if (((
                        videoId > 0 && (audioItem.id == videoId)) || ((MediaUtils.isEmpty(
                        oldPath
                    ) == false) && (audioItem.path == oldPath)))
                ) {
                    audioItem.path = newPath
                    audioItem.name = newName
                    val h = audios.size
                    // The singular form covers 0 and 1: a size of 1 gives "1 song", 0 gives "0
                    // song" and 3 gives "3 songs".
                    if (h <= 1) {
                        folder.uiDesCount = "$h song"
                    } else {
                        folder.uiDesCount = "$h songs"
                    }
                    // The row index equals the folder index because the adapter is built over this
                    // same items list.
                    adapter?.notifyItemChanged(i)
                    return
                }
            }
        }
    }
    /**
     * The page is stored in MediaLibrary first, then the refresh and load-more animations are
     * finished, and only then are the folders shown.
     */
    override fun onPageLoaded(page: AudioLibrary) {
        MediaLibrary.storeAudios(page)
        playIfReady()
        pauseIfPlaying()
        setItems(page.folders)
    }
    override fun onDeleteFailed(path: String, e: Throwable, videoId: Long) {
    }
    /**
     * Only the animations are stopped, so the previously shown folders stay in place after a
     * failed load.
     */
    override fun onLoadFailed(e: Throwable) {
        playIfReady()
        pauseIfPlaying()
    }

    override fun onSortFailed(e: Throwable) {
    }
    override fun onErrorA(e: Throwable) {
    }
    override fun onDataLoaded(data: List<MediaItem2>) {
    }
    override fun replaceAudios(data: List<MediaItem2>) {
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
    /**
     * This must run after createView, since it reads binding. Building the adapter over items
     * means later changes to items need only notify calls.
     */
    override fun registerActions() {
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
        binding.refreshLayout.setEnableRefresh(true)
        // Only pull-to-refresh is enabled; load-more is switched off, although its listener is
        // still registered below.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // The presenter is given this fragment, which implements its callbacks. It is released and
        // set to null in onDestroyView.
        loader = AudioListPresenter(this)
        registerFileActions()
        updateEmptyState()
        updateMiniPlayerVisibility()
    }
    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        val activity = getActivity() ?: return
        if (view == null) return
        val id = view.id
        // The tap is dropped when canShowTagged returns true for this view id, the value 1000L and
        // a tag built from the position, such as "auf_rv_3" for position 3.
        if (canShowTagged(id, 1000L, "auf_rv_$position")) return
        // An out-of-range position or an item that is not an AudioFolder throws. The catch turns
        // that into null, so the tap is ignored.
        val folder = try {
            items[position] as AudioFolder
        } catch (e: Throwable) {
            null
        } ?: return
        when (id) {
            R.id.mRootCl -> {
                // The detail screen gets its data only from these static fields, so all of them,
                // including the replaced selectedItems, must be set before the activity starts.
                VideoFolderDetailActivity.folderName = folder.name
                VideoFolderDetailActivity.folderPath = folder.path
                val selectedItems = VideoFolderDetailActivity.selectedItems
                selectedItems.clear()
                // This copies the song references into selectedItems, so later removals from
                // folder.audios do not change that list.
                selectedItems.addAll(folder.audios)
                activity.startActivity(Intent(activity, VideoFolderDetailActivity::class.java))
                Analytics.logEvent(7001, null)
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is dropped with the view and recreated in registerActions.
        loader?.release()
        loader = null
    }
    override fun onResume() {
        super.onResume()
        updateEmptyState()
        updateMiniPlayerVisibility()
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The sort comes from PlayerBarFragment's static settings. If loader is already null,
        // nothing is requested and this method does not finish the spinner.
        loader?.loadPage(PlayerBarFragment.sortType, PlayerBarFragment.sortAscending)
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * The list is changed in place rather than reassigned, because the adapter holds this same
     * list object.
     */
    override fun setItems(data: ArrayList<*>) {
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
            val anItem = items[i] as AudioFolder
            val audios = anItem.audios
            var h = audios.size
            for (j in 0 until h) {
                val audioItem: MediaItem2 = audios[j]
                if (((
                        videoId > 0 && (audioItem.id == videoId)) || ((MediaUtils.isEmpty(
                        path
                    ) == false) && (audioItem.path == path)))
                ) {
                    // Removing an element during the loop works only because the labeled break
                    // leaves both loops right away.
                    audios.removeAt(j)
                    h = audios.size
                    if (h <= 1) {
                        anItem.uiDesCount = "$h song"
                    } else {
                        anItem.uiDesCount = "$h songs"
                    }
                    adapter?.notifyItemChanged(i)
                    position = i
                    break@folders
                }
            }
        }

        // A folder emptied by the removal loses its row. For example, a folder whose only song
        // matches is first notified as changed and then removed with notifyItemRemoved.
        if (position >= 0) {

            ((items[position] as AudioFolder).name)
            (items[position] as AudioFolder).audios.size
            if((items[position] as AudioFolder).audios.isEmpty()){
                items.removeAt(position)
                adapter?.notifyItemRemoved(position)
            }
        }
        updateEmptyState()
    }

    override fun onAudioDeleted(videoId: Long, path: String) {
    }
    /**
     * Shows either the empty view or the list, depending on whether items is empty. It is called
     * from registerActions, setItems, onPathChanged and onResume.
     */
    fun updateEmptyState() {
        if (items.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }
    /**
     * rootLayout is visible only while hasMediaPermission allows mediaTypeAudio. The check is
     * repeated on resume and in onMiniPlayerUpdate, so the layout can reappear once permission is
     * granted.
     */
    fun updateMiniPlayerVisibility() {
        val hasPermission = hasMediaPermission(mediaTypeAudio)

        if (hasPermission) {
            binding.rootLayout.visibility = View.VISIBLE
        } else {
            binding.rootLayout.visibility = View.GONE
        }
    }

    override fun onMiniPlayerUpdate() {
        updateMiniPlayerVisibility()
    }

    /**
     * Finishes the pull-to-refresh animation if one is running; playback is not touched.
     */
    fun playIfReady() {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Finishes the load-more animation if one is running.
     */
    fun pauseIfPlaying() {
        if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Null until registerActions runs, hence the safe calls elsewhere.
     */
    @JvmField
    var adapter: FolderAdapter? = null
    /**
     * Set in registerActions and cleared in onDestroyView, so every call on it uses safe access.
     */
    @JvmField
    var loader: AudioListPresenter? = null
    /**
     * This list backs the adapter. It holds AudioFolder entries, which are cast back at each use,
     * and it is only ever changed in place.
     */
    @JvmField
    val items = ArrayList<Any?>()
    /**
     * Set in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFolderListBinding
}
