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
import app.video.list.AllVideosFragment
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
import unnamed.ListItemsView
import unnamed.MainScheduler
import unnamed.MediaItem5
import unnamed.MediaListSource
import unnamed.MediaMapper
import unnamed.MediaPagerAdapter
import unnamed.MediaUtils
import unnamed.PageChangeListener
import unnamed.PageEventListener
import unnamed.PageTracker
import unnamed.PresenterBase
import unnamed.ResultConsumer
import unnamed.RxSchedulers
import unnamed.SortBottomSheet
import unnamed.VideoListBinding
import unnamed.VideoListPresenter

class VideoListFragment : BaseProgressFragment(), FileChangeListener, PageEventListener {
    companion object {
        @JvmField
        var pagerRef: SoftReference<ViewPager2>? = null

        @JvmField
        var sortType = 1

        @JvmField
        var sortAscending = false
    }

    /**
     * Set in createView. Any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VideoListBinding
    var presenter: VideoListPresenter? = null

    var pagerAdapter: MediaPagerAdapter? = null
    var pageChangeListener: PageChangeListener? = null
    var spinnerAnimator: ObjectAnimator? = null
    var sortDialog: SortBottomSheet? = null
    var refreshReceiver: BroadcastActionReceiver? = null

    val pages = ArrayList<VideoFolderBaseFragment>()

    var initialized = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = inflateBinding(container, inflater, R.layout.xfragment_txyab_pxylayer) as VideoListBinding
        fitStatusBarPadding(binding.headerView)
        return binding.root
    }

    override fun onDataChanged(data: List<*>) {

    }

    override fun onRenameFailedDummy(position: Int, newName: String) {

    }

    override fun onDialogHidden() {
        // The setup below runs only once. Later calls return at once, so pages, listeners and the
        // receiver are not built twice.
        if (initialized) {
            return
        }

        initialized = true
        binding.headerView.setVisibility(View.VISIBLE)
        binding.contentView.setVisibility(View.GONE)
        binding.grantButton.setOnClickListener(this)

        val pager = binding.mViewPager
        // This is static and soft, so other code can reach the pager without keeping it from being
        // collected.
        pagerRef = SoftReference(pager)

        pages.clear()
        pages.add(AllVideosFragment())
        pages.add(VideoFolderFragment())
        pages.add(PlaylistFragment())

        val adapter = MediaPagerAdapter(this, pages)

        val timestamps = adapter.itemIds
        timestamps.clear()
        // Each page gets its own stamp, in seconds, 10000 below now and one apart in page order.
        // If now is 50000 s, the three pages get 40000, 40001 and 40002.
        val sinceTime = System.currentTimeMillis() / 1000 - 10000
        var index = 0
        val pageCount = adapter.fragmentList.size
        while (index < pageCount) {
            timestamps.add(sinceTime + index)
            ++index
        }

        pagerAdapter = adapter

        val pageRef = SoftReference(this)
        pageChangeListener = PageChangeListener(pageRef)

        pager.registerOnPageChangeCallback(pageChangeListener!!)
        pager.setAdapter(pagerAdapter)
        // Every page is kept alive off screen, so refreshAll and setVideos can reach all of them
        // at any time.
        pager.setOffscreenPageLimit(pages.size)

        val titles: MutableList<String> = ArrayList()
        titles.add("All Videos")
        titles.add("Folder")
        titles.add("Playlist")

        binding.tabLayout.setTitles(titles)
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        TabLayoutMediator(binding.tabLayout, pager, binding.tabLayout).attach()

        AppUtils.scaleTouchSlop(pager, 1.2f)
        AppUtils.disableOverScroll(pager)
        registerFileActions()

        // Any earlier receiver is unregistered first so only one stays registered. With no
        // activity it is kept and not cleared.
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

            // The receiver reaches this fragment through a SoftReference only, not a strong
            // reference.
            val broadcastFrom = SoftReference(this)
            val receiver = BroadcastActionReceiver(8)
            receiver.target = broadcastFrom
            refreshReceiver = receiver

            LocalBroadcastManager.getInstance(receivingActivity).registerReceiver(receiver, receivingFilter)
        }

        presenter = VideoListPresenter(this)

        // Without media permission the content stays hidden and the permission description is
        // shown instead.
        if (hasMediaPermission(0)) {
            binding.permissionLayout.setVisibility(View.GONE)
        } else {
            binding.permissionLayout.setVisibility(View.VISIBLE)
            binding.contentView.setVisibility(View.GONE)
            setPermissionDescription(binding.mPerDesTv, true)
        }
    }

    override fun refreshAll() {
        if (!initialized) {
            return
        }

        for (page in pages) {
            page.onParentRefresh()
        }

        // With no permission this returns before any load is started.
        if (hasMediaPermission(0)) {
            binding.permissionLayout.visibility = View.GONE
        } else {
            binding.permissionLayout.visibility = View.VISIBLE
            binding.contentView.visibility = View.GONE
            setPermissionDescription(binding.mPerDesTv, true)
            return
        }

        // A load starts only when the first page has no videos. The isLoading check then stops a
        // second load from starting while one runs.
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

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            return
        }

        if (hasMediaPermission(0)) {
            binding.permissionLayout.visibility = View.GONE
        } else {
            binding.permissionLayout.visibility = View.VISIBLE
            binding.contentView.visibility = View.GONE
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

    override fun onPostResume() {
        // Unlike onResume, this loads every time, with no spinner and no isLoading check.
        presenter?.loadVideos(sortType, sortAscending)
    }

    override fun onReloadRequested() {
        presenter?.loadVideos(sortType, sortAscending)
    }

    override fun onDialogPrepared() {
        val pager = binding.mViewPager
        val currentItem = pager.getCurrentItem()
        // currentItem indexes pages directly, because the adapter was built from the same list in
        // the same order.
        pages[currentItem].scrollToTop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.dismissBottomSheetSafely(sortDialog)
        sortDialog = null

        // The callback is removed here. The receiver stays registered if no activity is attached
        // at this point.
        pageChangeListener?.let {
            binding.mViewPager.unregisterOnPageChangeCallback(it)
        }

        pageChangeListener = null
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

    fun isFirstPageEmpty(): Boolean {
        val page = pages[0]
        // If the first page is not AllVideosFragment, it counts as empty, so callers go on to
        // load.
        return if (page is AllVideosFragment) {
            page.videos.isEmpty()
        } else {
            true
        }
    }

    override fun onVideosLoaded(videos: List<*>?) {
        MediaUtils.checkListNotNull(videos)
    }

    override fun onVideosRefreshed(videos: List<*>?) {
        MediaUtils.assertListNotNull(videos)
    }

    override fun onUnknownError(error: Throwable?) {
        MediaUtils.assertErrorNotNull(error)
    }

    override fun onFetchError(error: Throwable?) {
        MediaUtils.requireErrorNotNull(error)
    }

    override fun onTimeoutError(error: Throwable?) {
        MediaUtils.ensureErrorNotNull(error)
    }

    override fun onDataError(error: Throwable?) {
        MediaUtils.guardErrorNotNull(error)
    }

    override fun onPageError(error: Throwable?) {
        MediaUtils.expectErrorNotNull(error)
    }

    override fun onSaveError(error: Throwable?) {
        MediaUtils.checkErrorNotNull(error)
    }

    override fun onLoadError(error: Throwable?) {
        MediaUtils.handleLoadError(error)
    }

    override fun onDeleteError(error: Throwable?) {
        MediaUtils.handleDeleteError(error)
    }

    override fun onSpinnerError(error: Throwable) {
        stopLoadingSpinner()
    }

    fun startLoadingSpinner() {
        // A visible spinner means it is already running. If an animator survives, it is resumed
        // rather than rebuilt.
        if (binding.spinnerView.visibility == View.VISIBLE) {
            return
        }

        val trans = spinnerAnimator
        if (trans != null) {
            trans.resume()
            return
        }

        // One turn takes 1000 ms and repeats forever. Ending at 359 rather than 360 keeps the wrap
        // back to 0 from showing the same angle twice.
        spinnerAnimator = ObjectAnimator.ofFloat(binding.spinnerView, "rotation", 0.0f, 359.0f)
            .apply {
                this.repeatCount = ValueAnimator.INFINITE
                this.duration = 1000
                AnimatorUtils.setLinearInterpolator(this)
                start()
            }

        binding.spinnerView.visibility = View.VISIBLE
    }

    fun stopLoadingSpinner() {
        // Pausing and dropping the animator means the next startLoadingSpinner builds a new one.
        binding.spinnerView.visibility = View.GONE
        spinnerAnimator?.pause()
        spinnerAnimator = null
    }

    override fun onNetworkFailure(error: Throwable?) {
        MediaUtils.verifyErrorNotNull(error)
    }

    override fun onProgressUpdate(status: Int, progress: Long) {
    }

    override fun onConfirmError(error: Throwable?) {
        MediaUtils.confirmErrorNotNull(error)
    }

    override fun getDialogHelper(): PresenterBase? {
        return presenter
    }

    override fun onWarningText(text: Long, value: String?) {
        MediaUtils.logWarning(value)
    }

    override fun setVideos(page: ListItemsView) {
        PageTracker.logPage(page)
        stopLoadingSpinner()

        val videos = page.data
        // An empty result hides the content view. Every page still gets the same list and
        // favoriteFolders.
        if (videos.isEmpty()) {
            binding.contentView.visibility = View.GONE
        } else {
            binding.contentView.visibility = View.VISIBLE
        }

        var index = 0
        val pageCount = pages.size
        while (index < pageCount) {

            val fragment = pages[index]
            fragment.onVideosAdded(videos)
            fragment.onFoldersLoaded(page.favoriteFolders)

            index++
        }
    }

    override fun onFolderChanged(folders: List<*>?) {
        MediaUtils.ensureListNotNull(folders)
    }

    override fun onIgnoredError(error: Throwable) {

    }

    override fun onSelectionChanged(videos: List<*>?) {
        MediaUtils.requireListNotNull(videos)
    }

    /**
     * These are companion fields, so the new order is shared by every instance and by every later
     * loadVideos call, not only this one.
     */
    override fun applySortOrder(sortType: Int, sortAsc: Boolean) {
        Companion.sortType = sortType
        sortAscending = sortAsc

        // Requires the first page to be AllVideosFragment, because the cast throws otherwise.
        val currentFragment = pages[0] as AllVideosFragment

        val currentSortType = Companion.sortType
        val currentSortAscending = sortAscending
        // The first page's own icon is started only if it is not already visible, by resuming its
        // animator or making a new one.
        if (currentFragment.binding.loadingIcon.visibility != View.VISIBLE) {
            val existingAnimator = currentFragment.rotateAnimator
            if (existingAnimator != null) {
                existingAnimator.resume()
            } else {
                val newAnimator = ObjectAnimator.ofFloat(
                    currentFragment.binding.loadingIcon,
                    "rotation",
                    0.0f,
                    359.0f
                )
                currentFragment.rotateAnimator = newAnimator
                newAnimator.repeatCount = ValueAnimator.INFINITE
                newAnimator.duration = 1000
                AnimatorUtils.setLinearInterpolator(newAnimator)
                newAnimator.start()
                currentFragment.binding.loadingIcon.visibility = View.VISIBLE
            }
        }

        val presenter = currentFragment.presenter
        if (presenter != null) {

            val videos = currentFragment.videos
            val sortTitle = MediaListSource(videos, currentSortType, currentSortAscending, 0)
            // The list is sorted on the computation scheduler, and the result is delivered on the
            // main thread, where the views are touched.
            val obs = RxObservable.create(sortTitle)
                .map(MediaMapper(0))
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(
                    ResultConsumer(presenter, 24),
                    ResultConsumer(presenter, 25)
                )

            // The presenter holds the subscription, so its disposal also ends a sort that is still
            // running.
            presenter.addDisposable(obs)
        }
    }

    override fun onRemoteStatus(status: PlaylistItem?) {
        MediaUtils.ensureDataNotNull(status)
    }

    override fun onStatus(status: PlaylistItem?) {
        MediaUtils.requireDataNotNull(status)
    }

    override fun onVideoEvent(video: MediaItem5?, title: String?) {
        MediaUtils.checkRenameRequest(video, title)
    }

    override fun logError(message: String?, throwable: Throwable?) {
        MediaUtils.checkOldPathError(message, throwable)
    }

    override fun logErrorWithTime(message: String?, throwable: Throwable?, timestamp: Long) {
        MediaUtils.checkPathError(message, throwable)
    }

    override fun handleActivityResult(code: Int, resultCode: Int, data: Intent?) {
        for (page: VideoFolderBaseFragment in pages) {
            page.handleActivityResult(code, resultCode, data)
        }
    }

    override fun registerActions() {
        binding.contentView.setOnClickListener(this)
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
        // The click is dropped whenever canShowTagged returns true for this id.
        if (canShowTagged(v.id, 1000L, "tpl")) {
            return
        }

        when (v.id) {
            R.id.mPerGrantBt -> {
                val act = activity
                // This counts as granted only when the activity is a MediaPermissionActivity and
                // its request returns true.
                val granted = act is MediaPermissionActivity && act.requestMediaPermission()
                if (granted) {
                    binding.permissionLayout.visibility = View.GONE
                } else {
                    binding.permissionLayout.visibility = View.VISIBLE
                    binding.contentView.visibility = View.GONE
                    setPermissionDescription(
                        binding.mPerDesTv,
                        true
                    )
                }
            }

            R.id.mSortIv -> {
                // Any sheet already open is dismissed first, so at most one sort sheet is shown.
                AppUtils.dismissBottomSheetSafely(sortDialog)
                sortDialog = null
                val act = activity
                if (act != null) {
                    sortDialog = SortBottomSheet(act, sortType, sortAscending).apply {
                        this.setCancelable(true)
                        this.setCanceledOnTouchOutside(true)
                        // This fragment gets the sheet's result, and the chosen order reaches
                        // applySortOrder.
                        this.setListener(this@VideoListFragment)
                        show()
                    }

                }
                Analytics.logEvent(6002, null)
            }
        }
    }

}
