package app.video

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.base.StoragePermissionActivity
import app.playlist.model.PlaylistItem
import app.video.list.FolderPlaceholder
import q.p.x.v.u.w.ng.R
import unnamed.FileChangeListener
import unnamed.FolderDetailBinding
import unnamed.MediaEntry
import unnamed.MediaUtils
import unnamed.NativeAdManager
import unnamed.PresenterBase
import unnamed.PrefsStore
import unnamed.VideoFolderData
import unnamed.VideoListPresenter
import unnamed.VideoMediaUtils

class FolderDetailActivity : StoragePermissionActivity(), FileChangeListener {

    companion object {
        /**
         * This list lives in the companion object, so every instance shares it, and each load or
         * failure replaces what an earlier instance put there.
         */
        private val videoList = ArrayList<Any?>()
    }

    private lateinit var binding: FolderDetailBinding

    private var videoFragment: FolderPlaceholder? = null
    private var detailAdapter: VideoListPresenter? = null

    private var loadingAnimator: ObjectAnimator? = null

    private var folderName = ""
    private var folderPath = ""

    override fun getNavigationBarColorRes(): Int {
        return R.color.bg_gray
    }

    override fun initData() {

    }


    override fun getDialogHelper(): PresenterBase? =
        detailAdapter

    override fun onCopyFailed(result: Throwable) {
        VideoMediaUtils.acceptErrorNotNull(result)
    }

    override fun onSearchResult(results: List<*>) {
        VideoMediaUtils.requireListNotNull(results)
    }

    override fun onUploadFailed(result: Throwable) {
        VideoMediaUtils.verifyErrorNotNull(result)
    }

    override fun onIgnoredError(result: Throwable) {

    }

    override fun initViews() {
        // Binding is set before either early finish, so hideLoading from onPause or onDestroy
        // still finds it initialized.
        binding = bindContentView(R.layout.xactivity_vxyideo_fxyolder_dxyetail) as FolderDetailBinding

        folderName = intent?.getStringExtra("extra_name") ?: ""
        folderPath = intent?.getStringExtra("extra_path") ?: ""
        if (MediaUtils.isEmpty(folderPath)) {
            finish()
            return
        }

        if (!hasPermissions(0)) {
            finish()
            return
        }

        binding.titleTv.text = folderName
        binding.backIv.setOnClickListener(this@FolderDetailActivity)
        // A fragment with this tag may already be attached, for example after recreation. Removing
        // it first leaves only one FolderPlaceholder in the container.
        binding.containerFl.removeAllViews()
        val videoDetailFragmentTag = "vf_" + FolderPlaceholder::class.java.name
        val fragmentManager = supportFragmentManager
        val videoDetailFragment = fragmentManager.findFragmentByTag(videoDetailFragmentTag)
        if (videoDetailFragment != null && videoDetailFragment.isAdded) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(videoDetailFragment)
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once
            // state has been saved.
            fragmentTransaction.commitAllowingStateLoss()
        }

        val fragmentTransaction = fragmentManager.beginTransaction()
        videoFragment = FolderPlaceholder()
        fragmentTransaction.add(R.id.mContainerFl, videoFragment!!, videoDetailFragmentTag)
        fragmentTransaction.commitAllowingStateLoss()
        // dialogHelper returns null until this line has run.
        detailAdapter = VideoListPresenter(this)
    }

    override fun onFolderLoaded(folders: List<*>) {
        VideoMediaUtils.ensureListNotNull(folders)
    }

    override fun onReadFailed(result: Throwable) {
        VideoMediaUtils.readErrorNotNull(result)
    }

    override fun onProgressUpdate(progress: Int, total: Long) {
    }

    override fun onQueryFailed(result: Throwable) {
        VideoMediaUtils.checkErrorNotNull(result)
    }

    override fun onWarning(message: String, result: Throwable) {
        VideoMediaUtils.checkOldPathError(message, result)
    }

    override fun onSaveFailed(result: Throwable) {
        VideoMediaUtils.ensureErrorNotNull(result)
    }

    override fun onDataChanged(results: List<*>) {

    }

    override fun onVideoDeleted(result: PlaylistItem) {
        VideoMediaUtils.ensureDataNotNull(result)
    }

    override fun onSyncFailed(result: Throwable) {
        VideoMediaUtils.validateErrorNotNull(result)
    }

    override fun onRenamed(videoId: Int, newName: String) {

    }

    override fun onProgress(progress: Long, total: String) {
        VideoMediaUtils.requireTextNotNull(total)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        videoFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPageChanged(data: VideoFolderData) {

    }

    override fun onFilesSelected(files: List<*>) {
        VideoMediaUtils.assertListNotNull(files)
    }

    override fun onEmptyError(result: Throwable) {

    }

    override fun onClick(view: View?) {
        view ?: return

        val viewId = view.id
        // When canShowTagged reports true for this view, the click is dropped.
        if (canShowTagged(viewId, 1000, "vf_da")) {
            return
        }

        if (viewId == R.id.mBackIv) {
            exitPage()
        }
    }

    fun exitPage() {
        // The "ivfolder" scene is shown at most once before leaving.
        if (NativeAdManager.canShowNativeAd(11, true, true)
            && NativeAdManager.isInitialized()
            && !PrefsStore.hasFlag("ivfolder")
        ) {
            NativeAdManager.setScene(this, "ivfolder")
            PrefsStore.setFlag("ivfolder")
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage()
            // Returning true consumes Back, so the only exit path is exitPage, which finishes the
            // activity itself.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()

        // Loading is hidden only when leaving. An ordinary pause keeps the indicator while a load
        // may still be running.
        if (isFinishing) {
            hideLoading()
        }
    }

    override fun onDataLoaded(videos: List<*>) {
        videoList.clear()
        videoList.addAll(videos)

        videoFragment!!.onVideosAdded(videoList)

        hideLoading()
    }

    override fun onWriteFailed(result: Throwable) {
        VideoMediaUtils.assertErrorNotNull(result)
    }

    override fun onDestroy() {
        super.onDestroy()

        hideLoading()
    }

    override fun onScrollStateChanged(newState: Int) {

    }

    override fun onDeleteFailed(result: Throwable) {
        VideoMediaUtils.guardErrorNotNull(result)
    }

    override fun onLoadFailed(result: Throwable) {
        // The shared list is emptied and pushed to the fragment, so a failed load shows nothing
        // instead of the previous folder's videos.
        videoList.clear()
        videoFragment!!.onVideosAdded(videoList)

        hideLoading()
    }

    override fun onItemAction(originalPath: MediaEntry, error: String) {
        VideoMediaUtils.checkRenameRequest(originalPath, error)
    }

    override fun onSelectionChanged(count: Int) {

    }

    override fun onVideoSelected(playlist: PlaylistItem) {
        VideoMediaUtils.requireDataNotNull(playlist)
    }

    override fun onMoveFailed(result: Throwable) {
        VideoMediaUtils.requireErrorNotNull(result)
    }

    override fun onTimeout(operation: String, duration: Throwable, elapsed: Long) {
        VideoMediaUtils.checkPathError(operation, duration)
    }

    fun hideLoading() {
        binding.loadingView.visibility = View.GONE

        // hideLoading runs from load results, onPause and onDestroy. Nulling the animator makes
        // later calls skip it.
        if (loadingAnimator != null) {
            loadingAnimator!!.pause()
            loadingAnimator = null
        }
    }
}
