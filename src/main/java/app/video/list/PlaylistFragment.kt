/*
 * Shows the user's playlists in a pull-to-refresh list and keeps that list in step with the
 * results that VideoListPresenter reports back. registerActions must run first: it builds the
 * adapter over the shared items list, wires the refresh layout, creates the presenter and starts
 * the first load. The load, create, update, rename and remove callbacks change items in place,
 * notify the adapter and save the list to PlaylistCache. Row clicks open a create dialog, the
 * folder detail screen or an action sheet. onDestroyView clears the presenter callback, disposes
 * its work and dismisses the create and rename dialogs.
 */
package app.video.list

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.error.ValidationException
import app.playlist.model.PlaylistItem
import app.video.VideoFolderDetailActivity
import io.reactivex.rxjava3.disposables.Disposable
import q.p.x.v.u.w.ng.R
import unnamed.AppUtils
import unnamed.BaseListAdapter
import unnamed.FileChangeListener
import unnamed.ListBaseBinding
import unnamed.ListCallback
import unnamed.MainScheduler
import unnamed.MediaItem5
import unnamed.MessageCallback
import unnamed.UrlParseTask
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import unnamed.PlaylistActionDialog
import unnamed.PlaylistAdapter2
import unnamed.PlaylistCache
import unnamed.PlaylistEditDialog
import unnamed.PlaylistSource
import unnamed.PlaylistViewCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.ResultConsumer
import unnamed.MultiTypeCallback
import unnamed.RxObservable
import unnamed.RxSchedulers
import unnamed.VideoFolderData
import unnamed.VideoListPresenter
import unnamed.VideoPlayerLauncher

class PlaylistFragment : VideoFolderBaseFragment(), PlaylistViewCallback, FileChangeListener, ListCallback, OnLoadMoreListener, MessageCallback {
    lateinit var binding: ListBaseBinding
    /**
     * The adapter is built over this one list, so every change to it is followed by a notify call
     * and a save to PlaylistCache.
     */
    private val items = ArrayList<PlaylistItem>()
    private var adapter: PlaylistAdapter2? = null
    /**
     * Set in registerActions, and also created in onSelectionChanged if it is still null when that
     * runs.
     */
    var presenter: VideoListPresenter? = null

    /**
     * Dialog references are kept so an open dialog can be dismissed before a new one is shown, or
     * when the view is destroyed.
     */
    var createDialog: PlaylistEditDialog? = null
    private var actionSheet: PlaylistActionDialog? = null
    var renameDialog: PlaylistEditDialog? = null
    var deleteDialog: PlaylistActionDialog? = null

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = inflateBinding(
                group,
                inflater,
                R.layout.xfragment_txyab_vxyideo_pxylaylist) as ListBaseBinding

        return binding.root
    }

    override fun onIgnoredError(error: Throwable) {
    }

    /**
     * Clears the list so no older rows remain after a failed load, then stops the refresh
     * indicator.
     */
    override fun onLoadFailed(error: Throwable) {
        items.clear()
        adapter?.notifyDataSetChanged()
        finishRefreshing()
        updateEmptyView()
    }

    override fun onCreateFailed(error: Throwable) {
        // A ValidationException shows the "playlist exists" message; any other error shows the
        // generic create failure.
        if(error is ValidationException) {
            showToast(R.string.tips_playlist_exist, true)
        } else {
            showToast(R.string.tips_playlist_create_failed, true)
        }
    }

    override fun registerActions() {

        // The same fragment handles clicks on all three child view ids, and onItemChildClick tells
        // them apart by view id.
        adapter = PlaylistAdapter2(items).apply {
            addChildClickListener(R.id.mRootCl, this@PlaylistFragment)
        }.apply {
            addChildClickListener(R.id.mRootLl, this@PlaylistFragment)
        }.apply {
            addChildClickListener(R.id.mControlIv, this@PlaylistFragment)
        }
        binding.mContainer.layoutManager = LinearLayoutManager(activity)
        binding.mContainer.isNestedScrollingEnabled = true
        binding.mContainer.setFadingEdgeLength(0)
        // With no item animator, notifyItemChanged and notifyItemRemoved update rows without an
        // animation.
        binding.mContainer.itemAnimator = null
        binding.mContainer.overScrollMode = View.OVER_SCROLL_NEVER
        binding.mContainer.adapter = adapter
        binding.mContainer.visibility = View.VISIBLE
        // Load-more is turned off, so only pull-to-refresh starts a load, and onLoadMore has
        // nothing to do.
        binding.mAdapterHolder.setEnableAutoLoadMore(false)
        binding.mAdapterHolder.setEnableOverScrollDrag(false)
        binding.mAdapterHolder.setEnableLoadMore(false)
        binding.mAdapterHolder.setOnRefreshListener(this)
        binding.mAdapterHolder.setOnLoadMoreListener(this)
        registerFileActions()

        //开始加载
        presenter = VideoListPresenter(this)
        // Without media permission nothing loads here, and the list stays empty until onResume or
        // onReload loads it.
        if(hasMediaPermission(0)) { presenter?.loadPlaylists() }

    }

    private fun finishRefreshing() {
        // Only a refresh that is in progress is finished, so loads not started by a pull leave the
        // layout alone.
        if(binding.mAdapterHolder.isRefreshing) {
            binding.mAdapterHolder.finishRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if(hasMediaPermission(0)) {
            // Skips the load when rows are already shown or a load is running, so coming back to
            // the screen does not reload a filled list.
            if(items.isNotEmpty()) { return }
            if(presenter?.refreshing == true) {
                return
            }
            presenter?.loadPlaylists()
        }
    }

    override fun onReload() {
        if(hasMediaPermission(0)) {
            presenter?.loadPlaylists()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadPlaylists()
    }

    override fun onLoadMore(refresh: RefreshLayout) {
    }

    override fun onItemChildClick(baseListAdapter: BaseListAdapter, view: View?, position: Int) {
        if(view == null) { return }
        val id = view.id
        // When canShowTagged returns true for 1000L and this row's tag, the click is dropped; row
        // 3 uses the tag "3ccc".
        if(canShowTagged(id, 1000L, position.toString() + "ccc")) {
            return
        }
        val currentActivity = activity ?: return
        // A position outside the list raises an exception, which is caught and turned into null,
        // so the click is ignored.
        val item: PlaylistItem? = try { items[position] } catch (t: Throwable) { null }
        if(item == null) {
            return
        }

        // The three checks use different view ids, so at most one branch runs. Only rows of type
        // 100 react to the mRootLl click.
        if(id == R.id.mRootLl && item.type == 100) {
            // create new playlist
            createDialog?.let {
                it.dismiss()
                createDialog = null
            }
            activity?.let {
                // Passing null as the second argument builds the dialog for a new playlist, and
                // the fragment receives its results as the listener.
                createDialog = PlaylistEditDialog(it, null)
                createDialog?.setCancelable(true)
                createDialog?.setCanceledOnTouchOutside(false)
                createDialog?.listener = this
                createDialog?.show()
            }
        }

        if(id == R.id.mRootCl) {
            // enter playlist
            val intent = Intent(currentActivity, VideoFolderDetailActivity::class.java)
            // The detail screen gets the playlist's id and name under these two keys.
            intent.putExtra("extra_id", item.id)
            intent.putExtra("extra_name", item.name)
            currentActivity.startActivity(intent)
        }

        if(id == R.id.mControlIv) {
            // more action
            AppUtils.dismissBottomSheetSafely(actionSheet)
            actionSheet = null
            activity?.let {
                actionSheet = PlaylistActionDialog(it, 1)
                actionSheet?.`item` = item
                actionSheet?.setCancelable(true)
                actionSheet?.setCanceledOnTouchOutside(true)
                actionSheet?.host = this
                actionSheet?.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is cleared before disposal so the presenter no longer holds this fragment.
        presenter?.callback = null
        presenter?.dispose()
        createDialog?.let {
            it.dismiss()
            createDialog = null
        }
        AppUtils.dismissDialogSafely(renameDialog)
        renameDialog = null
        releaseFragmentHelper()
    }

    /**
     * Replaces the whole contents, stops refresh and load-more, and saves the new data.
     */
    private fun updateItems(data: List<PlaylistItem>) {
        items.clear()
        items.addAll(data)
        adapter?.notifyDataSetChanged()
        finishRefreshing()
        updateEmptyView()
        PlaylistCache.save(data)
    }

    private fun updateEmptyView() {
        if(binding.mAdapterHolder.isLoading) {
            binding.mAdapterHolder.finishLoadMore()
        }
    }

    override fun onPageChanged(page: VideoFolderData) {
    }

    override fun onListLoaded(list: List<*>?) {
        // A null list becomes empty, and entries that are not PlaylistItem are dropped; an empty
        // result still clears the list and saves it.
        updateItems(list.orEmpty().filterIsInstance<PlaylistItem>())
    }

    override fun onPlaylistFailed(error: Throwable) {
    }

    /**
     * The new playlist goes at the end, and updateEmptyView runs 200 ms later on the list view.
     */
    override fun onPlaylistAdded(playlist: PlaylistItem) {
        items.add(playlist)
        adapter?.notifyDataSetChanged()
        PlaylistCache.save(items)
        binding.mContainer.postDelayed({
            updateEmptyView()
        }, 200)
        showToast(R.string.tips_playlist_create_success, true)
    }

    /**
     * Updates the row with the same id in place; if no row has that id (for example 7), the
     * playlist is appended instead.
     */
    override fun onPlaylistUpdated(playlist: PlaylistItem) {
        val id = playlist.`id`
        for (i in items.indices) {
            val item = items[i]
            if(item.`id` != id) {
                continue
            }
            item.update(playlist)
            // modified
            adapter?.notifyItemChanged(i)
            PlaylistCache.save(items)
            return
        }
        items.add(playlist)
        adapter?.notifyDataSetChanged()
        PlaylistCache.save(items)
        binding.mContainer.postDelayed({
            updateEmptyView()
        }, 0)
    }

    /**
     * Removes the first row with this id. If none matches, nothing is removed, but the success
     * message is still shown.
     */
    override fun onRemoved(id: Int) {
        var meet = -1
        for (i in items.indices) {
            val playlistItem = items[i]
            if (playlistItem.id == id) {
                meet = i
                break
            }
        }
        if(meet >= 0) {
            items.removeAt(meet)
            adapter?.notifyItemRemoved(meet)
            PlaylistCache.save(items)
        }
        showToast(R.string.tips_playlist_delete_success, true)
    }

    /**
     * Renames the first row with this id in memory and in the cache; the success message is shown
     * even when no row matches.
     */
    override fun onRenamed(id: Int, name: String) {
        var meet = -1
        for (i in items.indices) {
            val playlistItem = items[i]
            if (playlistItem.id == id) {
                meet = i
                break
            }
        }
        if(meet >= 0) {
            items[meet].`name` = name
            adapter?.notifyItemChanged(meet)
            PlaylistCache.save(items)
        }
        showToast(R.string.tips_playlist_rename_success, true)
    }

    override fun onRenameFailed(error: Throwable) {
        if(error is ValidationException) {
            showToast(R.string.tips_playlist_exist, true)
        } else {
            showToast(R.string.tips_playlist_rename_failed, true)
        }
    }

    override fun onDeleteFailed(error: Throwable) {
        showToast(R.string.tips_playlist_delete_failed, true)
    }

    override fun onCountChanged(count: Int) {
    }

    /**
     * Treats i as a playlist id. Playlists are read from PlaylistSource(1) on the IO scheduler and
     * the first with that id is picked; if none matches, first throws, and the error goes to the
     * code 13 consumer instead of the code 12 one.
     */
    override fun onSelectionChanged(i: Int) {
        if(presenter == null) {
            presenter = VideoListPresenter(this)
        }
        presenter?.let {
            val disposable: Disposable = RxObservable.create(PlaylistSource(1)).map<Any> { list -> (list as List<*>).first { (it as PlaylistItem).id == i }!! }
                    .observeOn(MainScheduler.mainThread()).subscribeOn(RxSchedulers.ioScheduler)
                    .subscribe(ResultConsumer(it, 12), ResultConsumer(it, 13))
            // Adding the subscription to the presenter lets presenter.dispose() in onDestroyView
            // cancel it.
            it.addDisposable(disposable)
        }
    }

    override fun playItems(items: List<MediaItem5>) {
        activity?.let {
            val list = ArrayList<MediaItem5>()
            for (item in items) {
                // Items with rotation 80 or 99 are skipped; from rotations [0, 80, 90], two items
                // are played.
                if(item.rotation == 80 || item.rotation == 99) {
                    continue
                }
                list.add(item)
            }
            // Runs before the empty check, so the helper is released whether or not playback
            // starts.
            releaseFragmentHelper()
            if(list.isEmpty()) {
                showToast(R.string.tips_playlist_empty_data, true)
                return@let
            }
            // Playback always starts at index 0 of the filtered list.
            VideoPlayerLauncher.start(it, list, 0)
        }
    }

    override fun onPlayFailed(error: Throwable) {
        releaseFragmentHelper()
        showToast(R.string.tips_playlist_specify_play_failed, true)
    }

    override fun onTickIgnored(what: Int, time: Long) {

    }

    override fun onMessage(item: MediaItem5?, name: String) {
        presenter?.let {
            // Parses name with UrlParseTask and code 23 on the IO scheduler; the results reach the
            // presenter on the main thread through codes 4 and 5. Nothing runs if there is no
            // presenter.
            val disposable: Disposable = RxObservable.create(UrlParseTask(name, 23)).map(MultiTypeCallback.TYPE_8)
                    .observeOn(MainScheduler.mainThread()).subscribeOn(RxSchedulers.ioScheduler)
                    .subscribe(ResultConsumer(it, 4), ResultConsumer(it, 5))
            it.addDisposable(disposable)
        }
    }

}
