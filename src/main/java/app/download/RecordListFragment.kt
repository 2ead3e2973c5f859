/*
 * Shows a list of media records of one kind, chosen by getRecordType, and lets the user open,
 * rename or manage each one. The records list is shared with RecordListAdapter. registerActions
 * builds the list, registers a DownloadCallback with DownloadManager and creates the ApiRequester
 * that fetches the first page. A row tap opens a video player, audio player or photo viewer
 * depending on the record's type, and the more button opens a MediaActionsDialog. Rename requests
 * run as a RenameTask off the main thread. The onFile* callbacks edit records in place by path and
 * notify the adapter. createView must run before anything that touches binding, and onDestroyView
 * unregisters the listener and dismisses the dialogs.
 */
package app.download

import unnamed.Analytics
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.media3.datasource.cache.CacheDataSource
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import java.lang.ref.SoftReference
import java.util.Objects
import app.audioplayer.AudioPlayerActivity
import app.audioplayer.PhotoReviewActivity
import app.audioplayer.VideoPlayerActivity
import app.bookmark.BrowserInfoActivity
import app.dialog.DeleteLongRecordDialog
import app.dialog.RecordPropertyDialog
import q.p.x.v.u.w.ng.R
import unnamed.AbstractEncoder
import unnamed.AdapterClickListener
import unnamed.AppUtils
import unnamed.BaseItemAdapter
import unnamed.BaseListAdapter
import unnamed.OnItemClickListener
import unnamed.openVideoPlayer
import unnamed.ApiRequester
import unnamed.DownloadCallback
import unnamed.DownloadManager
import unnamed.PresenterBase
import unnamed.ListCallback
import unnamed.MainScheduler
import unnamed.MediaActionsDialog
import unnamed.MediaItem2
import unnamed.MediaItem3
import unnamed.MediaUtils
import io.reactivex.rxjava3.core.Observable
import unnamed.OnItemChildClickListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import unnamed.DispatchKind
import unnamed.RecordErrorConsumer
import unnamed.RecordListAdapter
import unnamed.RecordListBinding
import unnamed.RecordOperationListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.RenameDialog
import unnamed.RenameTask
import unnamed.ResultConsumer
import unnamed.RxSchedulers
import unnamed.TimestampedEventListener
import unnamed.TypedConverter
import unnamed.VideoMediaUtils
import unnamed.openTaskActivity

/**
 * Subclasses override getRecordType to pick the record kind. The base value 0 selects the video
 * branches of onEvent, onFileRenamed and onFileAdded.
 */
open class RecordListFragment : AbstractReviewItemHolder(),
    AdapterClickListener,
    OnItemChildClickListener,
    RecordOperationListener,
    TimestampedEventListener,
    ListCallback,
    OnLoadMoreListener {

    /**
     * Assigned in createView, and being lateinit, any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecordListBinding

    /**
     * This same list instance goes to RecordListAdapter, so every removal here has to be followed
     * by a notify call for the same position, or the adapter and the data drift apart.
     */
    val records: MutableList<MediaItem3> = ArrayList()

    /**
     * Stays null until registerActions, so callbacks that arrive earlier change records but skip
     * the notify calls through the safe calls.
     */
    private var adapter: RecordListAdapter? = null

    /**
     * Created in registerActions, then used by onRefresh and onEvent and returned from
     * getDialogHelper.
     */
    var dataLoader: ApiRequester? = null

    /**
     * onDestroyView dismisses it through AppUtils.dismissDialogSafely and then clears it.
     */
    var subscriber: RenameDialog? = null

    /**
     * Replaced on each more-button tap, so at most one actions dialog is kept.
     */
    private var menuDialog: MediaActionsDialog? = null
    var tipDialog: RecordPropertyDialog? = null
    var actionMenu: DeleteLongRecordDialog? = null
    /**
     * Holds this fragment through a SoftReference. It is added to DownloadManager in
     * registerActions and removed in onDestroyView.
     */
    private var videoObserver: DownloadCallback? = null

    /**
     * The value is passed to fetchCategory and MediaActionsDialog. In onEvent, 0 picks the video
     * toast, 1 the audio toast and 2 the image toast.
     */
    open fun getRecordType(): Int {
        return 0
    }

    fun finishLoadMore() {
        if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * When the list is empty, the empty, retry and loading views show together with the animation
     * running and the list hidden. Otherwise the animator is only paused, and onResume restarts it
     * just when loadingView is visible.
     */
    fun updateEmptyState() {
        val isEmpty = records.isEmpty()
        if (isEmpty) {
            binding.emptyView.visibility = View.VISIBLE
            binding.retryView.visibility = View.VISIBLE
            binding.loadingView.visibility = View.VISIBLE
            binding.loadingView.startAnimation()
            binding.mRv.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.retryView.visibility = View.GONE
            binding.loadingView.visibility = View.GONE
            val animationView = binding.loadingView.valueAnimator
            animationView?.pause()
            binding.mRv.visibility = View.VISIBLE
        }
    }

    /**
     * registerActions disables pull-to-refresh, so this listener starts out inactive.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        dataLoader?.fetchCategory(activity, getRecordType())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onSelectionChanged(count: Int) {}

    /** The row's more button (RecordListAdapter.operationListener). */
    override fun onItemChildClick(adapter: BaseItemAdapter, view: View, position: Int) {
        onItemMoreClick(adapter, view, position)
    }

    /**
     * Opens the tapped record, but only with an activity, a non-null view, a passing debounce
     * check and isHostPermissionEnabled. Types other than 0, 1 and 2 do nothing.
     */
    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        val mqContext = activity ?: return
        if (view == null) return

        val viewId = view.id
        val eventTopic = "tr_rv_r_" + position.toString()
        // A true result from canShowTagged ends the handler, so a second tap within 1000 ms is
        // dropped. The topic carries the position, so each row is keyed on its own.
        if (canShowTagged(viewId, 1000, eventTopic)) {
            return
        }

        // If the list shrank after the tap, an out-of-range position leaves exRecord null and the
        // handler returns.
        var exRecord: MediaItem3? = null
        try {
            exRecord = records[position]
        } catch (ignore: Throwable) {
        }

        val innerPath = exRecord?.path ?: ""
        val id = exRecord?.id ?: -1L
        if (exRecord == null) return

        if (isHostPermissionEnabled()) {
            when (exRecord.type) {
                0 -> {
                    if (AbstractEncoder.isInvalidFilePath(innerPath)) {
                        showToast(R.string.tips_share_video_not_exits, true)
                        return
                    }
                    // The player gets its own list of every record, and position indexes it
                    // directly because nothing is filtered.
                    val allItems = mutableListOf<MediaItem3>()
                    for (child in records) {
                        allItems.add(child)
                    }
                    val factory: CacheDataSource.Factory? = VideoPlayerActivity.cacheFactory
                    openVideoPlayer(
                            mqContext,
                            allItems,
                            position
                    )
                    Analytics.logEvent(500, null)
                }
                1 -> {
                    if (AbstractEncoder.isInvalidFilePath(innerPath)) {
                        showToast(R.string.tips_share_audio_not_exits, true)
                        return
                    }
                    // Only records with audio are collected, so the index can differ from
                    // position. With records [A(a1), B(no audio), C(c1)] and C tapped, allItems is
                    // [a1, c1] and index is 1. With no path match, index stays 0.
                    val allItems = mutableListOf<MediaItem2>()
                    var index = 0
                    for (child in records) {
                        val audiItem = child.audio
                        if (audiItem == null) continue
                        allItems.add(audiItem)
                        if (!MediaUtils.isEmpty(innerPath) && innerPath == audiItem.path) {
                            index = allItems.size - 1
                        }
                    }
                    val flag = AudioPlayerActivity.ZERO_VALUE
                    DispatchKind.launchWithList(
                            mqContext,
                            allItems,
                            index
                    )
                }
                2 -> {
                    val allItems = mutableListOf<MediaItem3>()
                    for (child in records) {
                        allItems.add(child)
                    }

                    // The viewer reads this shared list and currentPosition, so both are set
                    // before startActivity.
                    PhotoReviewActivity.photoList.clear()
                    PhotoReviewActivity.photoList.addAll(allItems)
                    PhotoReviewActivity.currentPosition = position
                    mqContext.startActivity(
                            Intent(
                                    mqContext,
                                    PhotoReviewActivity::class.java
                            )
                    )
                    Analytics.logEvent(507, null)
                }
            }
        }

    }


    /**
     * The "tr_rv_c_" prefix keeps its debounce key apart from the row tap's "tr_rv_r_" key, so the
     * two taps don't block each other.
     */
    fun onItemMoreClick(adapter: BaseListAdapter, view: View?, position: Int) {
        if (view == null) return

        val viewId = view.id
        val eventTopic = "tr_rv_c_" + position.toString()
        if (canShowTagged(viewId, 1000, eventTopic)) {
            return
        }

        val mqContext = activity
        var mediaItem: MediaItem3? = null
        try {
            mediaItem = records[position]
        } catch (ignore: Throwable) {
        }

        val itemId = mediaItem?.id ?: -1L
        if (mediaItem == null) return

        // Only the mControlIv child opens the dialog.
        if (isHostPermissionEnabled() && viewId == R.id.mControlIv) {
            val id = mediaItem.id
            val title = mediaItem.title
            val webUrl = mediaItem.item.web ?: ""
            //弹框
            if (menuDialog != null) {
                if (menuDialog!!.isShowing) {
                    menuDialog!!.dismiss()
                }
                menuDialog = null
            }

            // With no activity no dialog appears, but event 502 is still logged.
            if (mqContext != null) {
                menuDialog = MediaActionsDialog(mqContext, getRecordType())
                menuDialog?.listFragment = this
                menuDialog?.itemId = id
                menuDialog?.title = title
                menuDialog?.source = webUrl
                menuDialog?.show()
            }
            Analytics.logEvent(502, null)
        }
    }

    override fun getDialogHelper(): PresenterBase? {
        return dataLoader
    }

    /**
     * 重命名记录
     */
    override fun onEvent(recordId: Long, name: String) {
        // Renames the record with recordId. The toast for a missing file follows getRecordType,
        // not the record's own type.
        val mqContext = activity ?: return

        val targetPosition = indexOfId(recordId)
        if (targetPosition < 0) return

        val recordType = getRecordType()
        val recordPath = records[targetPosition].path
        val encodeProfile = records[targetPosition].item.mimeType ?: ""
        if (AbstractEncoder.isInvalidFilePath(recordPath)) {
            if (recordType == 0) {
                showToast(R.string.tips_share_video_not_exits, true)
            }
            if (recordType == 2) {
                showToast(R.string.tips_share_image_not_exits, true)
            }
            if (recordType == 1) {
                showToast(R.string.tips_share_audio_not_exits, true)
            }
            return
        }

        // Without a loader, no rename runs and no toast is shown.
        val mLoader = dataLoader ?: return

        val observable = Observable.create(
                RenameTask(
                        SoftReference(mqContext),
                        recordId,
                        name,
                        recordPath,
                        recordType,
                        encodeProfile
                )
        )
        // subscribeOn runs the RenameTask on the computation scheduler, and results arrive on the
        // main thread. Success goes to a consumer built with code 2 and errors to one built with
        // 3, and the disposable is handed to the loader.
        val disposable =
                observable.map(TypedConverter.CONVERTER_OBJECT_I).observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.computationScheduler).subscribe(
                                RecordErrorConsumer(
                                        mLoader,
                                        recordId,
                                        recordPath,
                                        2
                                ),
                                RecordErrorConsumer(mLoader, 3)
                        )
        mLoader.addDisposable(disposable)
    }

    /**
     * Acts only when getRecordType is 0. It finds the record by its old path, rewrites path and
     * title in place and redraws just that row.
     */
    override fun onFileRenamed(
        recordId: Long,
        oldPath: String,
        newPath: String,
        newName: String
    ) {
        val currentType = getRecordType()
        if (currentType != 0) {
            return
        }
        val targetPosition = indexOfPath(oldPath)
        if (targetPosition < 0) return
        val mediaItem3 = records[targetPosition]
        mediaItem3.item.path = newPath
        mediaItem3.item.title = newName
        adapter?.notifyItemChanged(targetPosition)
        mediaItem3.toString()
    }

    /**
     * Same as onFileRenamed, but only when getRecordType is 1.
     */
    override fun onFileMoved(
        recordId: Long,
        oldPath: String,
        newPath: String,
        newName: String
    ) {
        val currentType = getRecordType()
        if (currentType != 1) {
            return
        }
        val targetPosition = indexOfPath(oldPath)
        if (targetPosition < 0) return
        val mediaItem3 = records[targetPosition]
        mediaItem3.item.path = newPath
        mediaItem3.item.title = newName
        adapter?.notifyItemChanged(targetPosition)
        mediaItem3.toString()
    }

    /**
     * When getRecordType is 0, removes the first record whose path equals path, notifies that
     * removal and then updates the empty state.
     */
    override fun onFileAdded(recordId: Long, path: String) {
        val currentType = getRecordType()
        if (currentType != 0) {
            return
        }
        val targetPosition = indexOfPath(path)
        if (targetPosition < 0) return
        val removed = records.removeAt(targetPosition)
        adapter?.notifyItemRemoved(targetPosition)
        updateEmptyState()
        Objects.toString(removed)
    }

    /**
     * Same removal as onFileAdded, but only when getRecordType is 1.
     */
    override fun onFileRemoved(recordId: Long, path: String) {
        val currentType = getRecordType()
        if (currentType != 1) {
            return
        }
        val targetPosition = indexOfPath(path)
        if (targetPosition < 0) return
        val removed = records.removeAt(targetPosition)
        adapter?.notifyItemRemoved(targetPosition)
        updateEmptyState()
        Objects.toString(removed)
    }

    fun finishRefreshIfNeeded() {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
    }

    /** Redraws the list after records were loaded or changed, and ends a running refresh. */
    fun notifyRecordsChanged() {
        adapter?.notifyDataSetChanged()
        updateEmptyState()
        finishRefreshIfNeeded()
    }

    /**
     * A linear scan that returns the first match. Ids of 0 or below return -1 at once, as does an
     * absent id.
     */
    fun indexOfId(recordId: Long): Int {
        if (recordId <= 0L) return -1
        for ((position, item) in records.withIndex()) {
            if (item.id == recordId) {
                return position
            }
        }
        return -1
    }

    /**
     * An empty path returns -1. With duplicate paths only the first is found, so the onFile*
     * callbacks touch just that record.
     */
    fun indexOfPath(filePath: String): Int {
        if (MediaUtils.isEmpty(filePath)) return -1
        for ((position, item) in records.withIndex()) {
            if (item.path == filePath) {
                return position
            }
        }
        return -1
    }

    /**
     * The topic is the fixed "dd", so every click through this handler shares one debounce key,
     * unlike the per-row keys.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return

        // 防抖
        val viewId = v.id
        val eventTopic = "dd"
        if (canShowTagged(viewId, 1000, eventTopic)) {
            return
        }

        val mqContext = activity ?: return
        if (viewId == R.id.mHowBt) {
            val defaultType = BrowserInfoActivity.DEFAULT_TYPE
            openTaskActivity(mqContext)

            Analytics.logEvent(308, null)
        }
    }

    override fun createView(inflater: LayoutInflater, frameLayout: ViewGroup?): View {
        binding = inflateBinding(frameLayout, inflater, R.layout.xfragment_rxyecord_sxyon_vxyideo) as RecordListBinding
        return binding.root
    }

    /**
     * Sets up the list and starts loading. The divider is added only if its drawable resolves, the
     * adapter is built on records, the download listener is registered, and the loader is created
     * before the first fetchCategory.
     */
    override fun registerActions() {
        val mqContext = activity ?: return

        val drawableResId = R.drawable.xbg_dxvdivider_cxvdommon_txvdrans
        val dividerDrawable = ContextCompat.getDrawable(mqContext, drawableResId)
        var mDividerItemDecoration: DividerItemDecoration? = null
        if (dividerDrawable != null) {
            mDividerItemDecoration = DividerItemDecoration(mqContext, DividerItemDecoration.VERTICAL)
            mDividerItemDecoration.setDrawable(dividerDrawable)
        }

        // Both gestures start disabled, though the listeners are still attached.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        binding.listContainer.childCount
        val layoutLp = binding.listContainer.getLayoutParams()!!
        // Adds equal top and bottom padding of 10dp, converted to pixels by VideoMediaUtils.dp2px.
        val padding = VideoMediaUtils.dp2px(mqContext, 10f)
        binding.listContainer.setPadding(0, padding, 0, padding)

        adapter = RecordListAdapter(mqContext, records)
        adapter!!.operationListener = this
        // A whole-row tap goes to onItemChildClick to open the record, while the mControlIv child
        // goes to onItemMoreClick.
        adapter!!.itemClickListener = OnItemClickListener { a, v, p -> onItemChildClick(a, v, p) }

        //监听孩子节点事件
        adapter!!.addChildClickListener(R.id.mControlIv) { a, v, p -> onItemMoreClick(a, v, p) }

        binding.mRv.setLayoutManager(LinearLayoutManager(mqContext))
        if (mDividerItemDecoration != null) {
            binding.mRv.addItemDecoration(mDividerItemDecoration)
        }
        binding.mRv.setNestedScrollingEnabled(false)
        binding.mRv.setFadingEdgeLength(0)
        // With no item animator, notifyItemChanged and notifyItemRemoved apply without animation.
        binding.mRv.itemAnimator = null
        binding.mRv.setOverScrollMode(View.OVER_SCROLL_NEVER)
        binding.mRv.setAdapter(adapter)

        binding.retryView.setOnClickListener(this)

        videoObserver = DownloadCallback(SoftReference(this), 0)
        DownloadManager.addListener(videoObserver!!)
        dataLoader = ApiRequester(this, 5)
        dataLoader?.fetchCategory(activity, getRecordType())

        registerFileActions()
    }

    /**
     * Removing the listener stops DownloadManager from calling this fragment once its view is
     * gone. Each dialog is dismissed only if showing and then cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        videoObserver?.let {
            DownloadManager.removeListener(it)
        }

        if (menuDialog != null) {
            if (menuDialog!!.isShowing) {
                menuDialog!!.dismiss()
            }
            menuDialog = null
        }

        AppUtils.dismissDialogSafely(subscriber)
        subscriber = null


        //dismiss弹框
        if (tipDialog != null) {
            if (tipDialog!!.isDialogShowing()) {
                tipDialog!!.dismissQuietly()
            }
            tipDialog = null
        }
        if (actionMenu != null) {
            if (actionMenu!!.isDialogShowing()) {
                actionMenu!!.dismissQuietly()
            }
            actionMenu = null
        }

    }

    /**
     * Pauses the loading animation in the background. onResume restarts it only if loadingView is
     * still visible.
     */
    override fun onPause() {
        super.onPause()

        //暂停loading
        val recordLoadingView = binding.loadingView
        val animationView = recordLoadingView.valueAnimator
        animationView?.pause()
    }

    override fun onResume() {
        super.onResume()

        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            binding.loadingView.startAnimation()
        }
    }

}
