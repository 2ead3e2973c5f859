/*
 * Runs an audio library screen with two paged tabs for songs and folders, plus a mini player bar
 * that shows the current track, its progress and play controls. onDialogHidden builds the pager,
 * presenter, listeners and broadcast receiver once per view. After that, onResume,
 * showRationaleDialog and the lifecycle hooks start loads through AudioListPresenter, and
 * onPageLoaded hands the results to every page. PlaybackManager callbacks drive the bar's title,
 * thumbnail, progress and rotation animation. Sort settings live in the companion object, so they
 * outlast the view and are reused by every later load and sort dialog.
 */
package app.dialog3

import unnamed.RxObservable
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.IntentFilter
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.audio.list.AudioListFragment
import app.audio.list.BaseListFragment
import app.audio.list.FolderListFragment
import app.base.MediaPermissionActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.DispatchKind
import unnamed.AnimatorUtils
import unnamed.AppUtils
import unnamed.AudioLibrary
import unnamed.AudioListPresenter
import unnamed.BroadcastActionReceiver
import unnamed.CallbackDispatcher
import unnamed.FileChangeListener
import unnamed.FileModel
import unnamed.FragmentBinding
import unnamed.MainScheduler
import unnamed.MediaItem2
import unnamed.MediaListSource
import unnamed.MultiTypeCallback
import unnamed.MediaPagerAdapter
import unnamed.PageEventListener
import unnamed.PageLogger
import unnamed.PlayerPageCallback
import unnamed.MediaLoadCallback
import unnamed.PlaybackListener
import unnamed.PlaybackManager
import unnamed.PlayerUpdateListener
import unnamed.PlaylistBottomSheet
import unnamed.PopupRootClickListener
import unnamed.PopupShowTask
import unnamed.PresenterBase
import unnamed.RxSchedulers
import unnamed.SortBottomSheet
import unnamed.VideoMediaUtils

class PlayerBarFragment : BaseProgressFragment(), MediaLoadCallback, PlaybackListener,
    PlayerUpdateListener, PageEventListener {

    /**
     * Rotates the bar thumbnail while a track plays. It is null until the first start and after a
     * stop, so the next start builds a fresh animator from 0 degrees.
     */
    var thumbnailAnimator: ObjectAnimator? = null
    /**
     * Spins the loading image, and is non-null only between showSpinner and hideSpinner.
     */
    var discAnimator: ObjectAnimator? = null

    /**
     * Guards the one-time setup in onDialogHidden and the refresh paths that need the pages and
     * presenter. onDestroyView resets it so a new view gets set up again.
     */
    var viewsInitialized = false

    var presenter: AudioListPresenter? = null
    var pageChangeListener: PlayerPageCallback? = null

    var pagerAdapter: MediaPagerAdapter? = null
    /**
     * Pages are in tab order: index 0 is the all-songs list and index 1 the folder list.
     * isFirstPageEmpty and onSortSelected rely on that order.
     */
    val pages = ArrayList<BaseListFragment>()

    var refreshReceiver: BroadcastActionReceiver? = null

    var popupHelper: PopupRootClickListener? = null

    lateinit var binding: FragmentBinding

    /**
     * Thumbnails are disk-cached for both source and result and give up after 15 seconds. The same
     * default drawable shows while loading and on error.
     */
    val thumbnailOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(15000)
        .placeholder(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
        .error(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
        .centerCrop()

    /**
     * Only one sort sheet is kept, and the sort button dismisses the old one before opening a new
     * one.
     */
    var sortDialog: SortBottomSheet? = null
    /**
     * Set while the playlist sheet is open, and cleared when it is dismissed or when the sheet
     * reports it was closed.
     */
    var playlistDialog: PlaylistBottomSheet? = null

    companion object {
        /**
         * A soft reference to the current view's pager. It is set in onDialogHidden and cleared in
         * onDestroyView.
         */
        @JvmField
        var pagerRef: SoftReference<ViewPager2>? = null

        /**
         * This shared sort key is passed to every loadPage call and used to seed the sort sheet.
         */
        @JvmField
        var sortType: Int = 1

        /**
         * This direction flag travels with sortType, and both are written together only in
         * onSortSelected.
         */
        @JvmField
        var sortAscending: Boolean = false
    }

    /**
     * Pausing and then ending drops the running animation, and nulling the field makes the next
     * startThumbnailRotation create a new one instead of resuming.
     */
    fun stopThumbnailRotation() {
        val animator = thumbnailAnimator ?: return
        animator.pause()
        animator.end()
        thumbnailAnimator = null
    }

    /**
     * This keeps the animator and its current angle, so startThumbnailRotation resumes from the
     * same spot.
     */
    fun pauseThumbnailAnimation() {
        thumbnailAnimator?.pause()
    }

    override fun onSetupFinished() = pauseThumbnailAnimation()

    /**
     * The first call creates an endless linear spin of one turn per 15000 ms. Later calls resume
     * the paused animator.
     */
    fun startThumbnailRotation() {
        val existing = thumbnailAnimator
        if (existing == null) {
            thumbnailAnimator = ObjectAnimator.ofFloat(binding.thumbnailLayout, "rotation", 0f, 359f)
            thumbnailAnimator?.repeatCount = ValueAnimator.INFINITE
            thumbnailAnimator?.duration = 15000
            thumbnailAnimator?.let { AnimatorUtils.setLinearInterpolator(it) }
            thumbnailAnimator?.start()
        } else {
            existing.resume()
        }
    }

    /**
     * The field is cleared even when the sheet was already hidden, so later code never sees a
     * stale sheet.
     */
    fun dismissPlaylistDialog() {
        val dialog = playlistDialog ?: return
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        playlistDialog = null
    }

    /**
     * The early return on a visible spinner stops repeated load triggers from stacking animators.
     * The new animator spins once per 1000 ms, four times the speed of a 4000 ms turn.
     */
    fun showSpinner() {
        val binding = binding

        if (binding.spinnerImage.visibility == View.VISIBLE) return

        val existing = discAnimator
        if (existing != null) {
            existing.resume()
        } else {
            discAnimator = ObjectAnimator.ofFloat(binding.spinnerImage, "rotation", 0f, 359f)
            discAnimator?.repeatCount = ValueAnimator.INFINITE
            discAnimator?.duration = 1000
            discAnimator?.let { AnimatorUtils.setLinearInterpolator(it) }
            discAnimator?.start()
            binding.spinnerImage.visibility = View.VISIBLE
        }
    }

    /**
     * Hiding and pausing first, then dropping the animator, means the next showSpinner starts a
     * new spin and makes the image visible again.
     */
    fun hideSpinner() {
        binding.spinnerImage.visibility = View.GONE
        discAnimator?.pause()
        discAnimator = null
    }

    /**
     * When the playlist sheet closes, the thumbnail rotation is resumed or restarted.
     */
    override fun onSheetDismissed() {
        startThumbnailRotation()
        playlistDialog = null
    }

    /**
     * State 1 starts or resumes the spin, 2 pauses it, and 3, 4 and 5 stop and discard it. Any
     * other value leaves the animation as it is.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            1 -> startThumbnailRotation()
            2 -> pauseThumbnailAnimation()
            3, 4, 5 -> stopThumbnailRotation()
        }
    }

    /**
     * The blocks run in order, so when both flags are true the pause button wins. When both are
     * false, neither button changes.
     */
    override fun setViewsVisibility(playVisible: Boolean, pauseVisible: Boolean) {
        if (playVisible) {
            binding.playButton.visibility = View.VISIBLE
            binding.pauseButton.visibility = View.GONE
        }
        if (pauseVisible) {
            binding.playButton.visibility = View.GONE
            binding.pauseButton.visibility = View.VISIBLE
        }
    }

    /**
     * Progress is a whole percentage of the duration. For example, position 30000 with duration
     * 120000 gives 0.25 × 100, which is 25.
     */
    override fun updateProgress(position: Long, bufferedPosition: Long, duration: Long) {
        val percent = (1f * position / duration * 100).toInt()
        binding.progressBar.progress = percent
    }

    /**
     * Returns without changes when the fragment has no activity. Otherwise the title is built from
     * a formatted resource string rendered as HTML, and the thumbnail is loaded from the file
     * path.
     */
    override fun showSongInfo(id: Long, title: String, artist: String, path: String) {
        val context = activity ?: return
        val desc = context.resources.getString(R.string.des_audio_bar_title, title, artist)

        binding.titleView.text = Html.fromHtml(desc)
        Glide.with(binding.thumbnailView)
            .load(FileModel(path))
            .apply(thumbnailOptions)
            .into(binding.thumbnailView)

        // An open playlist sheet also moves its selection to the new track.
        val dialog = playlistDialog
        if (dialog != null && dialog.isShowing) {
            dialog.markSelected(id, path)
        }
    }

    fun onSongPlayStarted(id: Long, path: String) = Unit

    override fun updatePlayModeIcon(mode: Int) = Unit

    /**
     * Tapping the entry that is already current does nothing. Otherwise playback jumps to that
     * index and is started if the manager was idle.
     */
    override fun onRootClick(index: Int) {
        val currentIndex = PlaybackManager.getCurrentIndex()
        if (currentIndex == index) return

        PlaybackManager.seekToIndex(index)
        if (PlaybackManager.isIdle()) {
            PlaybackManager.startPlayback()
        }
    }

    override fun onDataLoaded(data: List<MediaItem2>) = Unit

    override fun onAudioRenamed(data: MediaItem2, oldPath: String) = Unit

    override fun replaceAudios(data: List<MediaItem2>) = Unit

    override fun onErrorA(e: Throwable) = Unit

    override fun onSortFailed(e: Throwable) = Unit

    override fun onDeleteFailed(path: String, e: Throwable, id: Long) = Unit

    override fun onRenameFailed(oldPath: String, e: Throwable) = Unit

    override fun updatePlayControls() {
    }

    /**
     * Needs pages to be filled, which onDialogHidden does first. Any first page that is not an
     * AudioListFragment counts as empty.
     */
    fun isFirstPageEmpty(): Boolean {
        val firstPage = pages[0]
        return if (firstPage is AudioListFragment) {
            firstPage.audios.isEmpty()
        } else {
            true
        }
    }

    /**
     * Refreshes every page's mini-player state. With permission it hides the permission layout and
     * loads only when the song list is empty and no load is running; without permission it shows
     * the permission prompt.
     */
    override fun showRationaleDialog() {
        if (!viewsInitialized) return

        for (page in pages) {
            page.onMiniPlayerUpdate()
        }

        val mediaType = mediaTypeAudio
        val granted = hasMediaPermission(mediaType)
        if (granted) {
            binding.permissionLayout.visibility = View.GONE

            if (!isFirstPageEmpty()) return
            val previousTask = presenter
            if (previousTask != null && previousTask.isLoading) return

            showSpinner()
            presenter?.loadPage(sortType, sortAscending)
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.permissionLayout.visibility = View.VISIBLE
            setPermissionDescription(binding.permDescView, false)
        }
    }

    /**
     * The content area stays hidden for an empty result. Each page receives the same audio list
     * and folder list in tab order.
     */
    override fun onPageLoaded(page: AudioLibrary) {
        PageLogger.logPage(page)

        hideSpinner()

        val audios = page.audios
        if (audios.isEmpty()) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }

        for (item in pages) {
            item.onVideosLoaded(audios)
            item.setItems(page.folders)
        }
    }

    /**
     * A failed load only stops the spinner and leaves the current layout visibility as it is.
     */
    override fun onLoadFailed(e: Throwable) {
        hideSpinner()
    }

    /**
     * Scrolls whichever tab the pager is currently showing back to its top.
     */
    override fun onDialogPrepared() {
        val currentItem = binding.viewPager.currentItem
        val currentPage = pages[currentItem]
        currentPage.scrollToTop()
    }

    override fun getDialogHelper(): PresenterBase? {
        return presenter
    }

    /**
     * The inflated result is cast to FragmentBinding, and status bar padding is applied to its
     * root before it is returned.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflateBinding(parent, inflater, R.layout.xfragment_txyab_axyudios)
        binding = view as FragmentBinding

        fitStatusBarPadding(binding.root)

        return binding.root
    }

    /**
     * Runs its body only once per view, because it sets viewsInitialized before doing any work.
     */
    override fun onDialogHidden() {
        if (viewsInitialized) return
        viewsInitialized = true

        val viewPager = binding.viewPager
        pagerRef = SoftReference(viewPager)

        binding.root.visibility = View.VISIBLE

        // ── Sort button ──
        binding.sortButton.setOnClickListener(this)
        // Both buttons go to onClick, which tells them apart by view id.
        binding.grantButton.setOnClickListener(this)

        // ── ViewPager2 + fragments ──
        pages.clear()
        // Tab order follows this insertion order and must match the titles added below.
        pages.add(AudioListFragment())
        pages.add(FolderListFragment())
        pagerAdapter = MediaPagerAdapter(this, pages)
        // One id per page, counted up from the current time in seconds minus 20000.
        val times = pagerAdapter!!.itemIds
        times.clear()
        val timestamp = System.currentTimeMillis() / 1000 - 20000
        val pagesCount = pagerAdapter!!.fragmentList.size
        for (a in 0 until pagesCount) {
            times.add(timestamp + a)
        }

        viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps both tab fragments alive when switching tabs.
        viewPager.offscreenPageLimit = pages.size

        // The page callback holds this fragment through a soft reference and is unregistered in
        // onDestroyView.
        val callback = PlayerPageCallback(SoftReference(this))
        pageChangeListener = callback
        viewPager.registerOnPageChangeCallback(callback)

        val tabTitles = ArrayList<String>()
        tabTitles.add("All Songs")
        tabTitles.add("Folder")
        binding.tabLayout.setTitles(tabTitles)

        binding.tabLayout.setTabMode(1)

        // The tab layout also serves as the mediator's tab configuration strategy and supplies
        // titles for each position.
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, binding.tabLayout)
        mediator.attach()

        AppUtils.scaleTouchSlop(binding.viewPager, 1.2f)
        AppUtils.disableOverScroll(binding.viewPager)

        // ── Data layer ──
        presenter = AudioListPresenter(this)

        registerFileActions()

        // The bar starts hidden, and the permission check at the end shows it only when the
        // playback service is connected.
        binding.barLayout.visibility = View.GONE
        PlaybackManager.addListener(this)

        binding.thumbnailLayout.setOnClickListener(this)
        binding.titleView.setOnClickListener(this)
        binding.progressBar.setOnClickListener(this)
        binding.playButton.setOnClickListener(this)
        binding.pauseButton.setOnClickListener(this)
        binding.nextButton.setOnClickListener(this)
        binding.playlistButton.setOnClickListener(this)

        binding.thumbnailLayout.setOnLongClickListener(this)
        binding.titleView.setOnLongClickListener(this)

        // Without an activity, setup stops here, so the popup helper, receiver and permission
        // state are left unset.
        val ctx = activity
        if (ctx == null) return

        val helper = PopupRootClickListener(ctx)
        popupHelper = helper
        helper.dialogController = this

        // ── Register BroadcastReceiver via LocalBroadcastManager ──
        val oldRefreshReceiver = refreshReceiver
        // Any receiver left from earlier is unregistered first, so at most one stays registered
        // with the local broadcast manager.
        if (oldRefreshReceiver != null) {
            activity?.let { activity ->
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(oldRefreshReceiver)
                this.refreshReceiver = null
            }
        }

        activity?.let { activity ->
            val filter = IntentFilter()
            filter.addAction("tg24ewtiugdsjfkhfvfdjshkvfas")
            // Create a SoftReference to this fragment.
            val ref = SoftReference(this)
            // The receiver reaches this fragment through a soft reference and is unregistered in
            // onDestroyView.
            val receiver = BroadcastActionReceiver(7)
            receiver.target = ref
            this.refreshReceiver = receiver
            // Register the receiver.
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter)
        }

        // Update player bar state based on current playback and permission.
        activity?.let { fragmentActivity ->
            val mediaType = mediaTypeAudio
            // With permission and a connected service, the bar is shown and the current playlist
            // is handed to the manager.
            val hasPerm = hasMediaPermission(mediaType)
            if (hasPerm) {
                if (PlaybackManager.isServiceConnected()) {
                    binding.barLayout.visibility = View.VISIBLE
                    PlaybackManager.playPlaylist(fragmentActivity)
                } else {
                    binding.barLayout.visibility = View.GONE
                }
            }
            // The content stays hidden even with permission, because onPageLoaded reveals it once
            // data has arrived.
            if (hasMediaPermission(mediaType)) {
                binding.permissionLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
            } else {
                binding.contentLayout.visibility = View.GONE
                binding.permissionLayout.visibility = View.VISIBLE
                setPermissionDescription(binding.permDescView, false)
            }
        }
    }

    /**
     * Each of these lifecycle hooks reloads the page using the shared sort settings.
     */
    override fun onPreShow() {
        presenter?.loadPage(sortType, sortAscending)
    }

    override fun onPreDestroyView() {
        presenter?.loadPage(sortType, sortAscending)
    }

    override fun onPostDestroyView() {
        presenter?.loadPage(sortType, sortAscending)
    }

    /**
     * Every tab fragment gets each activity result, in tab order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (fragment in pages) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Stores the choice in the companion, then re-sorts the songs already loaded in the first tab
     * rather than querying again. The first tab must be an AudioListFragment, because the cast
     * throws otherwise.
     */
    fun onSortSelected(index: Int, asc: Boolean) {
        sortType = index
        sortAscending = asc

        val audioFragment = pages[0] as AudioListFragment

        val type = sortType
        val ascending = sortAscending
        val binding = audioFragment.binding
        // Same spinner logic as showSpinner, applied to the song tab's own loading image.
        if (binding.imageView.visibility != View.VISIBLE) {
            val loadingAnimator = audioFragment.loadingAnimator
            if (loadingAnimator != null) {
                loadingAnimator.resume()
            } else {
                audioFragment.loadingAnimator = ObjectAnimator.ofFloat(binding.imageView, "rotation", 0f, 359f)
                audioFragment.loadingAnimator?.repeatCount = ValueAnimator.INFINITE
                audioFragment.loadingAnimator?.duration = 1000
                audioFragment.loadingAnimator?.let { AnimatorUtils.setLinearInterpolator(it) }
                audioFragment.loadingAnimator?.start()
                audioFragment.binding.imageView.visibility = View.VISIBLE
            }
        }

        // Sorting runs on the computation scheduler and results come back on the main thread. Both
        // outcomes go to the tab's presenter, which also keeps the disposable.
        val presenter = audioFragment.presenter
        if (presenter != null) {
            val items = audioFragment.audios
            presenter.addDisposable(
                RxObservable.create(MediaListSource(items, type, ascending, 1))
                    .map(MultiTypeCallback.TYPE_5)
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .subscribe(
                        CallbackDispatcher(presenter, 6),
                        CallbackDispatcher(presenter, 7)
                    )
            )
        }
    }

    override fun onTabSelected(position: Int) {
    }

    override fun onPageSelected(position: Int) = Unit

    /**
     * Undoes onDialogHidden. The receiver stays registered if the activity is already gone, and
     * resetting viewsInitialized lets the next view set itself up again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Release popup helper references.
        popupHelper?.let { helper ->
            helper.popupWindow?.dismiss()
            helper.popupWindow = null
            helper.rootLayout = null
        }

        PlaybackManager.removeListener(this)
        stopThumbnailRotation()
        dismissPlaylistDialog()
        hideSpinner()
        pagerRef?.clear()
        pagerRef = null

        refreshReceiver?.let { receiver ->
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                LocalBroadcastManager.getInstance(fragmentActivity).unregisterReceiver(receiver)
                refreshReceiver = null
            }
        }

        pageChangeListener?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeListener = null
        viewsInitialized = false
    }

    override fun registerActions() {
        binding.contentLayout.setOnClickListener(this)
    }

    /**
     * Handles only the bar thumbnail and title. The popup is anchored to the bar and posted with
     * no delay so it shows after the current touch handling. The press is consumed even when there
     * is no popup helper.
     */
    override fun onLongClick(view: View): Boolean {
        view ?: return false
        val id = view.id
        if (id != R.id.mBarThumbnailLl && id != R.id.mBarTitleTv) return false

        val helper = popupHelper
        if (helper != null) {
            val barLayout = binding.barLayout
            helper.rootLayout = barLayout
            barLayout.postDelayed(PopupShowTask(SoftReference(helper), 2), 0L)
        }
        return true
    }

    /**
     * After the base handling, a 1000 ms tagged check can drop the click, and nothing happens
     * without an activity. Each id block then runs independently.
     */
    override fun onClick(view: View?) {
        super.onClick(view)

        view ?: return
        val viewId = view.id
        val doubleClicked = canShowTagged(viewId, 1000L, "tal")
        if (doubleClicked) return

        val fragmentActivity = activity ?: return
        if (viewId == R.id.mPerGrantBt) {
            val currentActivity = activity
            // Only a MediaPermissionActivity can ask for permission, and any other host counts as
            // not granted.
            val hasPerm = if (currentActivity is MediaPermissionActivity) {
                currentActivity.checkAndRequestPermissions()
            } else {
                false
            }
            if (hasPerm) {
                binding.permissionLayout.visibility = View.GONE
            } else {
                binding.permissionLayout.visibility = View.VISIBLE
                setPermissionDescription(binding.permDescView, false)
            }
        }
        // Tapping the bar thumbnail or title opens the player through DispatchKind with an empty
        // list and index 0.
        if (viewId == R.id.mBarThumbnailLl || viewId == R.id.mBarTitleTv) {
            val list = ArrayList<MediaItem2>()
            DispatchKind.launchWithList(fragmentActivity, list, 0)
        }
        if (viewId == R.id.mBarPauseIv) {
            PlaybackManager.pausePlayback()
            binding.pauseButton.visibility = View.GONE
            binding.playButton.visibility = View.VISIBLE
        }
        if (viewId == R.id.mBarPlayIv) {
            PlaybackManager.resumePlayback()
            binding.pauseButton.visibility = View.VISIBLE
            binding.playButton.visibility = View.GONE
        }
        // Tapping the progress bar toggles playback based on which button is showing, the same as
        // tapping that button.
        if (viewId == R.id.mBarPb) {
            if (binding.pauseButton.visibility == View.VISIBLE) {
                PlaybackManager.pausePlayback()
                binding.pauseButton.visibility = View.GONE
                binding.playButton.visibility = View.VISIBLE
            } else if (binding.playButton.visibility == View.VISIBLE) {
                PlaybackManager.resumePlayback()
                binding.pauseButton.visibility = View.VISIBLE
                binding.playButton.visibility = View.GONE
            }
        }
        if (viewId == R.id.mBarNextIv) {
            PlaybackManager.playNext()
        }
        if (viewId == R.id.mBarPlaylistIv) {
            dismissPlaylistDialog()
            activity?.let { fragmentActivity ->
                val playlist = ArrayList(PlaybackManager.playlist)
                if (playlist.isNotEmpty()) {
                    // Row and list height are worked out once and kept static: 54 dp per row and
                    // six rows. At a density of 3.0, that is about 162 px per row and 972 px in
                    // total.
                    if (PlaylistBottomSheet.maxListHeight <= 0) {
                        PlaylistBottomSheet.itemHeight = VideoMediaUtils.dp2px(fragmentActivity, 54f)
                        PlaylistBottomSheet.maxListHeight = PlaylistBottomSheet.itemHeight * 6
                    }

                    val dialog = PlaylistBottomSheet(fragmentActivity)
                    playlistDialog = dialog
                    dialog.setData(playlist, PlaybackManager.getCurrentIndex())
                    dialog.listener = this
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                }
            }
        }
        if (viewId == R.id.mSortIv) {
            AppUtils.dismissBottomSheetSafely(sortDialog)
            sortDialog = null

            // The new sheet starts from the current shared sort settings, and its callback passes
            // the choice to onSortSelected.
            activity?.let { fragmentActivity ->
                val type = sortType
                val b = sortAscending
                val dialog = SortBottomSheet(fragmentActivity, type, b)
                sortDialog = dialog
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.listener = object : FileChangeListener {
                    override fun applySortOrder(sortType: Int, sortAsc: Boolean) = onSortSelected(sortType, sortAsc)
                }
                dialog.show()
            }
        }
    }

    /**
     * Removing the last entry closes the sheet and releases the playback manager. The value
     * returned is whatever removeAt reported.
     */
    override fun onRemoveItem(position: Int): Boolean {
        val removed = PlaybackManager.removeAt(position)
        val playlist = PlaybackManager.playlist
        if (playlist.size == 0) {
            dismissPlaylistDialog()
            PlaybackManager.release()
        }
        return removed
    }

    /**
     * Does nothing before setup. Otherwise it matches showRationaleDialog, but also syncs the bar
     * to the service connection and hides the content while a fresh load runs.
     */
    override fun onResume() {
        super.onResume()
        if (!viewsInitialized) return
        val mediaType = mediaTypeAudio
        val granted = hasMediaPermission(mediaType)
        if (granted) {
            if (PlaybackManager.isServiceConnected()) {
                binding.barLayout.visibility = View.VISIBLE
            } else {
                binding.barLayout.visibility = View.GONE
            }
            binding.permissionLayout.visibility = View.GONE

            if (!isFirstPageEmpty()) return

            val previousTask = presenter
            if (previousTask != null && previousTask.isLoading) return

            showSpinner()
            binding.contentLayout.visibility = View.GONE
            presenter?.loadPage(sortType, sortAscending)
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.permissionLayout.visibility = View.VISIBLE
            setPermissionDescription(binding.permDescView, false)
        }
    }
}
