/*
 * Shows a list of audio items in a pull-to-refresh recycler view and keeps the shared `audios`
 * list in step with load, delete, rename, move and thumbnail events, notifying the adapter for
 * each changed index. Pages come from `AudioListPresenter`, which `registerActions` creates;
 * results come back through `onPageLoaded`, `replaceAudios` or the failure callbacks. On Android R
 * and above, delete and rename first ask for user consent through MediaStore, so the target is
 * kept in pending fields that `handleActivityResult` reads back for request codes 902 and 903.
 * `createView` must run before `registerActions`, because both that method and nearly every other
 * method use `binding`.
 */
package app.audio.list

import unnamed.Analytics
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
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
import app.audio.convert.AudioConvertFormatActivity
import app.audio.convert.VideoFolderDetailActivity
import app.audioplayer.AudioPlayerActivity
import app.dialog3.PlayerBarFragment
import io.reactivex.rxjava3.disposables.Disposable
import q.p.x.v.u.w.ng.R
import unnamed.AbstractEncoder
import unnamed.AnimatorUtils
import unnamed.AudioLibrary
import unnamed.MediaLibrary
import unnamed.AudioListPresenter
import unnamed.PwaDetailsDialog
import unnamed.BaseListAdapter
import unnamed.BeanEventListener
import unnamed.CallbackDispatcher
import unnamed.FileEventListener
import unnamed.MediaLoadCallback
import unnamed.OnItemChildClickListener
import unnamed.MainScheduler
import unnamed.MediaActionBottomSheet
import unnamed.MediaMenuListener
import unnamed.MediaFolderLoader
import unnamed.MediaItem2
import unnamed.MediaItem5
import unnamed.MediaUtils
import unnamed.MediaUtils2
import unnamed.MiniPlayerListener
import unnamed.UrlParseTask
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.PathListLoader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.RenameDialog
import unnamed.RecyclerPanelBinding
import unnamed.RxObservable
import unnamed.RxSchedulers
import unnamed.TimestampedEventListener
import unnamed.VideoListAdapter
import unnamed.AppUtils
import unnamed.DispatchKind
import unnamed.sendTaskBroadcast

/**
 * The class implements several listener interfaces so that the presenter, adapter, bottom sheets
 * and rename dialog can all call back into this one fragment.
 */
open class AudioListFragment : BaseListFragment(),
	BeanEventListener,
	MediaMenuListener,
	FileEventListener,
	MiniPlayerListener,
	TimestampedEventListener,
	MediaLoadCallback, OnItemChildClickListener,
	OnRefreshLoadMoreListener {

	/**
	 * Set in createView; reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var binding: RecyclerPanelBinding
	/**
	 * Created in registerActions and set to null in onDestroyView; every call uses ?. so calls
	 * after teardown do nothing.
	 */
	var presenter: AudioListPresenter? = null
	private var moreSheet: MediaActionBottomSheet? = null
	private var menuSheet: MediaActionBottomSheet? = null
	private var audioDialog: PwaDetailsDialog? = null
	private var adapter: VideoListAdapter? = null
	private var renameDialog: RenameDialog? = null
	/**
	 * The adapter is built on this same list instance, so every change to it is followed by a
	 * notify call on the adapter.
	 */
	val audios = ArrayList<MediaItem2>()

	/**
	 * The pending fields are filled by delete and onEvent before a consent request starts, and
	 * read back when its result arrives.
	 */
	private var pendingDeletePath: String = ""
	private var pendingRenamePath: String = ""
	private var pendingRenameName: String = ""
	private var pendingRenameId: Long = -1L
	var loadingAnimator: ObjectAnimator? = null
	/**
	 * Holds the id of the item passed to delete; both the delete consent URI and the 902 result
	 * use it.
	 */
	private  var pendingRenameTargetId: Long = 0

	/**
	 * Reloads with the sort key and order stored statically on PlayerBarFragment; the spinner is
	 * stopped later in onPageLoaded or onLoadFailed.
	 */
	override fun onRefresh(refreshLayout: RefreshLayout) {
		presenter?.loadPage(
			PlayerBarFragment.sortType,
			PlayerBarFragment.sortAscending
		)
	}

	override fun onLoadMore(refreshLayout: RefreshLayout) {
		// No-op
	}

	/**
	 * finishRefresh is only called while a refresh is running, so a late or duplicate result does
	 * not act on an idle layout.
	 */
	fun stopRefresh() {
		if (binding.contentHolder.isRefreshing()) {
			binding.contentHolder.finishRefresh()
		}
	}

	fun stopLoadMore() {
		if (binding.contentHolder.isLoading()) {
			binding.contentHolder.finishLoadMore()
		}
	}

	/**
	 * Clicks on the row root and on the control icon both go to onItemChildClick, which tells them
	 * apart by view id.
	 */
	override fun registerActions() {
		presenter = AudioListPresenter(this)
		adapter = VideoListAdapter(
			audios, binding.listView, this
		)
		adapter?.adManager?.scene = "nalist"
		adapter?.addChildClickListener(R.id.mRootCl, this)
		adapter?.addChildClickListener(R.id.mControlIv, this)

		binding.listView.layoutManager =
			LinearLayoutManager(this.activity)
		binding.listView.setNestedScrollingEnabled(true)
		binding.listView.setFadingEdgeLength(0)
		binding.listView.itemAnimator = null
		binding.listView.overScrollMode =
			View.OVER_SCROLL_NEVER
		binding.listView.adapter = adapter
		binding.listView.visibility = View.VISIBLE

		registerFileActions()
		updateLoadingState()
		// Pull-to-refresh is on and load-more is off, so onLoadMore is never reached through the
		// layout.
		binding.contentHolder.setEnableRefresh(true)
		binding.contentHolder.setEnableLoadMore(false)
		binding.contentHolder.setEnableAutoLoadMore(false)
		binding.contentHolder.setOnRefreshListener(this)
		binding.contentHolder.setOnLoadMoreListener(this)

		// In a folder screen the content comes from the host activity's folder presenter, so
		// refresh is turned off again.
		if (this is FolderFragment) {
			binding.contentHolder.setEnableRefresh(false)
			binding.contentHolder.setEnableLoadMore(false)
			binding.contentHolder.setEnableAutoLoadMore(false)
			val activity = this.activity ?: return
			if (activity is VideoFolderDetailActivity) {
				// show the spinning loading view of the folder screen
				if (activity.binding.mLoadingView.visibility != View.VISIBLE) {
					val animator = activity.loadingAnimator
					if (animator != null) {
						animator.resume()
					} else {
						activity.loadingAnimator = ObjectAnimator.ofFloat(
							activity.binding.mLoadingView, "rotation", 0.0f, 359.0f
						)
						activity.loadingAnimator?.repeatCount = ValueAnimator.INFINITE
						activity.loadingAnimator?.duration = 1000L
						activity.loadingAnimator?.let { AnimatorUtils.setLinearInterpolator(it) }
						activity.loadingAnimator?.start()
						activity.binding.mLoadingView.visibility = View.VISIBLE
					}
				}
				val folderPresenter = activity.presenter
				if (folderPresenter != null) {
					val path = VideoFolderDetailActivity.folderPath
					val list = VideoFolderDetailActivity.selectedItems
					// With no selection the whole folder is loaded; otherwise only the selected
					// paths are. Loading runs on the IO scheduler, and results are delivered on
					// the main thread.
					if (list.isEmpty()) {
						val disposable: Disposable = RxObservable.create(MediaFolderLoader(0, false, true, 0))
							.map(UrlParseTask(path, 16))
							.observeOn(MainScheduler.mainThread())
							.subscribeOn(RxSchedulers.ioScheduler)
							.subscribe(CallbackDispatcher(folderPresenter, 2), CallbackDispatcher(folderPresenter, 3))
						// The folder presenter keeps the subscription, so it lives with that
						// presenter and not with this fragment.
						folderPresenter.addDisposable(disposable)
					} else {
						val disposable: Disposable = RxObservable.create(PathListLoader(path, list))
							.observeOn(MainScheduler.mainThread())
							.subscribeOn(RxSchedulers.ioScheduler)
							.subscribe(CallbackDispatcher(folderPresenter, 4), CallbackDispatcher(folderPresenter, 5))
						folderPresenter.addDisposable(disposable)
					}
				}
			}
		} else {
			// Outside a folder screen, only a local broadcast is sent; no load starts here.
			val activity = this.activity ?: return
			val intent = Intent().apply {
				action = "tg24ewtiugdsjfkhfvfdjshkvfas"
			}
			LocalBroadcastManager.getInstance(activity)
				.sendBroadcast(intent)
		}
	}

	/**
	 * Matches by id and removes only the first hit, then broadcasts the path and id locally. The
	 * empty state is updated even when no item matched.
	 */
	override fun onAudioDeleted(audioId: Long, audioPath: String) {
		val index = audios.indexOfFirst { it.id == audioId }
		if (index >= 0) {
			audios.removeAt(index)
			adapter?.notifyItemRemoved(index)
			activity?.let { act ->
				val intent = Intent().apply {
					action = "fs14fdtbtbnyrnyevsdfv"
					putExtra("vfwr01we", audioPath)
					putExtra("ergt03sdf", audioId)
				}
				LocalBroadcastManager.getInstance(act).sendBroadcast(intent)
			}
		}
		updateEmptyState()
	}

	override fun scrollToTop() {
		binding.listView.smoothScrollToPosition(0)
	}

	/**
	 * Only RESULT_OK continues. A refused request leaves the pending fields in place until the
	 * next delete or rename overwrites them.
	 */
	override fun handleActivityResult(
		requestCode: Int,
		resultCode: Int,
		data: Intent?
	) {
		activity ?: return
		// 902: delete request, 903: write request for a rename
		if (requestCode == 902 &&
			resultCode == Activity.RESULT_OK
		) {
			presenter?.deleteAudioFile(
				pendingRenameTargetId, pendingDeletePath
			)
		}
		if (requestCode == 903 &&
			resultCode == Activity.RESULT_OK
		) {
			presenter?.renameAudioFile(
				pendingRenameId, pendingRenamePath, pendingRenameName
			)
		}
	}

	/**
	 * A path that fails the validity check shows a toast and stops; otherwise the converter screen
	 * is opened with the path under "extra_path".
	 */
	override fun convert(item: MediaItem2) {
		val path = item.path
		if (AbstractEncoder.isInvalidFilePath(path)) {
			showToast(
				R.string.tips_share_audio_not_exits, true
			)
			return
		}
		val act = activity ?: return
		val intent = AudioConvertFormatActivity
			.DEFAULT_INDEX
			.let {
				Intent(
					act,
					AudioConvertFormatActivity::class.java
				)
			}
		intent.putExtra("extra_path", path)
		act.startActivity(intent)
		Analytics.logEvent(7204, null)
	}

	override fun share(item: MediaItem2) {
		val act = activity ?: return
		val path = item.path
		if (AbstractEncoder.isInvalidFilePath(path)) {
			showToast(R.string.tips_share_audio_not_exits, true)
			return
		}
		// shareVideoFile reports failure by returning false, which shows the failure toast.
		val shared = unnamed.shareVideoFile(act, path, "")
		if (!shared) {
			showToast(R.string.tips_share_audio_failed, true)
		}
	}

	/**
	 * The old sheet is dismissed before a new one is made, so at most one more-sheet is open.
	 */
	fun showMoreSheet(item: MediaItem2) {
		AppUtils.dismissBottomSheetSafely(moreSheet)
		moreSheet = null
		val act = activity ?: return
		moreSheet = MediaActionBottomSheet(act, 1).apply {
			this.item = item
			listener = this@AudioListFragment
			setCancelable(true)
			setCanceledOnTouchOutside(true)
		}
		moreSheet?.show()
	}

	/**
	 * Resolution is left blank and the MIME type is worked out from the file path.
	 */
	override fun showProperties(item: MediaItem2) {
		AppUtils.dismissBottomSheetSafely(audioDialog)
		audioDialog = null
		val act = activity ?: return
		audioDialog = PwaDetailsDialog(act, 1).apply {
			displayName = item.name
			path = item.path
			dateAdded = item.uiDesDateAdded
			resolution = ""
			duration = item.uiDesDuration
			size = item.uiDesSize
			mimeType = MediaUtils2.audioMimeType(item.path)
		}
		audioDialog?.apply {
			setCancelable(true)
			setCanceledOnTouchOutside(true)
			show()
		}
	}

	/**
	 * The dialog calls back into onEvent with the item id and the name the user typed.
	 */
	override fun rename(item: MediaItem2) {
		AppUtils.dismissDialogSafely(renameDialog)
		renameDialog = null
		val act = activity ?: return
		renameDialog = RenameDialog(
			act, item.id, item.name
		).apply {
			setCancelable(true)
			setCanceledOnTouchOutside(false)
			callback = this@AudioListFragment
			show()
		}
	}

	/**
	 * titleView acts as the empty view: exactly one of it and the list is visible.
	 */
	fun updateEmptyState() {
		val isEmpty = audios.isEmpty()
		if (isEmpty) {
			binding.titleView.visibility = View.VISIBLE
			binding.listView.visibility = View.GONE
		} else {
			binding.titleView.visibility = View.GONE
			binding.listView.visibility = View.VISIBLE
		}
	}

	/**
	 * These listener callbacks do nothing in this class; since it is open, subclasses may override
	 * them.
	 */
	override fun onBeanEventF(bean: MediaItem5) { }
	override fun onBeanEventE(bean: MediaItem5) { }
	override fun onBeanEventC(bean: MediaItem5) { }
	override fun onBeanEventA(bean: MediaItem5) { }
	override fun onBeanEventB(bean: MediaItem5) { }
	override fun onBeanEventD(bean: MediaItem5) { }
	override fun onBeanEventG(bean: MediaItem5) { }
	override fun onBeanEventH(bean: MediaItem5) { }
	override fun onBeanEventI(bean: MediaItem5) { }
	override fun onBeanEventJ(bean: MediaItem5) { }

	/**
	 * Pausing and dropping the animator means the next loading spinner needs a new animator.
	 */
	fun hideLoadingView() {
		binding.imageView.visibility = View.GONE
		loadingAnimator?.let {
			it.pause()
			loadingAnimator = null
		}
	}

	override fun onAudioEventA(audio: MediaItem2) { }
	override fun onAudioEventB(audio: MediaItem2) { }
	override fun onAudioEventC(audio: MediaItem2) { }

	override fun createView(
		inflater: LayoutInflater,
		container: ViewGroup?
	): View {
		// The inflated binding is cast to RecyclerPanelBinding; another binding type would throw
		// ClassCastException here.
		binding = inflateBinding(
			container, inflater, R.layout.xfragment_txyab_axyudio_lxyist
		) as RecyclerPanelBinding
		return binding.root
	}

	/**
	 * Dismisses every dialog, releases the presenter and destroys the adapter's ad views, so no
	 * callback reaches a view that has been destroyed.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		AppUtils.dismissBottomSheetSafely(menuSheet)
		menuSheet = null
		AppUtils.dismissBottomSheetSafely(audioDialog)
		audioDialog = null
		AppUtils.dismissBottomSheetSafely(moreSheet)
		moreSheet = null
		AppUtils.dismissDialogSafely(renameDialog)
		renameDialog = null
		presenter?.release()
		presenter = null
		adapter?.adManager?.destroyAll()
		hideLoadingView()
	}

	/**
	 * Unlike onVideosLoaded, this hides the loading view but leaves the empty state unchanged.
	 */
	override fun replaceAudios(data: List<MediaItem2>) {
		adapter?.adManager?.recycleAll()
		audios.clear()
		audios.addAll(data)
		hideLoadingView()
		adapter?.notifyDataSetChanged()
	}

	fun refreshAds() {
		adapter?.adManager?.preloadAds()
	}

	override fun onDataLoaded(data: List<MediaItem2>) { }

	/**
	 * Any error while swapping the data is logged and not rethrown, so the list may keep partial
	 * contents.
	 */
	override fun onVideosLoaded(videos: List<MediaItem2>) {
		adapter?.adManager?.recycleAll()
		try {
			audios.clear()
			audios.addAll(videos)
			adapter?.notifyDataSetChanged()
			updateEmptyState()
		} catch (t: Throwable) {
			Analytics.logError(t)
		}
	}

	/**
	 * Stores the library first, then stops both spinners, then refills the list.
	 */
	override fun onPageLoaded(result: AudioLibrary) {
		MediaLibrary.storeAudios(result)
		stopRefresh()
		stopLoadMore()
		onVideosLoaded(result.audios)
	}

	/**
	 * On R and above, the content URI is the audio collection with the id appended, for example id
	 * 42 gives ".../audio/media/42". Deletion then waits for result 902; older versions delete at
	 * once through the presenter.
	 */
	override fun delete(item: MediaItem2) {
		val act = activity ?: return
		val audioId = item.id
		pendingRenameTargetId = audioId
		val audioPath = item.path
		pendingDeletePath = audioPath

		if (Build.VERSION.SDK_INT >=
			Build.VERSION_CODES.R
		) {
			val uris = ArrayList<Uri>()
			uris.add(
				ContentUris.withAppendedId(
					if (Build.VERSION.SDK_INT >=
						Build.VERSION_CODES.Q
					) {
						MediaStore.Audio.Media.getContentUri(
							MediaStore.VOLUME_EXTERNAL
						)
					} else {
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
					},
					pendingRenameTargetId
				)
			)
			val pendingIntent = MediaStore.createDeleteRequest(
				act.contentResolver, uris
			)
			act.startIntentSenderForResult(
				pendingIntent.intentSender,
				902,
				null, 0, 0, 0
			)
			return
		}
		presenter?.deleteAudioFile(audioId, audioPath)
	}

	override fun onDeleteFailed(
		path: String, error: Throwable, id: Long
	) {
		showToast(R.string.tips_delete_audio_failed, true)
	}

	override fun onSortFailed(error: Throwable) {
		hideLoadingView()
		showToast(R.string.tips_audios_sort_failed, true)
	}

	/**
	 * A failed load only stops the spinners; the current list stays on screen.
	 */
	override fun onLoadFailed(error: Throwable) {
		stopRefresh()
		stopLoadMore()
	}

	override fun onErrorA(error: Throwable) { }
	/**
	 * Updates the matching item in place and refreshes its file info, then broadcasts the old
	 * path, new path and name. An id not in the list does nothing.
	 */
	override fun onAudioRenamed(item: MediaItem2, originalPath: String) {
		val index = audios.indexOfFirst { it.id == item.id }
		if (index < 0) return

		val audio = audios[index]
		audio.name = item.name
		audio.path = item.path
		audio.refreshFileInfo()

		adapter?.notifyItemChanged(index)

		val act = activity ?: return
		sendTaskBroadcast(
			act,
			item.id,
			originalPath,
			item.path,
			item.name
		)
	}

	override fun onRenameFailed(originalPath: String, error: Throwable) {
		showToast(R.string.tips_rename_audio_failed, true)
	}

	/**
	 * Ids of zero or below, ids not in the list, and a name equal to the current one are all
	 * ignored, so no write request is raised for them.
	 */
	override fun onEvent(id: Long, newName: String) {
		if (id <= 0) return
		var audio: MediaItem2? = null
		for (item in audios) {
			if (item.id == id) {
				audio = item
				break
			}
		}
		val found = audio ?: return
		if (found.name == newName) return
		pendingRenameName = newName
		pendingRenameId = found.id
		pendingRenamePath = found.path
		val act = activity ?: return
		// As with delete, R and above waits for consent through result 903; older versions rename
		// at once.
		if (Build.VERSION.SDK_INT >=
			Build.VERSION_CODES.R
		) {
			val uris = ArrayList<Uri>()
			uris.add(
				ContentUris.withAppendedId(
					if (Build.VERSION.SDK_INT >=
						Build.VERSION_CODES.Q
					) {
						MediaStore.Audio.Media.getContentUri(
							MediaStore.VOLUME_EXTERNAL
						)
					} else {
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
					},
					pendingRenameId
				)
			)
			val pendingIntent =
				MediaStore.createWriteRequest(
					act.contentResolver, uris
				)
			act.startIntentSenderForResult(
				pendingIntent.intentSender,
				903,
				null, 0, 0, 0
			)
			return
		}
		presenter?.renameAudioFile(
			pendingRenameId, pendingRenamePath, pendingRenameName
		)
	}

	override fun onResume() {
		super.onResume()
		updateLoadingState()
		registerFileReceiver()
		adapter?.adManager?.preloadAds()
	}

	override fun onPause() {
		super.onPause()
		unregisterFileReceiver()
	}

	override fun onItemChildClick(
		adapter: BaseListAdapter,
		view: View?,
		position: Int
	) {
		val act = activity ?: return
		val v = view ?: return
		val viewId = v.id
		val tag = "au_rv_" + position
		// When canShowTagged returns true for this view, a 1000 ms window and a per-position tag,
		// the click is dropped.
		if (canShowTagged(viewId, 1000L, tag)) return
		// A position outside the list gives null here, and the method returns.
		val item = try {
			audios[position]
		} catch (t: Throwable) {
			null
		} ?: return

		// Items with display type 80 or 99 are left out. Example: for [A(80), B, C] a click on C
		// gives the list [B, C] with startIndex 1.
		if (viewId == R.id.mRootCl) {
			val list = ArrayList<MediaItem2>()
			var startIndex = 0
			audios.forEach { audio ->
				// items of type 80 and 99 are not handed to the player
				if (audio.displayType != 80 &&
					audio.displayType != 99
				) {
					list.add(audio)
					if (item.id == audio.id) {
						startIndex = list.size - 1
					}
				}
			}
			AudioPlayerActivity.ZERO_VALUE
			DispatchKind.launchWithList(
				act, list, startIndex
			)
			Analytics.logEvent(7000, null)
		}

		// The control icon opens the action sheet for the row, replacing any sheet already open.
		if (viewId == R.id.mControlIv) {
			item.toString()
			AppUtils.dismissBottomSheetSafely(menuSheet)
			menuSheet = null
			menuSheet = MediaActionBottomSheet(
				act, 1, false
			)
			menuSheet?.apply {
				this.item = item
				setCancelable(true)
				setCanceledOnTouchOutside(true)
				listener = this@AudioListFragment
				show()
			}
			Analytics.logEvent(7002, null)
		}
	}

	/**
	 * Only the thumbnail of the first item with this id changes.
	 */
	override fun onFileChanged(id: Long, path: String) {
		val index = audios.indexOfFirst { it.id == id }
		if (index < 0) return
		val item = audios[index]
		item.thumbnail = path
		adapter?.notifyItemChanged(index)
	}

	/**
	 * Matches by id when it is positive, or by path when the path is not empty, and removes only
	 * the first match.
	 */
	override fun onPathChanged(id: Long, path: String) {
		val idx = audios.indexOfFirst {
			(id > 0 && it.id == id) ||
					(!MediaUtils.isEmpty(path) && it.path == path)
		}
		if (idx >= 0) {
			val removed = audios.removeAt(idx)
			adapter?.notifyItemRemoved(idx)
			removed.toString()
		}
		updateEmptyState()
	}

	override fun onFileMoved(
		id: Long,
		oldPath: String,
		newAbsolutePath: String,
		newName: String
	) {
		// An item matches on either its old or its new path; only the first match is updated.
		for (idx in audios.indices) {
			val item = audios[idx]
			val same = (!MediaUtils.isEmpty(oldPath) && item.path == oldPath) ||
					(!MediaUtils.isEmpty(newAbsolutePath) && item.path == newAbsolutePath)
			if (!same) continue
			item.path = newAbsolutePath
			item.name = newName
			adapter?.notifyItemChanged(idx)
			item.toString()
			break
		}
	}

	/**
	 * The whole content layout is hidden while audio media permission is missing.
	 */
	fun updateLoadingState() {
		val hasPerm = hasMediaPermission(mediaTypeAudio)
		if (hasPerm) {
			binding.rootLayout.visibility = View.VISIBLE
		} else {
			binding.rootLayout.visibility = View.GONE
		}
	}

	/**
	 * A mini player update only rechecks the permission-based visibility.
	 */
	override fun onMiniPlayerUpdate() {
		updateLoadingState()
	}
}
