/*
 * Shows one folder's media list in a FolderFragment hosted inside this screen, titled with the
 * folder name held in the companion object. Load results come in through two MediaLoadCallback
 * methods, onDataLoaded and onErrorA. Each refills the shared selectedItems list, passes it to the
 * fragment and hides the loading view. The on-screen back button and the back key both leave
 * through exitWithTip, which may set an ad scene once before finishing.
 */
package app.audio.convert

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.audio.list.FolderFragment
import app.base.BaseActivity
import q.p.x.v.u.w.ng.R
import unnamed.AudioLibrary
import unnamed.AudioListPresenter
import unnamed.FolderDetailBinding
import unnamed.MediaItem2
import unnamed.MediaLoadCallback
import unnamed.NativeAdManager
import unnamed.PresenterBase
import unnamed.PrefsStore

class VideoFolderDetailActivity : BaseActivity(), MediaLoadCallback {

    /**
     * These fields are static. initViews shows whatever folderName holds at that moment as the
     * title, and this class never reads folderPath.
     */
    companion object {
        @JvmField
        var folderPath: String = ""
        @JvmField
        var folderName: String = ""
        /**
         * One list shared by every instance. It is cleared and refilled on each load result, so
         * the fragment always receives the same list object.
         */
        @JvmField
        val selectedItems: ArrayList<MediaItem2> = ArrayList()
    }

    lateinit var binding: FolderDetailBinding

    private var fragment: FolderFragment? = null

    var presenter: AudioListPresenter? = null

    var loadingAnimator: ObjectAnimator? = null

    override fun getDialogHelper(): PresenterBase? {
        return presenter
    }

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_vxyideo_fxyolder_dxyetail) as FolderDetailBinding

        binding.mTitleTv.text = folderName
        binding.mBackIv.setOnClickListener(this)

        // A fragment still registered under the tag, such as one restored after recreation, is
        // removed before a fresh one is added, so the container holds a single FolderFragment.
        binding.mContainerFl.removeAllViews()
        val tag = "af_" + FolderFragment::class.java.name
        val fm = supportFragmentManager
        val old = fm.findFragmentByTag(tag)
        if (old != null && old.isAdded) {
            fm.beginTransaction().remove(old).commitAllowingStateLoss()
        }
        val tx = fm.beginTransaction()
        val f = FolderFragment()
        fragment = f
        tx.add(R.id.mContainerFl, f, tag)
        tx.commitAllowingStateLoss()

        // getDialogHelper returns null until this line runs.
        presenter = AudioListPresenter(this)
    }

    override fun initData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also passed to the fragment when one exists.
        fragment?.handleActivityResult(requestCode, resultCode, data)
    }

    fun hideLoading() {
        binding.mLoadingView.visibility = View.GONE
        // Setting the animator to null after pausing it means later calls from onPause or
        // onDestroy find nothing to pause, while the view is still hidden each time.
        loadingAnimator?.let {
            it.pause()
            loadingAnimator = null
        }
    }

    override fun onDataLoaded(data: List<MediaItem2>) {
        selectedItems.clear()
        selectedItems.addAll(data)
        fragment?.onVideosLoaded(selectedItems)
        hideLoading()
    }

    override fun onErrorA(e: Throwable) {
        // The fragment gets the emptied list, so content from an earlier load is no longer shown.
        selectedItems.clear()
        fragment?.onVideosLoaded(selectedItems)
        hideLoading()
    }

    override fun onClick(v: View?) {
        v ?: return
        // The click is ignored whenever canShowTagged returns true for this view id.
        if (canShowTagged(v.id, 1000L, "af_fl")) return
        if (v.id == R.id.mBackIv) {
            exitWithTip()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default back handling never runs. All other
        // keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithTip()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
    }

    override fun onPause() {
        super.onPause()
        // The loading view is hidden only when the screen is finishing, not on a temporary pause.
        if (isFinishing) hideLoading()
    }

    fun exitWithTip() {
        // The flag is set right after the scene, so the scene is set at most once while the
        // "iafolder" flag stays stored. finish runs in every case.
        if (NativeAdManager.canShowNativeAd(12, true, true)
            && NativeAdManager.isReady()
            && !PrefsStore.hasFlag("iafolder")) {
            NativeAdManager.setScene(this, "iafolder")
            PrefsStore.setFlag("iafolder")
        }
        finish()
    }

    /**
     * These remaining callbacks have empty bodies, so their events do not affect this screen.
     */
    override fun onDeleteFailed(path: String, e: Throwable, op: Long) {}
    override fun replaceAudios(data: List<MediaItem2>) {}
    override fun onAudioRenamed(data: MediaItem2, oldPath: String) {}
    override fun onRenameFailed(oldPath: String, e: Throwable) {}
    override fun onAudioDeleted(op: Long, path: String) {}
    override fun onLoadFailed(e: Throwable) {}
    override fun onSortFailed(e: Throwable) {}
    override fun onPageLoaded(page: AudioLibrary) {}
}
