/*
 * Shows local videos in a RecyclerView inside a pull-to-refresh layout, and turns taps on a row
 * into playback, dialogs, shares, renames, deletes and playlist additions. registerActions sets up
 * the adapter, the refresh layout and a VideoListPresenter. Depending on the fragment's runtime
 * type, it then either loads a folder's videos for the hosting detail activity or only sends a
 * local broadcast. Presenter results and file-change callbacks rewrite the shared `videos` list
 * and then notify the adapter of the exact change. On API 30 and above, rename and delete first go
 * through a MediaStore consent request whose outcome arrives in handleActivityResult, so the
 * pending fields carry the target video between those two calls.
 */
package app.video.list

import unnamed.DisplayUtils
import unnamed.sendPlaybackBroadcast
import unnamed.shareVideo
import unnamed.RxObservable
import unnamed.Analytics
import android.animation.ObjectAnimator
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.audioplayer.VideoPlayerActivity
import app.error.ConnectionException
import app.error.ValidationException
import app.playlist.model.PlaylistItem
import app.dialog3.VideoListFragment.Companion as SortSettings
import app.video.AudioConvertActivity
import app.video.FolderDetailActivity
import app.video.VideoConvertActivity
import app.video.VideoFolderDetailActivity
import q.p.x.v.u.w.ng.R
import unnamed.AbstractEncoder
import unnamed.AnimatorUtils as AnimUtils
import unnamed.AppUtils
import unnamed.BaseListAdapter
import unnamed.VideoPlayerLauncher
import unnamed.FileChangeListener
import unnamed.VideoListBottomSheet
import unnamed.RenameDialog
import unnamed.PlaylistEditDialog
import unnamed.ItemQuery
import unnamed.ListCallback
import unnamed.MainScheduler
import unnamed.MediaActionHandler
import unnamed.MediaFolderLoader
import unnamed.MediaItem2
import unnamed.MediaItem5
import unnamed.MediaUtils
import unnamed.MediaUtils2
import unnamed.MessageCallback
import unnamed.MultiTypeCallback
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import unnamed.PageBinding
import unnamed.PwaDetailsDialog
import unnamed.MediaActionBottomSheet
import ui.progress.SpinnerDialog
import unnamed.PlaylistActionDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.ResultConsumer
import unnamed.RxSchedulers
import unnamed.StringBuilderUtils
import unnamed.TimestampedEventListener
import unnamed.AddToPlaylistSource
import unnamed.UrlParseTask
import unnamed.VideoFolderData
import unnamed.VideoRowAdapter
import unnamed.VideoListPresenter
import unnamed.VideoMediaUtils
import unnamed.VideoMenuListener
import unnamed.VideoOpListener

/**
 * Open so subclasses can override playlistId and take the FolderPlaceholder or DefaultSortOption
 * branches. The fragment passes itself as the listener to its adapter, dialogs and presenter, so
 * many methods below are entered from those parts rather than from the fragment itself.
 */
open class VideoListFragment : VideoFolderBaseFragment(), VideoMenuListener, MediaActionHandler, TimestampedEventListener,
    VideoOpListener, FileChangeListener, ListCallback, OnLoadMoreListener, MessageCallback {

    /**
     * Assigned in createView, so createView must run before registerActions or any other method
     * that touches the views. Reading it earlier throws because it is lateinit.
     */
    lateinit var binding: PageBinding
    /**
     * Created in registerActions, then detached and cleared in onDestroyView. Every use is
     * null-safe, so a call after the view is destroyed does nothing.
     */
    var presenter: VideoListPresenter? = null
    /**
     * Built over `videos` itself, so the adapter and the fragment share one list. Each change to
     * the list must be followed by the matching notify call.
     */
    private var adapter: VideoRowAdapter? = null
    /**
     * The one list the adapter displays. Items are matched by mediaId, by path, or by
     * uiDesFormatDate, depending on which callback runs.
     */
    val videos = mutableListOf<MediaItem5>()
    private var moreOptionsDialog: MediaActionBottomSheet? = null
    private var videoDetailDialog: PwaDetailsDialog? = null
    private var renameDialog: RenameDialog? = null
    var videoOptionsDialog: PlaylistEditDialog? = null
    private var videoSheetDialog: VideoListBottomSheet? = null
    private var loadingDialog: SpinnerDialog? = null
    private var videoActionDialog: PlaylistActionDialog? = null
    /**
     * hideLoading pauses this animator and clears it. Nothing in this class assigns it.
     */
    var rotateAnimator: ObjectAnimator? = null

    // 待处理的操作
    private var pendingVideoId: Long = 0
    /**
     * Set together with pendingVideoId by requestDeleteVideo, and read again by
     * handleActivityResult on request code 900.
     */
    private var pendingPath: String = ""
    /**
     * Stays -1 until onEvent picks a video. It is read again by handleActivityResult on request
     * code 901.
     */
    private var pendingRenameId: Long = -1
    private var pendingRenamePath: String = ""
    private var pendingName: String = ""

    /**
     * Inflates the page layout and keeps the binding that every other method reads.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = inflateBinding(container, inflater, R.layout.xfragment_txyab_vxyideo_lxyist) as PageBinding
        return binding.root
    }

    /**
     * Order matters here: the adapter is built and attached before the presenter exists, and the
     * presenter exists before file actions are registered and before any load is started below.
     */
    override fun registerActions() {
        adapter = VideoRowAdapter(videos, binding.recyclerView, this)
        adapter?.adCache?.scene = "nvlist"
        // Taps on either child view come back to onItemChildClick, which tells them apart by view
        // id.
        adapter?.addChildClickViewId(R.id.mRootCl, this)
        adapter?.addChildClickViewId(R.id.mControlIv, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.setFadingEdgeLength(0)
        // With no item animator, the single-row notify calls used elsewhere redraw rows without
        // animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.adapter = adapter
        binding.recyclerView.visibility = View.VISIBLE

        presenter = VideoListPresenter(this)
        registerFileActions()
        // While media permission is missing, the whole refresh layout, including the list, is
        // hidden.
        updateVisibility()

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableOverScrollDrag(false)
        // Load-more stays off, and onLoadMore does nothing.
        binding.refreshLayout.setEnableLoadMore(false)
        // A pull calls onRefresh, which asks the presenter to reload using the stored sort type
        // and order.
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        // The runtime type picks the data source. A FolderPlaceholder loads for a
        // FolderDetailActivity, a DefaultSortOption loads for a VideoFolderDetailActivity, and any
        // other instance only sends a broadcast. Results go to the activity's presenter, not to
        // this fragment's.
        when (this) {
            is FolderPlaceholder -> {
                // Pull-to-refresh is turned off in this branch, because the hosting activity
                // drives the loading.
                binding.refreshLayout.setEnableRefresh(false)
                binding.refreshLayout.setEnableOverScrollDrag(false)
                binding.refreshLayout.setEnableLoadMore(false)
                // With no activity attached there is nothing to load into, so setup stops here.
                val act = activity ?: return
                if (act is FolderDetailActivity) {
                    // The spinner starts only if it is not already visible. An existing animator
                    // is resumed rather than replaced, so repeated setup does not stack animators
                    // on one view.
                    if (act.binding.mLoadingView.visibility != View.VISIBLE) {
                        act.loadingAnimator?.let { animator ->
                            animator.resume()
                        } ?: run {
                            // Turns the view from 0 to 359 degrees once per second, linearly and
                            // without end, until something pauses it.
                            act.loadingAnimator = ObjectAnimator.ofFloat(
                                act.binding.mLoadingView, "rotation", 0f, 359f
                            ).apply {
                                repeatCount = ObjectAnimator.INFINITE
                                duration = 1000
                                AnimUtils.setLinearInterpolator(this)
                                start()
                            }
                            act.binding.mLoadingView.visibility = View.VISIBLE
                        }
                    }
                    // Created once and then reused. Each subscription is handed to it through
                    // addDisposable so that it holds them.
                    if (act.detailAdapter == null) {
                        act.detailAdapter = VideoListPresenter(act)
                    }
                    act.detailAdapter?.let { adapter ->
                        val path = act.folderPath
                        val selected = FolderDetailActivity.selectedVideos
                        // With no videos handed over by the folder list, the folder at `path` is
                        // scanned. Otherwise those videos are listed. In both cases the work runs
                        // on the computation scheduler and results arrive on the main thread.
                        if (selected.isEmpty()) {
                            // The folder path and the value 17 go into UrlParseTask, which is
                            // applied to the loader's output. The `!!` turns a null result into an
                            // error. The first consumer gets the value and the second gets the
                            // error.
                            RxObservable.create(MediaFolderLoader(0, false, true, 1))
                                .map { UrlParseTask(path, 17).apply(it)!! }
                                .observeOn(MainScheduler.mainThread())
                                .subscribeOn(RxSchedulers.computationScheduler)
                                .subscribe(ResultConsumer(adapter, 14), ResultConsumer(adapter, 15))
                                .also { adapter.addDisposable(it) }
                        } else {
                            RxObservable.create<Any> { emitter ->
                                // The folder list handed over these videos; a copy is listed.
                                emitter.onNext(ArrayList(selected))
                                // Completes right after the single copy is emitted, so each
                                // consumer pair sees at most one value.
                                emitter.onComplete()
                            }
                                .observeOn(MainScheduler.mainThread())
                                .subscribeOn(RxSchedulers.computationScheduler)
                                .subscribe(ResultConsumer(adapter, 16), ResultConsumer(adapter, 17))
                                .also { adapter.addDisposable(it) }
                        }
                    }
                }
            }
            is DefaultSortOption -> {
                binding.refreshLayout.setEnableRefresh(false)
                binding.refreshLayout.setEnableOverScrollDrag(false)
                binding.refreshLayout.setEnableLoadMore(false)
                // Same early return as the other branch: with no activity attached, nothing is
                // loaded.
                val act = activity ?: return
                if (act is VideoFolderDetailActivity) {
                    if (act.binding.mLoadingView.visibility != View.VISIBLE) {
                        act.loadingAnimator?.let { animator ->
                            animator.resume()
                        } ?: run {
                            act.loadingAnimator = ObjectAnimator.ofFloat(
                                act.binding.mLoadingView, "rotation", 0f, 359f
                            ).apply {
                                repeatCount = ObjectAnimator.INFINITE
                                duration = 1000
                                AnimUtils.setLinearInterpolator(this)
                                start()
                            }
                            act.binding.mLoadingView.visibility = View.VISIBLE
                        }
                    }
                    // Uses the activity's own presenter, created lazily like detailAdapter in the
                    // branch above.
                    if (act.presenter == null) {
                        act.presenter = VideoListPresenter(act)
                    }
                    act.presenter?.let { adapter ->
                        val folderId = act.folderId
                        // Queries the items of the activity's folderId, maps them with TYPE_16,
                        // and delivers them on the main thread to the consumer pair.
                        RxObservable.create(ItemQuery(folderId, false))
                            .map(MultiTypeCallback.TYPE_16)
                            .observeOn(MainScheduler.mainThread())
                            .subscribeOn(RxSchedulers.computationScheduler)
                            .subscribe(ResultConsumer(adapter, 20), ResultConsumer(adapter, 21))
                            .also { adapter.addDisposable(it) }
                    }
                }
            }
            else -> {
                val act = activity ?: return
                // Only a local broadcast with a fixed action is sent. This fragment loads nothing
                // itself in this case.
                LocalBroadcastManager.getInstance(act).sendBroadcast(Intent("cv23ergteglkjsdfoiregrbfdvfa"))
            }
        }
    }

    /**
     * Handles taps on a row's root (play) and on its control icon (more-options sheet).
     */
    override fun onItemChildClick(listAdapter: BaseListAdapter, view: View?, position: Int) {
        val act = activity ?: return
        val v = view ?: return
        val viewId = v.getId()
        // If canShowTagged reports true for this view and a tag built from the position, the tap
        // is dropped before any item lookup.
        if (canShowTagged(viewId, 1000, StringBuilderUtils.concatIntAndString(position, "vd_rv_"))) {
            return
        }
        // A position outside the list throws, and the throw becomes null, so a stale tap on a
        // removed row does nothing.
        val item = try {
            videos[position]
        } catch (e: Throwable) {
            null
        }
        if (item == null) return
        if (viewId == R.id.mRootCl) {
            // The play list holds only the rows that are not types 80 or 99, and targetIndex is
            // counted in that filtered list. Example: rows [H(80), B, C] with C tapped at adapter
            // position 2 give [B, C] and targetIndex 1. A tapped row that is filtered out leaves
            // targetIndex at 0.
            val videoUrls = mutableListOf<MediaItem5>()
            var targetIndex = 0
            videos.forEach { it ->
                // Rows of type 80 and 99 are left out of the play list
                if (it.rotation != 80 && it.rotation != 99) {
                    videoUrls.add(it)
                    if (item.mediaId == it.mediaId) {
                        // If several rows share the tapped mediaId, the last one wins.
                        targetIndex = videoUrls.size - 1
                    }
                }
            }

            val dataSourceFactory = VideoPlayerActivity.cacheFactory
            VideoPlayerLauncher.start(act, videoUrls, targetIndex)

            Analytics.logEvent(6000, null)
        }
        if (viewId == R.id.mControlIv) {
            item.toString()
            // Any open sheet is closed and dropped first, so at most one is held.
            AppUtils.dismissBottomSheetSafely(moreOptionsDialog)
            moreOptionsDialog = null
            activity?.let {
                // The third argument is true only when this fragment is a DefaultSortOption.
                moreOptionsDialog = MediaActionBottomSheet(it, 0, this is DefaultSortOption)
                moreOptionsDialog?._video = item
                moreOptionsDialog?.setCancelable(true)
                moreOptionsDialog?.setCanceledOnTouchOutside(true)
                moreOptionsDialog?.listener = this
                moreOptionsDialog?.show()
            }
            Analytics.logEvent(6003, null)
        }
    }

    /**
     * Replaces the whole list with the entries that are MediaItem5, dropping anything else, and
     * then refreshes the empty view. A throw in between is logged and not rethrown.
     */
    override fun onVideosAdded(newItems: List<*>) {
        // Ad views are recycled before the rows they were shown with are replaced.
        adapter?.adCache?.recycleAll()
        try {
            videos.clear()
            videos.addAll(newItems.filterIsInstance<MediaItem5>())
            adapter?.notifyDataSetChanged()
            updateEmptyState()
        } catch (e: Throwable) {
            Analytics.logError(e)
        }
    }

    /**
     * Every dialog is dismissed and its reference cleared so none is kept after the view is gone.
     * The presenter is detached and nulled so that later presenter calls here do nothing.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.dismissBottomSheetSafely(moreOptionsDialog)
        moreOptionsDialog = null
        AppUtils.dismissBottomSheetSafely(videoDetailDialog)
        videoDetailDialog = null
        AppUtils.dismissDialogSafely(renameDialog)
        renameDialog = null
        AppUtils.dismissDialogSafely(videoOptionsDialog)
        videoOptionsDialog = null
        AppUtils.dismissBottomSheetSafely(videoSheetDialog)
        videoSheetDialog = null
        loadingDialog?.dismiss()
        loadingDialog = null
        AppUtils.dismissBottomSheetSafely(videoActionDialog)
        videoActionDialog = null
        hideLoading()
        presenter?.detach()
        presenter = null
        adapter?.adCache?.destroyAll()
    }

    /**
     * Finds the row by mediaId, copies the new name and path into it, and redraws only that row.
     * If no row matches, nothing changes and no broadcast is sent.
     */
    override fun onVideoUpdated(cover: MediaItem5, oldPath: String) {
        var position = -1
        for (i in videos.indices) {
            val item = videos[i]
            if (item.mediaId == cover.mediaId) {
                item.displayName = cover.getDisplayName()
                item.data = cover.getPath()
                // Keeps the source path equal to the new path before its file info is refreshed.
                item.getSource().path = item.getPath()
                item.getSource().refresh()
                position = i
                break
            }
        }
        if (position < 0) return
        adapter?.notifyItemChanged(position)
        val act = activity ?: return
        // Broadcasts the old and new path so that other screens can update the same video.
        sendPlaybackBroadcast(act, cover.mediaId, oldPath, cover.getPath(), cover.getDisplayName())
    }

    override fun onRefreshRequested() {
        updateVisibility()
    }

    /**
     * The name goes through UrlParseTask with value 23 and TYPE_8 to get a PlaylistItem. The video
     * is then added to that playlist's id. Results and errors go to the presenter's consumer pair.
     */
    override fun onMessage(video: MediaItem5?, name: String) {
        if (video == null) {
            showToast(R.string.tips_video_info_missed, true)
            return
        }
        presenter?.let { p ->
            val videoId = video.mediaId
            RxObservable.create(UrlParseTask(name, 23))
                .map(MultiTypeCallback.TYPE_8)
                .flatMap { RxObservable.create(AddToPlaylistSource((it as PlaylistItem).id, videoId, 1)) }
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(ResultConsumer(p, 2), ResultConsumer(p, 3))
                .also { p.addDisposable(it) }
        }
    }

    /**
     * Shows or hides the list according to hasMediaPermission(0). It is called at setup, on resume
     * and on refresh requests.
     */
    fun updateVisibility() {
        val has = hasMediaPermission(0)
        if (has) {
            binding.refreshLayout.visibility = View.VISIBLE
        } else {
            binding.refreshLayout.visibility = View.GONE
        }
    }

    /**
     * Replaces the list and redraws it. Unlike onVideosAdded, it does not update the empty view.
     */
    override fun setVideoList(data: List<MediaItem5>) {
        adapter?.adCache?.recycleAll()
        videos.clear()
        videos.addAll(data)
        hideLoading()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Hides the refresh icon and pauses the animator; rotateAnimator is null afterwards.
     */
    fun hideLoading() {
        binding.refreshIcon.visibility = View.GONE
        rotateAnimator?.let {
            it.pause()
            rotateAnimator = null
        }
    }

    /**
     * Ends every loading indicator before handing the page's videos to onVideosAdded, which
     * replaces the list.
     */
    override fun onPageLoaded(page: VideoFolderData) {
        checkNotNull(page)
        hideLoading()
        stopPreview()
        pausePlayback()
        onVideosAdded(page.videos)
    }

    /**
     * A failed load only ends the indicators and leaves the current list as it was.
     */
    override fun onLoadError(error: Throwable?) {
        hideLoading()
        stopPreview()
        pausePlayback()
    }

    /**
     * Only finishes a running pull-to-refresh.
     */
    fun pausePlayback() {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Only finishes a running load-more.
     */
    fun stopPreview() {
        if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun showVideoInfo(video: MediaItem5) {
        AppUtils.dismissDialogSafely(videoOptionsDialog)
        videoOptionsDialog = null
        activity?.let {
            videoOptionsDialog = PlaylistEditDialog(it, video)
            videoOptionsDialog?.listener = this
            videoOptionsDialog?.setCancelable(true)
            videoOptionsDialog?.setCanceledOnTouchOutside(true)
            videoOptionsDialog?.show()
        }
    }

    /**
     * Touching outside the dialog does not cancel it, unlike the other dialogs here. The dialog
     * reports back through this fragment as its callback.
     */
    override fun renameVideo(video: MediaItem5) {
        AppUtils.dismissDialogSafely(renameDialog)
        renameDialog = null
        activity?.let {
            renameDialog = RenameDialog(
                it,
                video.mediaId,
                video.getDisplayName()
            )
            renameDialog?.setCancelable(true)
            renameDialog?.setCanceledOnTouchOutside(false)
            renameDialog?.callback = this
            renameDialog?.show()
        }
    }

    /**
     * Ignores ids of 0 or below and ids not in the list. Otherwise it records the name, id and
     * current path as the pending rename.
     */
    override fun onEvent(videoId: Long, newName: String) {
        if (videoId <= 0) return
        var target: MediaItem5? = null
        for (i in videos.indices) {
            val item = videos[i]
            if (item.mediaId == videoId) {
                target = item
                break
            }
        }
        val video = target ?: return
        pendingName = newName
        pendingRenameId = video.mediaId
        pendingRenamePath = video.getPath()
        activity?.let {
            // On API 30 and above the user must approve the change through
            // MediaStore.createWriteRequest, and the rename goes on in handleActivityResult
            // with code 901. Below that the presenter renames right away. The pending fields are
            // set first because the result does not say which video it is for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val uris = ArrayList<Uri>()
                uris.add(ContentUris.withAppendedId(VideoMediaUtils.getVideoContentUri(), pendingRenameId))
                val pi = MediaStore.createWriteRequest(it.contentResolver, uris)
                // 901: write request for the pending rename
                it.startIntentSenderForResult(pi.intentSender, 901, null, 0, 0, 0)
            } else {
                presenter?.renameVideo(pendingRenameId, pendingRenamePath, pendingName)
            }
        }
    }

    /**
     * Only a result of -1 (Activity.RESULT_OK) carries on the pending delete or rename. Any other
     * result leaves the pending fields unused.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity != null) {
            if (requestCode == 900 && resultCode == -1) {
                presenter?.deleteVideo(pendingVideoId, pendingPath)
            }
            if (requestCode == 901 && resultCode == -1) {
                presenter?.renameVideo(pendingRenameId, pendingRenamePath, pendingName)
            }
        }
    }

    /**
     * Checks the path and then opens AudioConvertActivity with it in "extra_path". An invalid path
     * only shows a toast.
     */
    override fun openVideoPlayer(bean: MediaItem5) {
        val path = bean.getPath()
        if (AbstractEncoder.isInvalidFilePath(path)) {
            showToast(R.string.tips_share_video_not_exits, true)
            return
        }
        val act = activity ?: return
        val intent = Intent(act, AudioConvertActivity::class.java)
        intent.putExtra("extra_path", path)
        act.startActivity(intent)
        Analytics.logEvent(7109, null)
    }

    /**
     * Same checks as openVideoPlayer, but opens VideoConvertActivity.
     */
    override fun openVideoWithApp(bean: MediaItem5) {
        val path = bean.getPath()
        if (AbstractEncoder.isInvalidFilePath(path)) {
            showToast(R.string.tips_share_video_not_exits, true)
            return
        }
        val act = activity ?: return
        val intent = Intent(act, VideoConvertActivity::class.java)
        intent.putExtra("extra_path", path)
        act.startActivity(intent)
        Analytics.logEvent(7104, null)
    }

    override fun shareVideoExternal(bean: MediaItem5) {
        val path = bean.getPath()
        if (AbstractEncoder.isInvalidFilePath(path)) {
            showToast(R.string.tips_share_video_not_exits, true)
            return
        }
        // The empty third argument sets no target package. With no activity attached, the method
        // returns without a toast.
        if (!shareVideo(activity ?: return, path, "")) {
            showToast(R.string.tips_share_video_failed, true)
        }
    }

    override fun repostVideo(bean: MediaItem5) {
        val path = bean.getPath()
        if (AbstractEncoder.isInvalidFilePath(path)) {
            showToast(R.string.tips_share_video_not_exits, true)
            return
        }
        // Passes a fixed package name as the target. A false result from shareVideo shows the
        // repost-failed toast.
        if (!shareVideo(activity ?: return, path, "com.instagram.android")) {
            showToast(R.string.tips_repost_video_failed, true)
        }
    }

    /**
     * Fills the details sheet from the item's display strings. The mime type is derived from the
     * path just set on the dialog.
     */
    override fun showVideoDetails(bean: MediaItem5) {
        AppUtils.dismissBottomSheetSafely(videoDetailDialog)
        videoDetailDialog = null
        activity?.let {
            val dialog = PwaDetailsDialog(it, 0)
            videoDetailDialog = dialog
            dialog.displayName = bean.getDisplayName()
            dialog.path = bean.getPath()
            dialog.dateAdded = bean.uiDesTimeAdded
            dialog.resolution = bean.uiDesResolution
            dialog.duration = bean.uiDesDuration
            dialog.size = bean.uiDesSize
            dialog.mimeType = MediaUtils2.videoMimeType(dialog.path)
            videoDetailDialog?.setCancelable(true)
            videoDetailDialog?.setCanceledOnTouchOutside(true)
            videoDetailDialog?.show()
        }
    }

    /**
     * Records the target first, because on API 30 and above the delete happens later in
     * handleActivityResult. Below that, the presenter deletes right away.
     */
    override fun requestDeleteVideo(video: MediaItem5) {
        val act = activity ?: return
        pendingVideoId = video.mediaId
        pendingPath = video.getPath()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val uris = ArrayList<Uri>()
            uris.add(ContentUris.withAppendedId(VideoMediaUtils.getVideoContentUri(), pendingVideoId))
            val pi = MediaStore.createDeleteRequest(act.contentResolver, uris)
            // 900: delete request for the pending video
            act.startIntentSenderForResult(pi.intentSender, 900, null, 0, 0, 0)
        } else {
            presenter?.deleteVideo(pendingVideoId, pendingPath)
        }
    }

    override fun showVideoSheet(video: MediaItem5) {
        AppUtils.dismissBottomSheetSafely(videoSheetDialog)
        videoSheetDialog = null
        activity?.let {
            // The limit is computed once per process: the first call sets 30% of the screen height
            // (2400 px gives 720), and later calls keep it because it is above 0.
            if (VideoListBottomSheet.maxDialogHeight <= 0) {
                VideoListBottomSheet.maxDialogHeight = (DisplayUtils.getScreenHeight() * 0.3f).toInt()
            }
            videoSheetDialog = VideoListBottomSheet(it)
            videoSheetDialog?.selectedVideo = video
            videoSheetDialog?.setCancelable(true)
            videoSheetDialog?.setCanceledOnTouchOutside(true)
            videoSheetDialog?.fragment = this
            videoSheetDialog?.show()
        }
    }

    override fun showVideoActions(bean: MediaItem5) {
        AppUtils.dismissBottomSheetSafely(videoActionDialog)
        videoActionDialog = null
        activity?.let {
            videoActionDialog = PlaylistActionDialog(it, 2)
            videoActionDialog?.item = bean
            videoActionDialog?.host = this
            videoActionDialog?.setCancelable(true)
            videoActionDialog?.setCanceledOnTouchOutside(true)
            videoActionDialog?.show()
        }
    }

    /**
     * After the toast, a local broadcast carries the playlist id under a fixed key.
     */
    override fun onAddedToPlaylist(id: Int) {
        showToast(R.string.tips_video_add_playlist_success, true)
        val act = activity ?: return
        val intent = Intent()
        intent.action = "sa21dkfljeqrogihtgletqrgqe"
        intent.putExtra("qrre11gdasv", id)
        LocalBroadcastManager.getInstance(act).sendBroadcast(intent)
    }

    override fun onItemsLoaded(list: List<*>) {
        checkNotNull(list)
    }

    override fun onDataChanged(data: List<*>) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * An error only hides the loading icon and shows no message.
     */
    override fun onError(e: Throwable) {
        hideLoading()
    }

    override fun onPlaylistError(e: Throwable) {
    }

    /**
     * Shows the empty view when the list has no rows, and the list otherwise.
     */
    fun updateEmptyState() {
        if (videos.isNotEmpty()) {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * -1 here. Subclasses override it.
     */
    open val playlistId: Int
        get() = -1

    /**
     * The file receiver is registered here and unregistered in onPause, so the two calls stay
     * paired across each resume and pause.
     */
    override fun onResume() {
        super.onResume()
        updateVisibility()
        registerFileReceiver()
        adapter?.adCache?.preloadAds()
    }

    override fun onPause() {
        super.onPause()
        unregisterFileReceiver()
    }

    override fun onPreDestroy() {
        adapter?.adCache?.preloadAds()
    }

    /**
     * Reloads with the sort type and order stored in SortSettings.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadVideos(SortSettings.sortType, SortSettings.sortAscending)
    }

    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    // Drops the type-80 row of this date unless another row still carries the same date
    fun removeVideoByDate(videoDate: String?) {
        // Does nothing for an empty date. Example: rows [H(80, D), V(D)] return on V, so nothing
        // is removed; rows [H(80, D)] alone remove H. If several type-80 rows share D, the last
        // one is removed.
        if (MediaUtils.isEmpty(videoDate)) return
        var removeIndex = -1
        for (i in videos.indices) {
            val video = videos[i]
            if (videoDate == video.uiDesFormatDate) {
                if (video.rotation != 80) return
                removeIndex = i
            }
        }
        if (removeIndex >= 0) {
            videos.removeAt(removeIndex)
            adapter?.notifyItemRemoved(removeIndex)
        }
    }

    override fun onRepostError(e: Throwable) {
        checkNotNull(e)
    }

    override fun onLoadEndError(e: Throwable) {
        checkNotNull(e)
    }

    override fun onConfirmError(e: Throwable?) {
        checkNotNull(e)
    }

    override fun onVideoError(e: Throwable) {
        checkNotNull(e)
    }

    override fun onDeleteError(e: Throwable?) {
        checkNotNull(e)
    }

    override fun onSyncError(e: Throwable) {
        checkNotNull(e)
    }

    override fun onNoopBean(bean: MediaItem2) {
    }

    override fun onListLoaded(list: List<*>?) {
        checkNotNull(list)
    }

    override fun onItemClicked(bean: MediaItem2) {
    }

    override fun onItemLongClicked(bean: MediaItem2) {
    }

    override fun onItemPlay(bean: MediaItem2) {
    }

    override fun onItemShare(bean: MediaItem2) {
    }

    override fun onItemRename(bean: MediaItem2) {
    }

    override fun onItemDelete(bean: MediaItem2) {
    }

    override fun onItemDetails(bean: MediaItem2) {
    }

    override fun onItemMore(bean: MediaItem2) {
    }

    override fun onNoopInt(type: Int) {
    }

    override fun onVideoResult(data: PlaylistItem) {
        checkNotNull(data)
    }

    override fun onPlaylistItemChanged(data: PlaylistItem) {
        checkNotNull(data)
    }

    /**
     * Removes the row with this id and sends two broadcasts: one with type and id, and one with
     * only type. The empty view and the success toast are updated even if no row matched.
     */
    override fun onVideoRemoved(type: Int, id: Long) {
        var idx = -1
        for (i in videos.indices) {
            if (videos[i].mediaId == id) {
                idx = i
                break
            }
        }
        if (idx >= 0) {
            videos.removeAt(idx)
            adapter?.notifyItemRemoved(idx)
            activity?.let { act ->
                val removedIntent = Intent()
                removedIntent.setAction("lk22sjfreqgfreqgvjtgetfrfq")
                removedIntent.putExtra("qrre11gdasv", type)
                removedIntent.putExtra("ergt03sdf", id)
                LocalBroadcastManager.getInstance(act).sendBroadcast(removedIntent)
                val changedIntent = Intent()
                changedIntent.setAction("sa21dkfljeqrogihtgletqrgqe")
                changedIntent.putExtra("qrre11gdasv", type)
                LocalBroadcastManager.getInstance(act).sendBroadcast(changedIntent)
            }
        }
        updateEmptyState()
        showToast(R.string.tips_playlist_remove_success, true)
    }

    override fun onRemoveFailed(e: Throwable) {
        showToast(R.string.tips_playlist_remove_failed, true)
    }

    /**
     * Only reports the failure; the list is not changed.
     */
    override fun onDeleteFailed(path: String, e: Throwable, id: Long) {
        showToast(R.string.tips_delete_video_failed, true)
        updateEmptyState()
    }

    /**
     * ConnectionException and ValidationException each get their own message; any other error gets
     * the generic one.
     */
    override fun onAddToPlaylistError(e: Throwable) {
        if (e is ConnectionException) {
            showToast(R.string.tips_video_playlist_added_already, true)
        } else if (e is ValidationException) {
            showToast(R.string.tips_playlist_exist, true)
        } else {
            showToast(R.string.tips_video_playlist_add_failed, true)
        }
    }

    override fun onVideosRefreshed(list: List<*>?) {
        checkNotNull(list)
    }

    override fun onRenameResult(type: Int, newName: String) {
    }

    override fun onRenameFailed(oldPath: String, e: Throwable) {
        showToast(R.string.tips_rename_video_failed, true)
    }

    override fun onRefreshError(e: Throwable) {
        checkNotNull(e)
    }

    /**
     * A row matches by a positive equal mediaId or by a non-empty equal path. The match is
     * removed, together with its type-80 date row when no other row keeps that date.
     */
    override fun onFileAdded(mediaId: Long, path: String) {
        var position = -1
        for (i in videos.indices) {
            val video = videos[i]
            if ((mediaId > 0 && video.mediaId == mediaId) || (!MediaUtils.isEmpty(path) && video.getPath() == path)) {
                position = i
                break
            }
        }
        if (position >= 0) {
            val video = videos.removeAt(position)
            adapter?.notifyItemRemoved(position)
            video.toString()
            val uiDesFormatDate = video.uiDesFormatDate
            removeVideoByDate(uiDesFormatDate)
        }
        updateEmptyState()
    }

    /**
     * mediaId is not used here. Only the first row whose path equals a non-empty old or new path
     * gets the new path and name.
     */
    override fun onFileRenamed(mediaId: Long, oldPath: String, newPath: String, newName: String) {
        // Updates the item whose path matches either the old or the new path
        for (i in videos.indices) {
            val video = videos[i]
            var matchesOldPath = false
            var matchesNewPath = false
            if (!MediaUtils.isEmpty(oldPath) && video.getPath() == oldPath) {
                matchesOldPath = true
            }
            if (!MediaUtils.isEmpty(newPath) && video.getPath() == newPath) {
                matchesNewPath = true
            }
            if (matchesOldPath || matchesNewPath) {
                video.data = newPath
                video.displayName = newName
                adapter?.notifyItemChanged(i)
                video.toString()
                break
            }
        }
    }

    /**
     * Matches by id only, removes the row and any orphaned type-80 date row, then broadcasts the
     * path and id. The empty view is updated whether or not a row matched.
     */
    override fun onFileRemoved(mediaId: Long, path: String) {
        var position = -1
        for (i in videos.indices) {
            if (videos[i].mediaId == mediaId) {
                position = i
                break
            }
        }
        if (position >= 0) {
            val video = videos.removeAt(position)
            adapter?.notifyItemRemoved(position)
            val formatDate = video.uiDesFormatDate
            removeVideoByDate(formatDate)
            activity?.let {
                val intent = Intent()
                intent.action = "bg12dynytnteynsbsdfv"
                intent.putExtra("vfwr01we", path)
                intent.putExtra("ergt03sdf", mediaId)
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
        }
        updateEmptyState()
    }
}
