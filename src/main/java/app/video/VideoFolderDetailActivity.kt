package app.video

import unnamed.Analytics
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.base.StoragePermissionActivity
import app.playlist.model.PlaylistItem
import app.video.list.DefaultSortOption
import q.p.x.v.u.w.ng.R
import unnamed.FileChangeListener
import unnamed.FolderDetailBinding
import unnamed.MediaItem5
import unnamed.NativeAdManager
import unnamed.PrefsStore
import unnamed.PresenterBase
import unnamed.VideoFolderData
import unnamed.VideoListPresenter
import unnamed.VideoMediaUtils

/**
 * Folder detail activity.
 */
@Suppress("DEPRECATION")
class VideoFolderDetailActivity : StoragePermissionActivity(), FileChangeListener {
    companion object {
        const val MODE_DEFAULT = 0
    }

    lateinit var binding: FolderDetailBinding
    var listFragment: DefaultSortOption? = null
    var presenter: VideoListPresenter? = null
    val items = ArrayList<Any>()
    var folderName = ""
    // -345984761 marks a missing folder id
    var folderId = -345984761
    var loadingAnimator: ObjectAnimator? = null

    override fun initViews() {
        val layoutRes = R.layout.xactivity_vxyideo_fxyolder_dxyetail
        binding = bindContentView(layoutRes) as FolderDetailBinding
        folderName = intent?.getStringExtra("extra_name") ?: ""
        // A missing id extra yields the -345984761 marker, which closes the page below.
        folderId = intent?.getIntExtra("extra_id", -345984761) ?: -345984761

        if (folderId == -345984761) {
            finish()
            return
        }

        // Without storage permission the page closes before any view or fragment is set up.
        if (!hasPermissions(0)) {
            finish()
            return
        }
        binding.mTitleTv.setText(folderName)
        binding.mBackIv.setOnClickListener(this)

        // The container is emptied before a new fragment is attached, so only one list is shown.
        binding.mContainerFl.removeAllViews()
        val fragmentTag = "fff_${DefaultSortOption::class.java.name}"
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(fragmentTag)
        // Drop a list fragment left over from a previous instance
        if (fragment != null && fragment.isAdded) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        val transaction = fragmentManager.beginTransaction()
        val newFragment = DefaultSortOption()
        listFragment = newFragment
        // The folder id is passed to the fragment as its sortCode.
        newFragment.sortCode = folderId
        // commitAllowingStateLoss lets the add go through even if the state has already been
        // saved, at the risk of the add not being kept in that saved state.
        transaction.add(R.id.mContainerFl, newFragment, fragmentTag).commitAllowingStateLoss()

        presenter = VideoListPresenter(this)
        Analytics.logEvent(6004, null)
    }

    override fun initData() {}

    /**
     * Replaces the list contents rather than appending, then stops the loading indicator.
     */
    override fun showItems(data: List<Any>) {
        items.clear()
        items.addAll(data)
        listFragment?.onVideosAdded(items)
        hideLoading()
    }

    override fun getDialogHelper(): PresenterBase? = presenter

    /**
     * Can run more than once: after the first call the animator is null and only the visibility is
     * set again.
     */
    fun hideLoading() {
        binding.mLoadingView.setVisibility(View.GONE)
        loadingAnimator?.pause()
        loadingAnimator = null
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Clicks for which canShowTagged returns true with 1000L and "vvv" are ignored.
        if (canShowTagged(v.id, 1000L, "vvv")) return
        if (v.id == R.id.mBackIv) {
            exitPage()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through exitPage so the scene ad check runs before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Stops the loading animation only when the page is actually closing, not on a plain
        // pause.
        if (isFinishing) hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
    }

    /**
     * Closes the page, first handing the "ivplaylist" scene to the ad manager
     * when it is allowed and has not been used yet.
     */
    fun exitPage() {
        if (NativeAdManager.canShowSceneAd(10, true, true)
            && NativeAdManager.isSceneAdLoaded()
            && !PrefsStore.hasFlag("ivplaylist")
        ) {
            NativeAdManager.setScene(this, "ivplaylist")
            // Marked as shown so the scene is handed over at most once while this PrefsStore entry
            // stays set.
            PrefsStore.setFlag("ivplaylist")
        }
        finish()
    }

    override fun onFileChanged(code: Int, value: Long) {}
    override fun onSaveError(e: Throwable) = VideoMediaUtils.checkErrorNotNull(e)
    override fun onItemsFetched(list: List<Any>) = VideoMediaUtils.assertListNotNull(list)
    override fun onNetworkError(e: Throwable) = VideoMediaUtils.validateErrorNotNull(e)
    override fun onTimeoutError(e: Throwable) = VideoMediaUtils.acceptErrorNotNull(e)
    override fun onEmptyError(e: Throwable) {}
    override fun onLoadFailed(e: Throwable) {}
    override fun onActionFailed(e: Throwable) = VideoMediaUtils.assertErrorNotNull(e)
    override fun onTaskFailed(e: Throwable) = VideoMediaUtils.confirmErrorNotNull(e)
    override fun onFileError(path: String, e: Throwable) = VideoMediaUtils.checkOldPathError(path, e)
    override fun onRetryError(path: String, error: Throwable, id: Long) = VideoMediaUtils.checkPathError(path, error)
    override fun onSelectChanged(count: Int) {}
    override fun onSelectionsChanged(list: List<Any>) = VideoMediaUtils.ensureListNotNull(list)
    override fun onRenameError(e: Throwable) = VideoMediaUtils.expectErrorNotNull(e)
    override fun onDataReceived(data: List<Any>) {}
    override fun onRenamed(id: Int, newName: String) {}
    override fun onDeleteError(e: Throwable) = VideoMediaUtils.guardErrorNotNull(e)
    override fun onFileSaved(id: Long, path: String) = VideoMediaUtils.checkPathNotNull(path)
    override fun onPageChanged(page: VideoFolderData) {}
    override fun onStatEvent(item: MediaItem5, value: String) = VideoMediaUtils.checkRenameRequest(item, value)
    override fun onDecodeError(e: Throwable) = VideoMediaUtils.ensureErrorNotNull(e)
    override fun onListLoaded(list: List<Any>) = VideoMediaUtils.checkListNotNull(list)
    /**
     * On this error the list is emptied and the fragment is told, so no stale items remain.
     */
    override fun onClearError(e: Throwable) {
        items.clear()
        listFragment?.onVideosAdded(items)
        hideLoading()
    }

    override fun onScrollStateChanged(state: Int) {}
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the list fragment, which handles the request codes.
        listFragment?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun getNavigationBarColorRes(): Int = R.color.bg_gray
    override fun onMoveError(e: Throwable) = VideoMediaUtils.requireErrorNotNull(e)
    override fun onVideoDeleted(vs: PlaylistItem) = VideoMediaUtils.ensureDataNotNull(vs)

    override fun onVideoSelected(vs: PlaylistItem) = VideoMediaUtils.requireDataNotNull(vs)


}
