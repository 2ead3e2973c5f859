/*
 * Shows a three-tab pager of video pages (all videos, folders, playlists) with a tab strip, a sort
 * button, a loading spinner and a media-permission prompt. Setup runs in onDialogHidden behind the
 * initialized flag. onDestroyView removes the page listener and broadcast receiver and clears the
 * flag, so the next view repeats setup. refreshAll and onResume ask the presenter for videos only
 * when permission is granted, the first page has no videos and no load is running; setVideos then
 * stops the spinner and hands videos and folders to every page. Sort choices live in companion
 * fields, and applySortOrder re-sorts the first page's list on a background scheduler.
 */
package app.dialog3

import unnamed.RxObservable
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.base.MediaPermissionActivity
import app.playlist.model.PlaylistItem
import app.video.list.VideoListFragment as AllVideosFragment
import app.video.list.PlaylistFragment
import app.video.list.VideoFolderBaseFragment
import app.video.list.VideoFolderFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.Analytics
import unnamed.AnimatorUtils
import unnamed.AppUtils
import unnamed.BroadcastActionReceiver
import unnamed.FileChangeListener
import unnamed.VideoFolder
import unnamed.VideoFolderData
import unnamed.MainScheduler
import unnamed.MediaItem5
import unnamed.MediaListSource
import unnamed.MediaPagerAdapter
import unnamed.MediaUtils
import unnamed.PageChangeListener
import unnamed.PageEventListener
import unnamed.PresenterBase
import unnamed.ResultConsumer
import unnamed.RxSchedulers
import unnamed.SortBottomSheet
import unnamed.VideoListBinding
import unnamed.VideoListPresenter

class VideoListFragment : BaseProgressFragment(), FileChangeListener, PageEventListener {
    companion object {
        /**
         * Shared by every instance through the companion; assigned only during setup, held softly
         * so this field does not keep the pager alive.
         */
        @JvmField
        var pagerRef: SoftReference<ViewPager2>? = null

        /**
         * Sort choice shared across instances and kept across view recreation; passed to
         * loadVideos and the sort sheet, and replaced by applySortOrder.
         */
        @JvmField
        var sortType = 1

        /**
         * Sort direction paired with sortType; starts as descending (false).
         */
        @JvmField
        var sortAscending = false
    }

    /**
     * Assigned in createView; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VideoListBinding
    /**
     * Null until the end of setup, so loads called through presenter?. before then do nothing.
     */
    var presenter: VideoListPresenter? = null

    var pagerAdapter: MediaPagerAdapter? = null
    var pageChangeListener: PageChangeListener? = null
    /**
     * Non-null from the first start until stopLoadingSpinner, which drops it so the next start
     * builds a fresh animator.
     */
    var spinnerAnimator: ObjectAnimator? = null
    /**
     * At most one sheet is kept; it is dismissed before a new one is shown and when the view is
     * destroyed.
     */
    var sortDialog: SortBottomSheet? = null
    /**
     * Registered with the activity's LocalBroadcastManager during setup and unregistered in
     * onDestroyView, only when an activity is available.
     */
    var refreshReceiver: BroadcastActionReceiver? = null

    /**
     * Order is fixed: index 0 all videos, 1 folders, 2 playlists. isFirstPageEmpty, applySortOrder
     * and the tab titles all rely on it.
     */
    val pages = ArrayList<VideoFolderBaseFragment>()

    /**
     * True between setup and onDestroyView; refreshAll and onResume return at once while it is
     * false.
     */
    var initialized = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The cast throws ClassCastException if the inflated binding is not a VideoListBinding.
        binding = inflateBinding(container, inflater, R.layout.xfragment_txyab_pxylayer) as VideoListBinding
        fitStatusBarPadding(binding.mTabTl)
        return binding.root
    }

    override fun onDataChanged(data: List<*>) {

    }

    override fun onRenameFailedDummy(position: Int, newName: String) {

    }

    override fun onDialogHidden() {
        // The setup below runs once per view. Later calls for the same view return at once, so
        // pages, listeners and the receiver are not built twice.
        if (initialized) {
            return
        }

        initialized = true
        // The sort button stays hidden until setVideos receives a non-empty list.
        binding.mTabTl.setVisibility(View.VISIBLE)
        binding.mSortIv.setVisibility(View.GONE)
        binding.mPerGrantBt.setOnClickListener(this)

        val pager = binding.mViewPager
        pagerRef = SoftReference(pager)

        // Clearing first keeps a rerun of setup, after onDestroyView, from stacking a second set
        // of pages.
        pages.clear()
        pages.add(AllVideosFragment())
        pages.add(VideoFolderFragment())
        pages.add(PlaylistFragment())

        val adapter = MediaPagerAdapter(this, pages)

        // Gives each page a distinct id: base is current epoch seconds minus 10000, plus the page
        // index. At 1,700,000,000 s the ids are 1,699,990,000, 1,699,990,001 and 1,699,990,002.
        val timestamps = adapter.itemIds
        timestamps.clear()
        val sinceTime = System.currentTimeMillis() / 1000 - 10000
        var index = 0
        val pageCount = adapter.fragmentList.size
        while (index < pageCount) {
            timestamps.add(sinceTime + index)
            ++index
        }

        pagerAdapter = adapter

        // The listener holds this fragment through a soft reference rather than a strong one.
        val pageRef = SoftReference(this)
        pageChangeListener = PageChangeListener(pageRef)

        // Registered here and unregistered in onDestroyView with the same stored instance.
        pager.registerOnPageChangeCallback(pageChangeListener!!)
        pager.setAdapter(pagerAdapter)
        // The limit equals the page count (3), so every page stays created and can receive the
        // calls made to all of pages.
        pager.setOffscreenPageLimit(pages.size)

        // Titles must stay in the same order as pages.
        val titles: MutableList<String> = ArrayList()
        titles.add("All Videos")
        titles.add("Folder")
        titles.add("Playlist")

        binding.mTabTl.setTitles(titles)
        binding.mTabTl.setTabMode(TabLayout.MODE_FIXED)
        // The tab strip is passed as the configuration strategy too, so it labels each tab from
        // the titles set above.
        TabLayoutMediator(binding.mTabTl, pager, binding.mTabTl).attach()

        AppUtils.scaleTouchSlop(pager, 1.2f)
        AppUtils.disableOverScroll(pager)
        registerFileActions()

        // An earlier receiver is removed before a new one is registered, so two are not active at
        // once; with no activity the old one is left in place.
        if (refreshReceiver != null) {
            val _act = activity
            if (_act != null) {
                refreshReceiver?.let {
                    LocalBroadcastManager.getInstance(_act).unregisterReceiver(it)
                }
                refreshReceiver = null
            }
        }

        val receivingActivity = activity
        if (receivingActivity != null) {

            val receivingFilter = IntentFilter()
            receivingFilter.addAction("cv23ergteglkjsdfoiregrbfdvfa")

            val broadcastFrom = SoftReference(this)
            // The receiver reaches this fragment only through a soft reference.
            val receiver = BroadcastActionReceiver(8)
            receiver.target = broadcastFrom
            refreshReceiver = receiver

            LocalBroadcastManager.getInstance(receivingActivity).registerReceiver(receiver, receivingFilter)
        }

        // Created after the pager and receiver; load calls made before this line see a null
        // presenter.
        presenter = VideoListPresenter(this)

        if (hasMediaPermission(0)) {
            binding.mPerGp.setVisibility(View.GONE)
        } else {
            binding.mPerGp.setVisibility(View.VISIBLE)
            binding.mSortIv.setVisibility(View.GONE)
            setPermissionDescription(binding.mPerDesTv, true)
        }
    }

    /**
     * Asks every page to refresh, then applies the same permission, empty-page and loading checks
     * as onResume before loading.
     */
    override fun refreshAll() {
        if (!initialized) {
            return
        }

        for (page in pages) {
            page.onRefreshRequested()
        }

        if (hasMediaPermission(0)) {
            binding.mPerGp.visibility = View.GONE
        } else {
            binding.mPerGp.visibility = View.VISIBLE
            binding.mSortIv.visibility = View.GONE
            setPermissionDescription(binding.mPerDesTv, true)
            return
        }

        // A first page that already has videos keeps its list and no new load starts.
        if (!isFirstPageEmpty()) {
            return
        }
        val presenter = this.presenter

        if (presenter != null) {
            // Skips the request while a load is still running, so two do not overlap.
            if (presenter.isLoading) {
                return
            }
        }

        // The spinner starts before the request so that setVideos or onSpinnerError can stop it.
        startLoadingSpinner()
        presenter?.loadVideos(sortType, sortAscending)
    }

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            return
        }

        if (hasMediaPermission(0)) {
            binding.mPerGp.visibility = View.GONE
        } else {
            binding.mPerGp.visibility = View.VISIBLE
            binding.mSortIv.visibility = View.GONE
            setPermissionDescription(binding.mPerDesTv, true)
            return
        }

        if (!isFirstPageEmpty()) {
            return
        }
        val presenter = this.presenter

        if (presenter != null) {
            if (presenter.isLoading) {
                return
            }
        }

        startLoadingSpinner()
        presenter?.loadVideos(sortType, sortAscending)
    }

    /**
     * Unlike onResume, loads without the permission, empty-page or loading checks and without the
     * spinner; does nothing while presenter is null.
     */
    override fun onPostResume() {
        presenter?.loadVideos(sortType, sortAscending)
    }

    override fun onReloadRequested() {
        presenter?.loadVideos(sortType, sortAscending)
    }

    override fun onDialogPrepared() {
        val pager = binding.mViewPager
        val currentItem = pager.getCurrentItem()
        // The pager's current index selects from pages, so adapter order and pages order must
        // match.
        pages[currentItem].scrollToTop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.dismissBottomSheetSafely(sortDialog)
        sortDialog = null

        pageChangeListener?.let {
            binding.mViewPager.unregisterOnPageChangeCallback(it)
        }

        pageChangeListener = null
        // Clearing the flag makes the next onDialogHidden rebuild pages, listeners and receiver.
        initialized = false
        if (refreshReceiver != null) {
            val currentAct = activity
            if (currentAct != null) {
                refreshReceiver?.let {
                    LocalBroadcastManager.getInstance(currentAct).unregisterReceiver(it)
                }
                refreshReceiver = null
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException before setup fills pages; any first page that is not the
     * all-videos page counts as empty.
     */
    fun isFirstPageEmpty(): Boolean {
        val page = pages[0]
        return if (page is AllVideosFragment) {
            page.videos.isEmpty()
        } else {
            true
        }
    }

    /**
     * These callbacks, through onDeleteError, only check their argument with checkNotNull, which
     * throws IllegalStateException on null, and otherwise do nothing.
     */
    override fun onVideosLoaded(videos: List<*>?) {
        checkNotNull(videos)
    }

    override fun onVideosRefreshed(videos: List<*>?) {
        checkNotNull(videos)
    }

    override fun onUnknownError(error: Throwable?) {
        checkNotNull(error)
    }

    override fun onFetchError(error: Throwable?) {
        checkNotNull(error)
    }

    override fun onTimeoutError(error: Throwable?) {
        checkNotNull(error)
    }

    override fun onDataError(error: Throwable?) {
        checkNotNull(error)
    }

    override fun onPageError(error: Throwable?) {
        checkNotNull(error)
    }

    override fun onSaveError(error: Throwable?) {
        checkNotNull(error)
    }

    override fun onLoadError(error: Throwable?) {
        checkNotNull(error)
    }

    override fun onDeleteError(error: Throwable?) {
        checkNotNull(error)
    }

    /**
     * Stops the spinner so a failed load does not leave it turning.
     */
    override fun onSpinnerError(error: Throwable) {
        stopLoadingSpinner()
    }

    fun startLoadingSpinner() {
        // A visible icon means the spinner already runs.
        if (binding.mLoadingIv.visibility == View.VISIBLE) {
            return
        }

        val trans = spinnerAnimator
        // An animator kept from an earlier start is resumed and the method returns without
        // touching visibility.
        if (trans != null) {
            trans.resume()
            return
        }

        // One turn per 1000 ms, repeated forever at constant speed; ending at 359 rather than 360
        // keeps the loop point from drawing the same angle twice.
        spinnerAnimator = ObjectAnimator.ofFloat(binding.mLoadingIv, "rotation", 0.0f, 359.0f)
            .apply {
                this.repeatCount = ValueAnimator.INFINITE
                this.duration = 1000
                AnimatorUtils.setLinearInterpolator(this)
                start()
            }

        binding.mLoadingIv.visibility = View.VISIBLE
    }

    /**
     * Hides the icon, pauses and drops the animator; the next start builds a new one.
     */
    fun stopLoadingSpinner() {
        binding.mLoadingIv.visibility = View.GONE
        spinnerAnimator?.pause()
        spinnerAnimator = null
    }

    override fun onNetworkFailure(error: Throwable?) {
        checkNotNull(error)
    }

    override fun onProgressUpdate(status: Int, progress: Long) {
    }

    override fun onConfirmError(error: Throwable?) {
        checkNotNull(error)
    }

    /**
     * Null before setup creates the presenter.
     */
    override fun getDialogHelper(): PresenterBase? {
        return presenter
    }

    override fun onWarningText(text: Long, value: String?) {
        checkNotNull(value)
    }

    /**
     * Stops the spinner, shows the sort button only when there are videos, then gives every page
     * the same video list and its own new list of the folders that are VideoFolder instances;
     * other folder types are dropped.
     */
    override fun setVideos(page: VideoFolderData) {
        checkNotNull(page)
        stopLoadingSpinner()

        val videos = page.videos
        if (videos.isEmpty()) {
            binding.mSortIv.visibility = View.GONE
        } else {
            binding.mSortIv.visibility = View.VISIBLE
        }

        var index = 0
        val pageCount = pages.size
        while (index < pageCount) {

            val fragment = pages[index]
            fragment.onVideosAdded(videos)
            fragment.setFolders(ArrayList(page.folders.filterIsInstance<VideoFolder>()))

            index++
        }
    }

    override fun onFolderChanged(folders: List<*>?) {
        checkNotNull(folders)
    }

    override fun onIgnoredError(error: Throwable) {

    }

    override fun onSelectionChanged(videos: List<*>?) {
        checkNotNull(videos)
    }

    override fun onSelectionChanged(count: Int) {
        super<BaseProgressFragment>.onSelectionChanged(count)
    }

    /**
     * Stores the choice in the companion so later loads and the sort sheet use it. It then spins
     * the first page's refresh icon and re-sorts that page's videos.
     */
    override fun applySortOrder(sortType: Int, sortAsc: Boolean) {
        Companion.sortType = sortType
        sortAscending = sortAsc

        // Throws ClassCastException if the first page is not the all-videos page.
        val currentFragment = pages[0] as AllVideosFragment

        val currentSortType = Companion.sortType
        val currentSortAscending = sortAscending
        // A visible refresh icon means it is already spinning; otherwise an existing animator is
        // resumed or a new one is built and shown.
        if (currentFragment.binding.refreshIcon.visibility != View.VISIBLE) {
            val existingAnimator = currentFragment.rotateAnimator
            if (existingAnimator != null) {
                existingAnimator.resume()
            } else {
                val newAnimator = ObjectAnimator.ofFloat(
                    currentFragment.binding.refreshIcon,
                    "rotation",
                    0.0f,
                    359.0f
                )
                currentFragment.rotateAnimator = newAnimator
                newAnimator.repeatCount = ValueAnimator.INFINITE
                newAnimator.duration = 1000
                AnimatorUtils.setLinearInterpolator(newAnimator)
                newAnimator.start()
                currentFragment.binding.refreshIcon.visibility = View.VISIBLE
            }
        }

        val presenter = currentFragment.presenter
        if (presenter != null) {

            val videos = currentFragment.videos
            // Sorts a copy, so the page's own list is not touched while the work runs.
            val sortTitle = MediaListSource(ArrayList(videos), currentSortType, currentSortAscending, 0)
            // Work runs on the computation scheduler and results arrive on the main thread; the
            // first consumer gets the result, the second any error, both routed to the page's
            // presenter.
            val obs = RxObservable.create(sortTitle)
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(
                    ResultConsumer(presenter, 24),
                    ResultConsumer(presenter, 25)
                )

            // The subscription is handed to the page's presenter to hold alongside its other work.
            presenter.addDisposable(obs)
        }
    }

    override fun onRemoteStatus(status: PlaylistItem?) {
        checkNotNull(status)
    }

    override fun onStatus(status: PlaylistItem?) {
        checkNotNull(status)
    }

    override fun onVideoEvent(video: MediaItem5?, title: String?) {
        checkNotNull(video); checkNotNull(title)
    }

    override fun logError(message: String?, throwable: Throwable?) {
        checkNotNull(message); checkNotNull(throwable)
    }

    override fun logErrorWithTime(message: String?, throwable: Throwable?, timestamp: Long) {
        checkNotNull(message); checkNotNull(throwable)
    }

    /**
     * Passes the result to every page in page order.
     */
    override fun handleActivityResult(code: Int, resultCode: Int, data: Intent?) {
        for (page: VideoFolderBaseFragment in pages) {
            page.handleActivityResult(code, resultCode, data)
        }
    }

    override fun registerActions() {
        // The grant button gets its click listener during setup instead.
        binding.mSortIv.setOnClickListener(this)
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onTabSelected(position: Int) {
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) {
            return
        }
        // A click is dropped when canShowTagged returns true for this view id with 1000 ms and
        // this tag; the check gates both buttons below.
        if (canShowTagged(v.id, 1000L, "tpl")) {
            return
        }

        when (v.id) {
            R.id.mPerGrantBt -> {
                val act = activity
                // Only a MediaPermissionActivity can request permissions; any other host counts as
                // not granted and the prompt stays.
                val granted = act is MediaPermissionActivity && act.checkAndRequestPermissions()
                if (granted) {
                    binding.mPerGp.visibility = View.GONE
                } else {
                    binding.mPerGp.visibility = View.VISIBLE
                    binding.mSortIv.visibility = View.GONE
                    setPermissionDescription(
                        binding.mPerDesTv,
                        true
                    )
                }
            }

            R.id.mSortIv -> {
                // The previous sheet is closed first so at most one is open.
                AppUtils.dismissBottomSheetSafely(sortDialog)
                sortDialog = null
                val act = activity
                if (act != null) {
                    sortDialog = SortBottomSheet(act, sortType, sortAscending).apply {
                        this.setCancelable(true)
                        this.setCanceledOnTouchOutside(true)
                        // The fragment receives the sheet's callbacks.
                        this.listener = this@VideoListFragment
                        show()
                    }

                }
                // Logged for every click that passes the gate, even when no activity was available
                // to show the sheet.
                Analytics.logEvent(6002, null)
            }
        }
    }

}
