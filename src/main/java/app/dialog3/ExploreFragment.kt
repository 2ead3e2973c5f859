/*
 * Shows a refreshable, paged list of VideoInfo3 items and plays the one the user taps.
 * registerActions builds the ad-aware adapter over scopeIO, attaches the ExplorePresenter and
 * starts the first load. Presenter callbacks then replace or append to that shared list, redraw it
 * and close the refresh or load-more indicator. An item without a play url is first resolved by
 * the presenter; the result arrives in onKeyValueChanged or onEventReceived, which patch the row
 * and start playback, while failures open a retry sheet that re-requests pendingItem.
 * onDestroyView dismisses every dialog, detaches the presenter and destroys the ads.
 */
package app.dialog3

import io.reactivex.rxjava3.core.Observable
import unnamed.RxSchedulers
import unnamed.PrefsStore
import unnamed.MainScheduler
import unnamed.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.media3.datasource.cache.CacheDataSource
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.audioplayer.VideoPlayerActivity
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.SoftReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import app.base.BaseFragment
import app.dialog2.DisclaimerExploreSearchDialog
import app.dialog2.DisclaimerTipsExploreDialog
import q.p.x.v.u.w.ng.R
import unnamed.AdConfig2
import unnamed.AdapterCallback
import unnamed.NativeAdAdapter
import unnamed.BaseListAdapter
import unnamed.CreatePlaylistTask
import unnamed.DisplayUtils
import unnamed.DialogCallback
import unnamed.ExploreBinding
import unnamed.ExplorePresenter
import unnamed.ExploreSheet
import unnamed.DataSourceListener
import unnamed.VideoSelection
import unnamed.PageSource
import unnamed.MultiModeAdapter
import unnamed.HostSearchState
import unnamed.MediaUtils
import unnamed.ResultListMapper
import unnamed.OnItemChildClickListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.playOnlineVideo
import unnamed.VideoPageMapper
import unnamed.ResultRouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.RetryListener
import unnamed.RxObservable
import unnamed.ScrollToTopListener
import unnamed.TaskRunnable
import unnamed.VideoInfo3
import app.search.SearchActivity

class ExploreFragment : BaseProgressFragment(), DataSourceListener, OnItemChildClickListener, OnRefreshListener,
    OnLoadMoreListener, ScrollToTopListener, RetryListener, AdapterCallback {

    /**
     * Created in registerActions and null before it, which is why every use goes through a safe
     * call.
     */
    var adapter: NativeAdAdapter? = null
    lateinit var binding: ExploreBinding
    var searchDialog: DisclaimerExploreSearchDialog? = null
    /**
     * Set by playItem whenever a link must be resolved and read by onRetry; no method here resets
     * it, so a retry re-requests the last item that lacked a url.
     */
    var pendingItem: VideoInfo3? = null
    var breatheAnimator: AnimatorSet? = null
    var tipsDialog: DisclaimerTipsExploreDialog? = null
    /**
     * Assigned in registerActions and nulled in onDestroyView, so refresh, load-more and resolve
     * requests after teardown do nothing.
     */
    var logTag: ExplorePresenter? = null
    var sheetDialog: ExploreSheet? = null
    /**
     * The same list instance is handed to NativeAdAdapter and to both load-more pipelines, so it
     * is only ever mutated in place; replacing it would leave the adapter drawing a stale list.
     */
    val scopeIO = ArrayList<VideoInfo3>()

    /**
     * Reloads from the start; the result reaches onItemsLoaded, which replaces the list rather
     * than appending.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val act = activity ?: return
        logTag?.load(act)
    }

    override fun onItemsAdded(data: List<VideoInfo3>) {
        data.forEach { }

        // Appends a page after the current rows, keeping their positions stable.
        scopeIO.addAll(data)

        adapter?.notifyDataSetChanged()

        // A single layout drives both indicators, and only the one that is active gets finished.
        finishLoadMoreIfNeeded()
        finishRefreshIfNeeded()
    }

    /**
     * A resolve request failed, so the pending progress UI is released and the user is offered a
     * retry.
     */
    override fun onDownloadError(e: Throwable) {
        releaseFragmentHelper()
        showRetrySheet()
    }

    override fun onItemsChanged(data: List<VideoInfo3>) {}

    fun openSearchPage() {
        val act = activity ?: return
        startActivity(Intent(act, SearchActivity::class.java))
        // Queued on the root view 100 ms after the search activity start has been issued.
        binding.root.postDelayed(TaskRunnable(25, act, this), 100L)
    }

    override fun onLoadError(e: Throwable) {
        adapter?.notifyDataSetChanged()

        finishLoadMoreIfNeeded()
        finishRefreshIfNeeded()

        // Only these three connection-level exceptions get the network message; for example, a
        // SocketTimeoutException shows the net error text, while an IllegalStateException falls
        // through to the generic request-failed text.
        val tip = if (e is SSLHandshakeException || e is SocketTimeoutException || e is ConnectException) {
            R.string.tips_explore_recommend_net_error
        } else {
            R.string.tips_explore_request_failed
        }
        showToast(tip, true)
    }

    /**
     * Guarded so that finishing is only requested while a load-more is actually running.
     */
    fun finishLoadMoreIfNeeded() {
        if (binding.loadMore.isLoading) {
            binding.loadMore.finishLoadMore()
        }
    }

    override fun onItemsRemoved(data: List<VideoInfo3>) {}

    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    fun finishRefreshIfNeeded() {
        if (binding.loadMore.isRefreshing) {
            binding.loadMore.finishRefresh()
        }
    }

    override fun onAddError(e: Throwable) {}

    /**
     * Plays immediately when a url is already known; otherwise it shows the progress dialog,
     * remembers the item and asks the presenter to resolve it.
     */
    fun playItem(item: VideoInfo3) {
        val act = activity ?: return
        // Without a play url the link has to be resolved first
        if (MediaUtils.isEmpty(item.playUrl)) {
            BaseFragment.showDialogForFragment(this, DialogCallback(SoftReference(this), 3))
            pendingItem = item
            // srcType 0 resolves by host and id and srcType 1 by videoID; any other value sends no
            // request, although the dialog is still shown and pendingItem is still set.
            if (item.srcType == 0) {
                logTag?.host(act, item.host, item.id)
            }

            if (item.srcType == 1) {
                logTag?.videoId(act, item.videoID)
            }
        } else {
            val ds: CacheDataSource.Factory? = VideoPlayerActivity.cacheFactory
            playOnlineVideo(act, item)
        }
    }

    /**
     * Pads the root layout by the status bar height so the content starts below it.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = inflateBinding(group, inflater, R.layout.xfragment_txyab_txyrending) as ExploreBinding
        fitStatusBarPadding(binding.rootLayout)
        return binding.root
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity ?: return
        val loader = logTag ?: return
        val list = scopeIO

        // Picks one of two next-page pipelines. Both do their work on the io scheduler, deliver on
        // the main thread and pass scopeIO to ResultListMapper, while each uses its own pair of
        // ResultRouter codes for success and error.
        if (AdConfig2.isEnabled() && DisplayUtils.isVersionAtLeast35()) {
            val task = CreatePlaylistTask()
            val disposable: Disposable = RxObservable.create(VideoPageMapper(task, 1)).map(VideoSelection(list as ArrayList<Any>, 5))
                .flatMap { VideoPageMapper(task, 2).apply(it) as Observable<Any> }.map(VideoPageMapper(task, 0))
                .map(ResultListMapper(list, 1, false)).observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.ioScheduler)
                .subscribe(ResultRouter(loader, 3), ResultRouter(loader, 4))
            // Registered with the presenter, which holds the subscription for disposal.
            loader.addDisposable(disposable)
        } else {
            val task = HostSearchState()
            val disposable: Disposable = RxObservable.create(PageSource(task, list))
                .flatMap { ResultRouter(loader, 0).apply(it) as Observable<Any> }.map(MultiModeAdapter(task))
                .map(ResultListMapper(list, 1, false)).observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.ioScheduler)
                .subscribe(ResultRouter(loader, 1), ResultRouter(loader, 2))
            loader.addDisposable(disposable)
        }
    }

    /**
     * Ads bound to the old rows are recycled before the list is cleared and refilled with the new
     * first page.
     */
    override fun onItemsLoaded(data: List<VideoInfo3>) {
        adapter?.nativeAdHelper?.recycleAll()
        data.forEach { }

        scopeIO.clear()
        scopeIO.addAll(data)

        adapter?.notifyDataSetChanged()

        finishLoadMoreIfNeeded()
        finishRefreshIfNeeded()
    }

    /**
     * Warms the ad cache before the fragment goes away.
     */
    override fun onPreDestroy() {
        adapter?.nativeAdHelper?.preloadAds()
    }

    /**
     * Re-sends the resolve request for the remembered item using the same srcType rules as
     * playItem, and does nothing if no item is pending.
     */
    override fun onRetry() {
        val act = activity ?: return
        if (pendingItem == null) return

        BaseFragment.showDialogForFragment(this, DialogCallback(SoftReference(this), 3))
        // Non-null here because of the check at the top of the method.
        val item = pendingItem!!
        if (item.srcType == 0) {
            logTag?.host(act, item.host, item.id)
        }

        if (item.srcType == 1) {
            logTag?.videoId(act, item.videoID)
        }
    }

    /**
     * Gives the same toast choice as onLoadError but does not redraw the adapter.
     */
    override fun onUploadError(e: Throwable) {
        finishLoadMoreIfNeeded()
        finishRefreshIfNeeded()

        val tip = if (e is SSLHandshakeException || e is SocketTimeoutException || e is ConnectException) {
            R.string.tips_explore_recommend_net_error
        } else {
            R.string.tips_explore_request_failed
        }
        showToast(tip, true)
    }

    /**
     * The preference defaults to true. When it is off, the view is hidden and the animator is
     * cancelled and dropped so that a later call rebuilds it; when it is on, an existing animator
     * is resumed instead of being recreated.
     */
    fun updateSearchBreathe() {
        val act = activity ?: return
        if (!PrefsStore.getBoolean(act, "mnxzcvjabui23vre35", true)) {
            binding.breatheView.visibility = View.GONE
            breatheAnimator?.pause()
            breatheAnimator?.cancel()
            breatheAnimator = null
            return
        }

        binding.breatheView.visibility = View.VISIBLE
        if (breatheAnimator != null) {
            breatheAnimator?.resume()
            return
        }

        // The keyframes 1, 1.6 and 1 are spaced evenly over 1600 ms, so the view peaks at 1.6x
        // around 800 ms and loops forever.
        val scaleX = ObjectAnimator.ofFloat(binding.breatheView, "scaleX", 1f, 1.6f, 1f).apply {
            duration = 1600L
            repeatCount = ObjectAnimator.INFINITE
        }

        val scaleY = ObjectAnimator.ofFloat(binding.breatheView, "scaleY", 1f, 1.6f, 1f).apply {
            duration = 1600L
            repeatCount = ObjectAnimator.INFINITE
        }

        breatheAnimator = AnimatorSet().apply {
            // with() makes both axes run together, so the view grows uniformly.
            play(scaleX)?.with(scaleY)
            start()
        }
    }

    /**
     * Persists acceptance so that later taps skip the disclaimer, then plays the accepted item.
     */
    override fun onPlayAuthorized(bean: VideoInfo3) {
        val act = activity ?: return
        PrefsStore.putBoolean(act, "mvirnbri22oen", true)
        playItem(bean)
    }

    override fun onRefreshError(e: Throwable) {}

    /**
     * Matches rows by videoID, skipping rows with uiDesType 99 or 80. Every match gets the url and
     * is redrawn, and pos ends on the last match, which is the one that gets played.
     */
    override fun onKeyValueChanged(videoID: String, url: String) {
        releaseFragmentHelper()
        var pos = -1
        for (i in scopeIO.indices) {
            val bean = scopeIO[i]
            if (bean.uiDesType == 99 || bean.uiDesType == 80) continue

            if (bean.videoID == videoID) {
                bean.playUrl = url
                adapter?.notifyItemChanged(i)
                pos = i
            }
        }

        // If no row matched, nothing is played.
        if (pos < 0) return
        val bean = scopeIO[pos]
        val act = activity ?: return
        val ds: CacheDataSource.Factory? = VideoPlayerActivity.cacheFactory
        playOnlineVideo(act, bean)
    }

    override fun onDeleteError(e: Throwable) {
        releaseFragmentHelper()
        showRetrySheet()
    }

    /**
     * The adapter is created and attached before the presenter, because load() can report back
     * into onItemsLoaded, which relies on the adapter.
     */
    override fun registerActions() {
        val act = activity ?: return
        binding.searchIcon.setOnClickListener(this)
        val listAdapter = NativeAdAdapter(scopeIO, binding.recyclerView)
        adapter = listAdapter
        listAdapter.nativeAdHelper.scene = "nelist"
        adapter?.addChildClickListener(R.id.mRootCl, this)

        binding.loadMore.setEnableLoadMore(true)
        binding.loadMore.setEnableRefresh(true)
        binding.loadMore.setOnRefreshListener(this)
        binding.loadMore.setOnLoadMoreListener(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.setFadingEdgeLength(0)
        // With no item animator, notifyItemChanged swaps a row in place without a change
        // animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        val drawable = ContextCompat.getDrawable(act, R.drawable.xbg_dxvdivider_cxvdommon_txvdrans)
        if (drawable != null) {
            val divider = DividerItemDecoration(act, DividerItemDecoration.VERTICAL)
            divider.setDrawable(drawable)
            binding.recyclerView.addItemDecoration(divider)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.visibility = View.VISIBLE

        logTag = ExplorePresenter(this)
        logTag?.load(act)
    }

    /**
     * canShowTagged debounces clicks for 1000 ms per position key. The bounds check drops clicks
     * whose position no longer exists in scopeIO.
     */
    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        val act = activity ?: return
        if (view == null) return

        val viewId = view.id
        if (canShowTagged(viewId, 1000L, "ex_$position")) {
            return
        }
        val vi3 = if (position in scopeIO.indices) scopeIO[position] else null
        if (vi3 == null) {
            return
        }
        if (viewId == R.id.mRootCl) {
            // The flag defaults to false, so until onPlayAuthorized stores it, each tap opens the
            // disclaimer instead of playing.
            if (PrefsStore.getBoolean(act, "mvirnbri22oen", false)) {
                playItem(vi3)
            } else {
                // Any previous disclaimer is dismissed first, so only one is shown at a time.
                tipsDialog?.let {
                    if (it.isDialogShowing()) {
                        it.dismiss()
                    }
                }
                tipsDialog = null
                if (activity != null) {
                    val args = Bundle()
                    tipsDialog = DisclaimerTipsExploreDialog().apply {
                        arguments = args
                        this.selectedItem = vi3
                        this.dialogCancelable = true
                        this.cancelOnTouchOutside = false
                        this.listener = this@ExploreFragment
                        show(this@ExploreFragment.childFragmentManager, DisclaimerTipsExploreDialog::class.java.name)
                    }
                }
            }
            // Logged on every row tap, whether playback started or the disclaimer opened.
            Analytics.logEvent(9000, null)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return

        val id = v.id
        // Every click on this fragment shares the single debounce key "tee".
        if (canShowTagged(id, 1000L, "tee")) {
            return
        }
        val act = activity ?: return
        if (id == R.id.mSearchIv) {
            // This flag defaults to false, so the search page is reached only after its disclaimer
            // has been accepted through the callback given to the dialog.
            if (PrefsStore.getBoolean(act, "opqrigreqn24vnu", false)) {
                openSearchPage()
            } else {
                searchDialog?.let {
                    if (it.isDialogShowing()) {
                        it.dismissQuietly()
                    }
                }
                searchDialog = null
                val args = Bundle()
                searchDialog = DisclaimerExploreSearchDialog().apply {
                    arguments = args
                    this.dialogCancelable = true
                    this.cancelOnTouchOutside = true
                    this.presenter = DialogCallback(SoftReference(this@ExploreFragment), 4)
                    show(this@ExploreFragment.childFragmentManager, DisclaimerExploreSearchDialog::class.java.name)
                }
            }
            Analytics.logEvent(9005, null)
        }
    }

    /**
     * Tears down in order: dialogs, then the presenter, then the ads and the adapter's activity
     * reference, and finally the animation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseFragmentHelper()
        tipsDialog?.let {
            if (it.isDialogShowing()) {
                it.dismiss()
            }
            tipsDialog = null
        }
        sheetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            sheetDialog = null
        }
        searchDialog?.let {
            if (it.isDialogShowing()) {
                it.dismissQuietly()
            }
            searchDialog = null
        }
        logTag?.detach()
        // destroyAll releases the loaded ads, and clearing activityRef drops the adapter's hold on
        // the activity.
        adapter?.let {
            it.nativeAdHelper.destroyAll()
            it.activityRef?.clear()
        }
        logTag = null

        breatheAnimator?.pause()
        breatheAnimator?.cancel()
        // Dropping the reference makes updateSearchBreathe build a fresh animator for the next
        // view.
        breatheAnimator = null
    }

    override fun onPause() {
        super.onPause()
        // The file receiver is registered only between onResume and onPause.
        unregisterFileReceiver()
        breatheAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        registerFileReceiver()
        adapter?.nativeAdHelper?.preloadAds()
        // If updateSearchBreathe just created the animator it is already running, and the
        // following resume leaves it running.
        updateSearchBreathe()
        breatheAnimator?.resume()
    }

    /**
     * Matches by id and copies the url and both view counts into the first matching row only, then
     * plays data, the incoming object, rather than the list entry.
     */
    override fun onEventReceived(data: VideoInfo3) {
        releaseFragmentHelper()
        var pos = -1
        for (i in scopeIO.indices) {
            val cur = scopeIO[i]
            if (cur.id != data.id) continue

            cur.playUrl = data.playUrl
            cur.views = data.views
            cur.uiDesViews = data.uiDesViews
            adapter?.notifyItemChanged(i)
            pos = i
            break
        }

        // Nothing is played unless the item is still in the list.
        if (pos < 0) return
        val result = data.playUrl
        val act = activity ?: return
        val ds: CacheDataSource.Factory? = VideoPlayerActivity.cacheFactory
        playOnlineVideo(act, data)
    }

    /**
     * Keeps at most one retry sheet open. If the activity is gone, the old sheet is still cleared
     * but no new one is shown.
     */
    fun showRetrySheet() {
        sheetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            sheetDialog = null
        }

        val act = activity ?: return

        sheetDialog = ExploreSheet(act).apply {
            this.setCancelable(true)
            this.setCanceledOnTouchOutside(true)
            this.listener = this@ExploreFragment
            this.show()
        }
    }

    override fun onSaveError(e: Throwable) {}

    override fun onItemsUpdated(data: List<VideoInfo3>) {}
}
