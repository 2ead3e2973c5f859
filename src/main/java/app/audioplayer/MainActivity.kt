/*
 * Runs the main tabbed screen: a ViewPager2 holding four fragments, kept in step with a bottom
 * navigation bar, plus the start-up and teardown work around it. initViews must run before
 * initData, because initData reads the binding that initViews creates; initData then builds the
 * pages, registers local broadcast receivers, binds playback and starts two progress animators.
 * Permission and activity results are passed to each entry of the fragments list in order, cast to
 * BaseDialogFragment. Gaining window focus re-runs the gated dialogs. The same teardown runs in
 * onPause when finishing and again in onDestroy; the nulled fields make the guarded steps of the
 * second pass do nothing.
 */
package app.audioplayer

import unnamed.PrefsStore
import unnamed.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.dialog3.BaseProgressFragment as BaseDialogFragment
import app.base.MediaPermissionFragment
import app.base.StoragePermissionActivity
import app.dialog2.AgeOutDateDialog
import app.dialog2.CountryLimitDialog
import app.dialog3.DownloadHomeFragment
import app.dialog3.ExploreFragment
import app.dialog3.PlayerBarFragment
import app.dialog3.VideoListFragment
import app.update.UpdateProgressListener
import unnamed.AbstractEncoder
import unnamed.AppUtils
import unnamed.BroadcastActionReceiver
import unnamed.ExitState
import unnamed.ContextHolder
import unnamed.DisplayUtils
import unnamed.ExitConfirmDialog
import unnamed.GenericWorker
import unnamed.DownloadManager
import unnamed.MediaLibrary
import app.util.ImpressionTracker
import app.util.MainActionRunnable
import unnamed.MainPagerBaseBinding
import unnamed.MediaPagerAdapter
import unnamed.MediaUtils
import unnamed.MessageDispatchHandler
import unnamed.MultiTypeCallback
import unnamed.NativeAdManager
import app.util.NoOpLongClickListener
import app.util.PageChangeCallback
import unnamed.PlaybackManager
import unnamed.ProgressAnimationListener
import unnamed.CommonUtils3
import app.video.FolderDetailActivity
import app.widget.BindingConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import q.p.x.v.u.w.ng.R
import java.lang.ref.SoftReference

/**
 * Acts as both bottom navigation listeners: a selection moves the pager to the matching page, and
 * a reselection is timed to detect a double tap.
 */
class MainActivity : StoragePermissionActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener {
    /**
     * Set only by showFirstDialog; it is dismissed and nulled when its threshold is not met and
     * during teardown.
     */
    var infoDialog: AgeOutDateDialog? = null
    /**
     * Owns a 0..100 ValueAnimator lasting 1000 ms, started in initData, paused in onPause, resumed
     * in onResume and cancelled in onDestroy.
     */
    var progressAnimation: ProgressAnimationListener? = null
     /**
      * Registered in initData for four local actions; it is unregistered and nulled by either
      * teardown path, so it is never unregistered twice.
      */
     var actionReceiver2: BroadcastActionReceiver? = null
    /**
     * A null value means no pulse animation exists yet; updateBadgeAnimation then builds a new one
     * instead of resuming.
     */
    var scaleAnimatorSet: AnimatorSet? = null
    /**
     * At most one sheet is held, because showExitConfirm dismisses the previous one before
     * creating another.
     */
    var bottomSheet: ExitConfirmDialog? = null
    lateinit var viewBinding: MainPagerBaseBinding
    /**
     * The list index is the page position and the tab: 0 video, 1 audio, 2 explore, 3 tools. The
     * navigation handlers and selectTab index into this list directly, so reordering the adds in
     * initData breaks them.
     */
    val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Works like progressAnimation, but its animator runs for 2000 ms.
     */
    var progressListener: UpdateProgressListener? = null
    var promoDialog: CountryLimitDialog? = null
    /**
     * Created lazily on the first reselection. Its owner holds a HashMap from menu item id to last
     * tap time, and its payload holds this activity; both are dropped in teardown.
     */
    var tabTapGuard: GenericWorker? = null
    /**
     * An overlay added once into the third navigation item; it is hidden rather than removed when
     * the preference turns it off.
     */
    var badgeView: BindingConstraintLayout? = null



    override fun onStorageResult() {
        // Reading index 0 inside try turns an empty list's out-of-bounds exception into null, so
        // the method returns early before initData has filled the list.
        val fragment = try {
            fragments[0]
        } catch (e: Throwable) {
            null
        }
        if (fragment == null) return
        if (fragment is MediaPermissionFragment) {
        }
    }

    override fun onPermissionCheckPassed() {
        val fragment = try {
            fragments[0]
        } catch (e: Throwable) {
            null
        }
        if (fragment == null) return
        if (fragment is MediaPermissionFragment) {
        }
    }

    /**
     * Each fragment receives the call in list order; the cast requires every entry to be a
     * BaseDialogFragment.
     */
    override fun onMediaResult(granted: Boolean) {
        // Forward to all fragments
        for (fragment in fragments) {
            (fragment as BaseDialogFragment).showRationaleDialog()
        }
    }

    override fun onPermissionResult(mediaType: Int, denied: Boolean) {
        // Forward to all fragments
        for (fragment in fragments) {
            (fragment as BaseDialogFragment).onMediaTypeSelected(mediaType)
        }
    }

    /**
     * Resuming, loading finished and pre-destroy all refresh MediaLibrary, while pre-load and a
     * cancelled dialog reset it.
     */
    override fun onPostResume() {
        super.onPostResume()
        MediaLibrary.refresh(this)
    }

    override fun onPreLoad() {
        MediaLibrary.reset(this)
    }

    override fun onDialogCancelled() {
        MediaLibrary.reset(this)
    }

    override fun onPostLoad() {
        MediaLibrary.refresh(this)
    }

    override fun onPreDestroy() {
        MediaLibrary.refresh(this)
    }

    override fun initViews() {
        // The layout's binding is cast to MainPagerBaseBinding, so the layout must produce that
        // binding type or the cast throws.
        viewBinding = bindContentView(R.layout.xactivity_mxyain_txyab) as MainPagerBaseBinding
        // The API 29 window styling runs only on Android Q or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DisplayUtils.applyApi29Style(window)
        }


        // Setup bottom navigation
        viewBinding.mAmbBottomNav.setOnNavigationItemSelectedListener(this)
        // Both listeners point at this activity, which implements the two interfaces declared on
        // the class.
        viewBinding.mAmbBottomNav.setOnNavigationItemReselectedListener(this)

        // Force label mode to visible (show text under icons)
        viewBinding.mAmbBottomNav.labelVisibilityMode = 1

        // Disable ripple effect on bottom navigation items
        viewBinding.mAmbBottomNav.itemRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)

        // Optimize ViewPager2 for fast tab switching
        AppUtils.scaleTouchSlop(viewBinding.mViewPager, 1.7f)

        // Exposes the pager through the companion field. A soft reference lets the view be
        // collected under memory pressure even while the field is set; teardown clears it.
        pagerRef = SoftReference(viewBinding.mViewPager)
    }

    override fun onDestroy() {
        super.onDestroy()

        MediaLibrary.release()
        stopScaleAnimation()
        // Cancelling and nulling each animator drops the listener objects that were built with
        // this activity.
        progressListener?.let {
            it.animator?.cancel()
            it.animator = null
        }
        progressAnimation?.let {
            it.animator?.cancel()
            it.animator = null
        }
        // Clear dialogs
        AppUtils.dismissFragmentSafely(infoDialog)
        infoDialog = null
        AppUtils.dismissFragmentSafely(promoDialog)
        promoDialog = null
        AppUtils.dismissBottomSheetSafely(bottomSheet)
        bottomSheet = null
        // Unregistering happens only when a receiver exists, so the earlier finishing pass in
        // onPause leaves nothing to do here.
        if (actionReceiver2 != null) {
            val bm2 = LocalBroadcastManager.getInstance(this)
            bm2.unregisterReceiver(actionReceiver2!!)
        }
        actionReceiver2 = null

        pagerRef?.clear()
        pagerRef = null
        // Clearing the tap map and nulling payload and owner releases the activity reference held
        // by the worker.
        tabTapGuard?.let {
            (it.owner as? HashMap<*, *>)?.clear()
            it.payload = null
            it.owner = null
        }
        tabTapGuard = null
    }

    override fun initData() {
        // The order of the four adds below fixes each fragment's page index.
        val videoListFragment = VideoListFragment()
        val folderFragment = PlayerBarFragment()
        val exploreFragment = ExploreFragment()
        val downloadHomeFragment = DownloadHomeFragment()

        // Add fragments to list
        fragments.add(videoListFragment)
        fragments.add(folderFragment)
        fragments.add(exploreFragment)
        fragments.add(downloadHomeFragment)

        // Setup ViewPager2 adapter
        val adapter = MediaPagerAdapter(this, fragments)
        // Give each page an item id based on the current time
        val currentTimeMillis = System.currentTimeMillis()
        // Each page's item id is its index plus the current time, so with a clock value of
        // 1,000,000 the ids are 1,000,000 to 1,000,003 and differ from one another within the
        // adapter.
        for (i in 0 until adapter.fragmentList.size) {
            adapter.itemIds.add(i + currentTimeMillis)
        }
        // After the adapter is set, the offscreen limit equal to the fragment count (4) keeps
        // every page created, and the page callback holds the activity only through a soft
        // reference.
        viewBinding.mViewPager.adapter = adapter
        // Keep all fragments alive to prevent destroying/recreating views on tab switch
        viewBinding.mViewPager.offscreenPageLimit = fragments.size

        // Add page change callback to sync with BottomNavigationView
        viewBinding.mViewPager.registerOnPageChangeCallback(PageChangeCallback(SoftReference(this))
        )

        // Disable overscroll effect
        AppUtils.disableOverScroll(viewBinding.mViewPager)

        // Replace long-click handling on bottom navigation items
        val menuView = viewBinding.mAmbBottomNav.getChildAt(0)
        // Each of the four tab item views gets a listener that replaces the default long-click
        // handling; the ids must exist in the menu or findViewById returns null and the call
        // throws.
        menuView.findViewById<View>(R.id.navigation_video).setOnLongClickListener(NoOpLongClickListener())
        menuView.findViewById<View>(R.id.navigation_audio).setOnLongClickListener(NoOpLongClickListener())
        menuView.findViewById<View>(R.id.navigation_explore).setOnLongClickListener(NoOpLongClickListener())
        menuView.findViewById<View>(R.id.navigation_tools).setOnLongClickListener(NoOpLongClickListener())
        // The activity is registered with ContextHolder here and again on every focus gain.
        ContextHolder.initContextFor(this)

        val registry = DownloadManager.registry
        // Holding the lock on the registry's source means that concurrent callers create at most
        // one handler, bound to the main looper; source must already be non-null.
        synchronized(registry.source!!) {
            if (registry.timeUnit == null) {
                registry.timeUnit = MessageDispatchHandler(
                    registry, mainLooper
                )
            }
        }

        val filter2 = IntentFilter().apply {
            addAction("mc08xnvjafkdhuiqerhf")
            addAction("nd09jsafheuwhraesfsad")
            addAction("tr10bstdbrtbrvassdf")
            addAction("eq26rerfgtasdfkljeqfefrqeqfeff")
        }
        // The second argument differs from the 10 passed for the MediaLibrary receiver below, so
        // the two receivers are told apart by that code.
        actionReceiver2 = BroadcastActionReceiver(SoftReference(this), 0)
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver2!!, filter2)

        PlaybackManager.bindPlaybackService(this)

        // Each progress listener is attached to its own animator both for value updates and for
        // start and end events, then the animator starts immediately.
        progressAnimation = ProgressAnimationListener(this)
        progressAnimation!!.animator =
            ValueAnimator.ofInt(0, 100).setDuration(1000)
        progressAnimation!!.animator?.addUpdateListener(progressAnimation!!)
        progressAnimation!!.animator?.addListener(progressAnimation!!)
        progressAnimation!!.animator?.start()

        progressListener = UpdateProgressListener(this)
        progressListener!!.animator = ValueAnimator.ofInt(0, 100).setDuration(2000)
        progressListener!!.animator?.addUpdateListener(progressListener!!)
        progressListener!!.animator?.addListener(progressListener!!)
        progressListener!!.animator?.start()

        // The runnable with code 0 runs on the main thread 100 ms after this call, through the
        // root view's queue.
        viewBinding.root.postDelayed(MainActionRunnable(this, 0), 100)

        // MediaLibrary is released after registerBroadcastActions and before its receiver is
        // replaced below.
        registerBroadcastActions()
        MediaLibrary.release()
        // Re-register the shared media receiver
        val mediaUtils = MediaLibrary
        // Any previous MediaLibrary receiver is unregistered from the context ContextHolder
        // returns before a new one is registered, so repeated initData calls leave only one
        // registered.
        if (MediaLibrary.actionReceiver != null) {
            val oldContext = ContextHolder.getAppContext()
            if (oldContext != null) {
                LocalBroadcastManager.getInstance(oldContext).unregisterReceiver(MediaLibrary.actionReceiver!!)
            }
        }
        // With no app context the new receiver is not created, and the old one, if any, stays
        // assigned.
        val context = ContextHolder.getAppContext()
        if (context != null) {
            val filter = IntentFilter().apply {
                addAction("xc17vsgrtebgfbsdfvsht")
                addAction("ar16ffxvgbtbstsdvfsdf")
                addAction("bg12dynytnteynsbsdfv")
                addAction("xv13gfbytenytnsdfvf")
                addAction("fs14fdtbtbnyrnyevsdfv")
                addAction("xv15sfdgergtwhyrbyn")
                addAction("xf19vbsfbtrneytyne")
                addAction("zx20cvasfwergtrby")
                addAction("we25roigjrqferqlwfjfrfrq")
            }
            // The receiver holds MediaLibrary only softly and uses code 10, distinct from the
            // activity's own receiver.
            MediaLibrary.actionReceiver = BroadcastActionReceiver(SoftReference(mediaUtils), 10)
            LocalBroadcastManager.getInstance(context).registerReceiver(MediaLibrary.actionReceiver!!, filter)
        }
    }

    /**
     * Dismissing and nulling first guarantees that a repeated call never leaves an older sheet
     * showing underneath the new one.
     */
    fun showExitConfirm() {
        AppUtils.dismissBottomSheetSafely(bottomSheet)
        bottomSheet = null
        bottomSheet = ExitConfirmDialog(this, R.style.SimpleBottomSheet)
        bottomSheet?.setCancelable(true)
        bottomSheet?.setCanceledOnTouchOutside(true)
        bottomSheet?.hostActivity = this
        bottomSheet?.show()
    }

    /**
     * Back is always consumed here, so the activity never finishes from the default handler. For
     * example, with no sheet showing, a back-press count of 0 and an ad allowed, the dialog runs
     * and then action code 1; with a count of 1 the exit sheet opens instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bottomSheet?.isShowing == true) {
                AppUtils.dismissBottomSheetSafely(bottomSheet)
                bottomSheet = null
            } else {
                // The native ad is tried only while the back-press count is zero or less; any
                // other count goes straight to the exit sheet.
                if (ExitState.backPressCount <= 0 && NativeAdManager.canShowNativeAd(6, true, true)) {
                    MultiTypeCallback.showDialogThenRun(
                        this, MainActionRunnable(
                            this, 1
                        )
                    )
                } else {
                    showExitConfirm()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

     fun updateBadgeAnimation() {
        // The preference defaults to true, so the badge pulses unless it has been explicitly
        // turned off.
        if (!PrefsStore.getBoolean(this, "fegredsefewd25wef35", true)) {
            stopScaleAnimation()
            badgeView?.visibility = View.GONE
            return
        }

        // The overlay is built and inserted only once; later calls reuse it, which keeps duplicate
        // overlays out of the tab.
        if (badgeView == null) {
            // Create a transparent overlay view
            badgeView = BindingConstraintLayout(this)

            // Get the menu view
            val menuView = viewBinding.mAmbBottomNav.getChildAt(0) as BottomNavigationMenuView
            // Third tab item (index 2)
            val moreItem = menuView.getChildAt(2) as BottomNavigationItemView
            // Add overlay directly to the item view
            moreItem.addView(badgeView)
        }

        // Always show the overlay
        badgeView?.visibility = View.VISIBLE
        // The pulse targets the overlay's real view; when that is null no animation is started.
        val overlayView = badgeView?.getRealView()

        if (overlayView != null) {
            // An existing set is resumed rather than rebuilt, matching the pause in onPause.
            if (scaleAnimatorSet != null) {
                scaleAnimatorSet?.resume()
            } else {
                // Create scale animation (scale up and down)
                val scaleXAnimator = ObjectAnimator.ofFloat(overlayView, "scaleX", 1f, 1.5f, 1f)
                // X and Y each go from 1 to 1.5 and back to 1 over 1600 ms and repeat forever, so
                // the set must be stopped explicitly.
                scaleXAnimator.duration = 1600
                scaleXAnimator.repeatCount = ValueAnimator.INFINITE

                val scaleYAnimator = ObjectAnimator.ofFloat(overlayView, "scaleY", 1f, 1.5f, 1f)
                scaleYAnimator.duration = 1600
                scaleYAnimator.repeatCount = ValueAnimator.INFINITE

                scaleAnimatorSet = AnimatorSet()
                scaleAnimatorSet?.playTogether(scaleXAnimator, scaleYAnimator)
                scaleAnimatorSet?.start()
            }
        }
    }

    /**
     * Nulling after stopping makes the next updateBadgeAnimation build a fresh set instead of
     * resuming a cancelled one.
     */
    fun stopScaleAnimation() {
        scaleAnimatorSet?.let {
            it.pause()
            it.end()
            it.cancel()
        }
        scaleAnimatorSet = null
    }

    override fun onPause() {
        super.onPause()
        progressListener?.animator?.pause()
        progressAnimation?.animator?.pause()
        scaleAnimatorSet?.pause()
        // When finishing, the full teardown runs here ahead of onDestroy, and its nulls make
        // onDestroy's guarded steps do nothing.
        if (isFinishing) {
            MediaLibrary.release()
            stopScaleAnimation()

            AppUtils.dismissFragmentSafely(infoDialog)
            infoDialog = null
            AppUtils.dismissFragmentSafely(promoDialog)
            promoDialog = null
            AppUtils.dismissBottomSheetSafely(bottomSheet)
            bottomSheet = null
            if (actionReceiver2 != null) {
                val bm2 = LocalBroadcastManager.getInstance(this)
                bm2.unregisterReceiver(actionReceiver2!!)
            }
            actionReceiver2 = null

            pagerRef?.clear()
            pagerRef = null
            tabTapGuard?.let {
                (it.owner as? HashMap<*, *>)?.clear()
                it.payload = null
                it.owner = null
            }
            tabTapGuard = null
        }
    }

    override fun onResume() {
        super.onResume()
        progressListener?.animator?.resume()
        progressAnimation?.animator?.resume()
        // This re-checks the preference, so a changed setting takes effect on return, and it
        // resumes a set paused in onPause.
        updateBadgeAnimation()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only focus gains run this block; losing focus just calls the superclass.
        if (hasFocus) {
            ContextHolder.initContextFor(this)
            ImpressionTracker.registerDefault()
            showFirstDialog()
            showPromoDialog()

            // Refresh trace URLs if more than 10 minutes have passed
            val traceInProgress = synchronized(CommonUtils3.traceLock) {
                // The in-progress flag is read under traceLock, but the timestamp check that
                // follows is outside it.
                CommonUtils3.traceInProgress
            }
            // 600000 ms is 10 minutes; for example, a last update 11 minutes ago with no trace
            // running triggers sendTraceUrls.
            if (!traceInProgress && System.currentTimeMillis() - CommonUtils3.lastUpdateTime > 600000) {
                CommonUtils3.sendTraceUrls()
            }
            AbstractEncoder.setCachedFrame(this)

            // Clear cached selections
            FolderDetailActivity.selectedVideos.clear()
            // The status bar height is cached again on each focus gain.
            DisplayUtils.cacheStatusBarHeight(this, true)
        }
    }

    // Dispatch permission changed event to all fragments
    override fun onStoragePermissionResult(state: Int, granted: Boolean) {
        // Forward to all fragments
        for (fragment in fragments) {
            (fragment as BaseDialogFragment).onPermissionChanged(state)
        }
    }

    fun showFirstDialog() {
        // The stored count defaults to -1, and the condition requires a positive value of at least
        // 35. A stored 40 shows the dialog; a stored -1 with a config count of 20 dismisses it.
        val count = PrefsStore.getInt(this, -1, "zdvqrgrmbm05mmi")
        val config = DisplayUtils.settings
        var showDialog = false
        // adCountI is read under the config lock, so the decision uses a consistent value.
        synchronized(config.lock) {
            val configCount = config.adCountI
            showDialog = (count > 0 && 35 <= count) || (configCount > 0 && 35 <= configCount)
        }
        if (showDialog) {
            // A dialog that is already showing is left alone, which keeps repeated focus gains
            // from stacking copies.
            val isDialogShowing = infoDialog?.isDialogShowing() == true
            if (!isDialogShowing) {
                val bundle = Bundle()
                infoDialog = AgeOutDateDialog().apply { arguments = bundle }
                // The dialog is neither cancelable nor dismissed by outside touches, so it stays
                // until the condition fails on a later check.
                infoDialog!!.dialogCancelable = false
                infoDialog!!.cancelOnTouchOutside = false
                infoDialog!!.show(supportFragmentManager, AgeOutDateDialog::class.simpleName)
            }
        } else {
            AppUtils.dismissFragmentSafely(infoDialog)
            infoDialog = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward activity result to all fragments
        for (fragment in fragments) {
            (fragment as BaseDialogFragment).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The gates run in order. In a debug build, or when limitCheck is false, any dialog is
     * dismissed. Otherwise it shows when the preference or adRefresh is set.
     */
    fun showPromoDialog() {
        val copyVisible = DisplayUtils.isDebugBuild()
        if (copyVisible) {
            AppUtils.dismissFragmentSafely(promoDialog)
            promoDialog = null
            return
        }

        val config = DisplayUtils.settings
        val limitCheck = config.limitCheck
        if (!limitCheck) {
            AppUtils.dismissFragmentSafely(promoDialog)
            promoDialog = null
            return
        }

        // The preference defaults to false, so without it the dialog depends only on cnFlag.
        val qwef = PrefsStore.getBoolean(this, "qwefreobvmt06bnt", false)
        val adRefresh = CommonUtils3.emptyState.cnFlag
        val showDialog = (qwef || adRefresh)

        if (showDialog) {
            // A new dialog is created only when the current one is missing or not showing.
            if (promoDialog?.isDialogShowing() != true) {
                val bundle = Bundle()
                promoDialog = CountryLimitDialog().apply { arguments = bundle }
                promoDialog!!.dialogCancelable = false
                promoDialog!!.cancelOnTouchOutside = false
                promoDialog!!.show(supportFragmentManager, CountryLimitDialog::class.simpleName)
            }
        } else {
            AppUtils.dismissFragmentSafely(promoDialog)
            promoDialog = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the newest share request.
        setIntent(intent)
        handleShareIntent(intent)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val currentItem = viewBinding.mViewPager.currentItem
        val targetItem: Int
        // setCurrentItem with false jumps without a smooth scroll, and the check skips the call
        // when the page is already current.
        if (itemId == R.id.navigation_video) {
            targetItem = 0
            if (currentItem != targetItem) {
                viewBinding.mViewPager.setCurrentItem(targetItem, false)
            }
        } else if (itemId == R.id.navigation_audio) {
            targetItem = 1
            if (currentItem != targetItem) {
                viewBinding.mViewPager.setCurrentItem(targetItem, false)
            }
        } else if (itemId == R.id.navigation_explore) {
            targetItem = 2
            if (currentItem != targetItem) {
                viewBinding.mViewPager.setCurrentItem(targetItem, false)
            }
        } else {
            // Any id other than the first three maps to page 3, including the tools item.
            targetItem = 3
            if (currentItem != targetItem) {
                viewBinding.mViewPager.setCurrentItem(targetItem, false)
            }
        }

        // Returning true marks the tapped item as selected in the bar.
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // The worker is created once and keeps the activity as its payload.
        if (tabTapGuard == null) {
            tabTapGuard = GenericWorker(10, false).also {
                it.payload = this
            }
        }
        // The elvis return only guards the smart cast; the worker was assigned just above.
        val worker = tabTapGuard ?: return
        // The tap map is created on first use and is keyed by menu item id.
        if (worker.owner == null) worker.owner = HashMap<Int, Long>()
        val itemId = item.itemId
        val now = System.currentTimeMillis()
        val map = worker.owner as HashMap<Int, Long>
        // A missing entry reads as 0, so the first tap's difference is huge and only records the
        // time. Taps at 1000 and 1400 ms trigger on the second; the map keeps 1000, so a tap at
        // 1700 (700 ms later) records 1700.
        val last = map[itemId] ?: 0L
        // A second tap within 500 ms counts as a double tap
        if (now - last <= 500L) {
            (worker.payload as? MainActivity)?.let { main ->
                val idx: Int = when (item.itemId) {
                    // Reselected ids map to page indexes; an unknown id gives -1, and the list
                    // read below then throws and yields null.
                    R.id.navigation_video -> 0
                    R.id.navigation_audio -> 1
                    R.id.navigation_explore -> 2
                    R.id.navigation_tools -> 3
                    else -> -1
                }
                val dlg = try {
                    main.fragments[idx] as BaseDialogFragment
                } catch (e: Throwable) {
                    null
                }
                dlg?.onDialogPrepared()
            }
        } else {
            // The time is stored only on a non-double tap, so a double tap does not reset the
            // window.
            map[itemId] = now
        }
    }

    /**
     * Setting selectedItemId fires onNavigationItemSelected, which moves the pager; the check
     * avoids firing it when the tab is already selected.
     */
    fun selectTab(index: Int) {
        val currentItem = viewBinding.mAmbBottomNav.selectedItemId
        // Any index outside 0 to 2 selects the tools tab, but the fragment lookup below still uses
        // the raw index, so an index of 5 finds no fragment.
        when (index) {
            0 -> {
                if (currentItem != R.id.navigation_video) {
                    viewBinding.mAmbBottomNav.selectedItemId = R.id.navigation_video
                }
                // Each tab logs its own event code with no extra data.
                Analytics.logEvent(
                    203,
                    null
                )
            }

            1 -> {
                if (currentItem != R.id.navigation_audio) {
                    viewBinding.mAmbBottomNav.selectedItemId =
                        R.id.navigation_audio
                }
                Analytics.logEvent(
                    204,
                    null
                )
            }

            2 -> {
                if (currentItem != R.id.navigation_explore) {
                    viewBinding.mAmbBottomNav.selectedItemId = R.id.navigation_explore
                }
                // Only the explore tab queues action code 3, posted with no delay onto the main
                // thread.
                viewBinding.root.postDelayed(MainActionRunnable(this, 3), 0)
                Analytics.logEvent(
                    205,
                    null
                )
            }

            else -> {
                if (currentItem != R.id.navigation_tools) {
                    viewBinding.mAmbBottomNav.selectedItemId = R.id.navigation_tools
                }
                Analytics.logEvent(
                    200,
                    null
                )
            }
        }

        // An out-of-range index is caught and gives null, so onDialogHidden is skipped.
        val selectedFragment = try {
            fragments[index] as BaseDialogFragment
        } catch (e: Throwable) {
            null
        }
        selectedFragment?.onDialogHidden()
    }

    /**
     * A null intent or a missing extra counts as not a share, and empty text is ignored.
     */
    fun handleShareIntent(intent: Intent?) {
        val isShare = intent?.getBooleanExtra("extra_is_share", false) ?: false
        val sharedText = intent?.getStringExtra("extra_share_text") ?: ""
        if (isShare && MediaUtils.isNotEmpty(sharedText)) {
            synchronized(DisplayUtils.lock) {
                DisplayUtils.savedText = sharedText
            }
            // Switch to the download tab
            selectTab(3)
            val fragment = try {
                fragments[3]
            } catch (e: Throwable) {
                null
            }
            if (fragment == null) return
            if (fragment is DownloadHomeFragment) {
                val df = fragment
                val pending: String?
                synchronized(DisplayUtils.lock) {
                    // The pending text is read and then cleared in two separate locked steps, so
                    // each share is applied once.
                    pending = DisplayUtils.savedText
                }
                val textToApply = pending ?: ""
                synchronized(DisplayUtils.lock) {
                    DisplayUtils.savedText = ""
                }
                // The text goes into the download page's input field, and that page's animation is
                // paused afterwards.
                val url = df.binding.mInputEt
                url.setText(textToApply)
                df.binding.animView.valueAnimator?.pause()
            }
        }
    }

    companion object {
        @JvmField
        var pagerRef: SoftReference<ViewPager2>? = null
    }
}
