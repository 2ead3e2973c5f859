/*
 * Runs a keyword search over remote video sources and shows the results in a pull-to-refresh list
 * that also carries native ads. performSearch starts the first query: either a host search at a
 * randomly chosen host or a keyword (non-live) search, depending on AdConfig2 and a version check.
 * Each request is mapped into a result list, handed to ResultRouter objects built on the
 * presenter, and kept as a disposable so that clearDisposables can cancel it. The
 * DataSourceListener callbacks below replace or append the contents of `items`. Refresh and load
 * more rebuild their query from the first item's srcType, host and searchKey. Tapping an item
 * plays it when it has a URL; otherwise the presenter fetches one, and playback starts when a
 * matching URL comes back.
 */
package app.search

import io.reactivex.rxjava3.core.Observable
import unnamed.randomInt
import unnamed.PrefsStore
import unnamed.MediaUtils
import unnamed.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.media3.datasource.cache.CacheDataSource
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.dialog2.DisclaimerTipsExploreDialog
import io.reactivex.rxjava3.disposables.Disposable
import app.audioplayer.VideoPlayerActivity
import java.lang.ref.SoftReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import q.p.x.v.u.w.ng.R
import unnamed.VideoRepository
import unnamed.AppUtils
import unnamed.BaseListAdapter
import unnamed.StringBuilderUtils
import unnamed.DataSourceListener
import unnamed.ExplorePresenter
import unnamed.ExploreSheet
import unnamed.ExploreSheetListener
import unnamed.ApiConfig
import unnamed.AdConfig2
import unnamed.DisplayUtils
import unnamed.HostPageLoader
import unnamed.HostSearchState
import unnamed.ImageClickListener
import unnamed.CommonUtils2
import unnamed.CreatePlaylistTask
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.ListItemBinding
import unnamed.MainScheduler
import unnamed.MultiModeAdapter
import unnamed.NativeAdAdapter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import unnamed.PageSource
import unnamed.playOnlineVideo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.ResultListMapper
import unnamed.ResultRouter
import unnamed.RxObservable
import unnamed.RxSchedulers
import unnamed.SearchTextWatcher
import unnamed.TypedConverter
import unnamed.VideoInfo3
import unnamed.VideoPageMapper
import unnamed.OnItemChildClickListener

/**
 * The activity is the click target for the adapter's child views, the refresh and load-more target
 * for the refresh layout, the presenter's data listener and the error sheet's owner, so every
 * result and error arrives through its own overrides.
 */
class SearchActivity :
    BaseActivity(),
    OnItemChildClickListener,
    OnRefreshListener,
    OnLoadMoreListener,
    DataSourceListener,
    ExploreSheetListener {

    companion object {
        /**
         * Start index for host searches made by performSearch and onRefresh.
         */
        const val DEFAULT_INDEX=0
    }


    /**
     * Assigned in initViews; every helper below reads it, so calling any of them before initViews
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ListItemBinding
    /**
     * Backing list shared with NativeAdAdapter and passed to PageSource and ResultListMapper on
     * load more. Refresh and load more read only items[0] to learn which source and keyword to
     * continue.
     */
    @JvmField
    val items = ArrayList<VideoInfo3>()

    /**
     * At most one disclaimer dialog is kept: each tap dismisses the previous one before creating a
     * new one, and finishing or destroying the activity dismisses it.
     */
    @JvmField
    var bottomDialog: DisclaimerTipsExploreDialog?=null
    /**
     * Error sheet built by showErrorSheet, and replaced the same way as bottomDialog.
     */
    @JvmField
    var sheetDialog: ExploreSheet?=null

    override fun getNavigationBarColorRes(): Int {
        return R.color.bg_gray
    }

    /**
     * The binding must exist before anything else here. The presenter is created last, so every
     * use of it elsewhere goes through ?. and tolerates null.
     */
    override fun initViews() {
        binding= bindContentView(R.layout.xactivity_exyxplore_sxyearch) as ListItemBinding

        binding.firstImage.setOnClickListener(this)
        binding.secondImage.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)

        // One watcher object serves as both the text listener and the keyboard action listener,
        // and it holds the activity only through a SoftReference.
        val watcher = SearchTextWatcher(SoftReference(this))
        binding.searchField.addTextChangedListener(watcher)
        binding.searchField.setOnEditorActionListener(watcher)
        CommonUtils2.showKeyboard(binding.searchField, 200)

        binding.toolbar.setOnRefreshListener(this)
        binding.toolbar.setOnLoadMoreListener(this)
        // `items` is still empty at this point, so load more starts disabled.
        updateRefreshState()

        // The adapter shares `items` itself rather than a copy. Taps on the R.id.mRootCl child
        // view come back to onItemChildClick with the adapter position.
        adapter = NativeAdAdapter(items, binding.list).apply {
            nativeAdHelper.scene = "neslist"
            activityRef = SoftReference(this@SearchActivity)
            addChildClickListener(R.id.mRootCl,this@SearchActivity)
        }

        binding.list.layoutManager = LinearLayoutManager(binding.list.context)
        binding.list.isNestedScrollingEnabled = true
        binding.list.setFadingEdgeLength(0)
        // With no item animator, notifyItemChanged from the URL callbacks redraws rows without a
        // change animation.
        binding.list.itemAnimator = null
        binding.list.overScrollMode=View.OVER_SCROLL_NEVER
        // The divider is added only when the drawable resolves; otherwise the list has no
        // separators.
        ContextCompat.getDrawable(this, R.drawable.xbg_dxvdivider_cxvdommon_txvdrans)?.let {
            val itemDecoration=DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(it)
            binding.list.addItemDecoration(itemDecoration)
        }
        binding.list.adapter = adapter
        binding.list.visibility = View.VISIBLE
        presenter= ExplorePresenter(this)
    }

    /** Nothing is loaded until the user searches (performSearch). */
    override fun initData() {
        updateEmptyViews()
    }


    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so the receiver is active only while the
        // activity is resumed.
        registerActionReceiver()
        adapter?.run { nativeAdHelper.preloadAds() }
    }

    override fun onPause() {
        super.onPause()
        unregisterActionReceiver()
        // When finishing, cleanup already runs in onPause so that subscriptions stop early.
        // onDestroy repeats the same steps, and by then presenter is null, so its ?. calls are
        // skipped.
        if(isFinishing){
            releaseActionDialog()
            presenter?.clearDisposables()
            presenter=null
            AppUtils.dismissBottomSheetSafely(sheetDialog)
            sheetDialog=null

            AppUtils.dismissFragmentSafely(bottomDialog)
            bottomDialog=null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseActionDialog()
        presenter?.clearDisposables()
        presenter=null
        AppUtils.dismissBottomSheetSafely(sheetDialog)
        sheetDialog=null

        AppUtils.dismissFragmentSafely(bottomDialog)
        bottomDialog=null
    }

    /**
     * The click is dropped for a null view, when canShowTagged returns true for this view id with
     * 1000L and a tag built from the position, or when the position is outside `items`.
     */
    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        if(view==null){
            return
        }
        val id=view.id
        if(canShowTagged(id, 1000L, StringBuilderUtils.concatIntAndString(position, "es_"))){
            return
        }
        // An index out of range throws, and the catch turns that into null, so a stale position is
        // ignored instead of crashing.
        val oo: VideoInfo3? = try {items[position]} catch (e: Throwable) {null}
        if(oo==null){
            return
        }

        if (id == R.id.mRootCl) {
            // A stored boolean preference, false by default, decides the path: when it is true the
            // item goes straight to playOrFetch; when it is false the disclaimer dialog is shown
            // with the item and an ImageClickListener.
            if (PrefsStore.getBoolean(this, "mvirnbri22oen", false)) {
                playOrFetch(oo)
            } else {
                AppUtils.dismissFragmentSafely(bottomDialog)
                bottomDialog = null
                val arguments = Bundle()
                bottomDialog = DisclaimerTipsExploreDialog().apply {
                    this.arguments = arguments
                    selectedItem = oo
                    dialogCancelable = true
                    cancelOnTouchOutside = false
                    listener = ImageClickListener(SoftReference(this@SearchActivity))
                }
                bottomDialog?.show(supportFragmentManager, DisclaimerTipsExploreDialog::class.java.name)
            }
            // Logged on both branches, whether the item played or the dialog opened.
            Analytics.logEvent(9000, null)
        }
    }
    /**
     * Preloads ads in the same way onResume does.
     */
    override fun onPreRegister() {
        adapter?.run { nativeAdHelper.preloadAds() }
    }
    /**
     * Cancels pending requests and stops any spinner that is still running, so no indicator stays
     * stuck.
     */
    override fun onPreDestroy() {
        presenter?.clearDisposables()
        finishRefresh()
        finishLoadMore()
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With no items there is no keyword or host to continue, so the load-more indicator is
        // just stopped.
        if(items.isEmpty()){
            finishLoadMore()
            return
        }
        // If presenter is null (before initViews or after finishing), nothing is requested and the
        // load-more indicator keeps running.
        presenter?.let {presenter->
            var srcType=-1
            var host=""
            var keyword=""
            if(items.isNotEmpty()){
                val item=items[0]
                srcType=item.srcType
                host=item.host
                keyword=item.searchKey
            }
            // A blank keyword or srcType -1 means there is nothing to query on. The error goes
            // through the presenter's view, which is this activity, so onRefreshError handles it.
            if(MediaUtils.isEmpty(keyword)||srcType==-1){
                (presenter.view as DataSourceListener?)?.onRefreshError(RuntimeException("illegal?"))
                return
            }
            // For srcType 1 (keyword source), PageSource receives the current `items` and
            // ResultListMapper(true, items) also receives the list, so the next page is worked out
            // from what is already loaded.
            if (srcType==1){
                val params=CreatePlaylistTask()
                params.playlistName=keyword
                val disposable=RxObservable.create(PageSource(params, items))
                    .map(TypedConverter.CONVERTER_INT)
                    .flatMap { VideoPageMapper(params, 2).apply(it) as Observable<Any> }
                    .map(VideoPageMapper(params, 0))
                    .map(ResultListMapper(true, items))
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .subscribe(
                        ResultRouter(
                            presenter,
                            13
                        ),
                        ResultRouter(
                            presenter,
                            14
                        )
                    )
                // Storing the disposable lets performSearch, onPreDestroy and finishing cancel
                // this page if it is still in flight.
                presenter.addDisposable(disposable)
                return
            }
            // A host-source page needs the host taken from items[0]; if it is blank, the request
            // stops with an error.
            if(MediaUtils.isEmpty(host)){
                (presenter.view as DataSourceListener?)?.onRefreshError(RuntimeException("host?"))
                return
            }
            val postData= HostSearchState().apply {
                this.host=host
                // Load more on a host source requests from the current item count, so with 20 items
                // loaded the request starts at index 20, while the keyword source passes the list
                // to PageSource instead.
                this.index=items.size
                this.searchKey=keyword
            }
            val disposable=RxObservable.create(
                PageSource(
                    postData,
                    items
                )
            )
                .flatMap(HostPageLoader(presenter, postData, keyword))
                .map(MultiModeAdapter(postData))
                .map(ResultListMapper(true, items))
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(
                    ResultRouter(
                        presenter,
                        15
                    ),
                    ResultRouter(
                        presenter,
                        16
                    )
                )
            presenter.addDisposable(disposable)
        }
    }
    /**
     * Re-runs the first page of the current search. Unlike load more, it passes
     * ResultListMapper(null, 2, true) and no current list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Same as load more: with no items there is no search to repeat.
        if(items.isEmpty()){
            finishRefresh()
            return
        }
        presenter?.let {presenter->
            var srcType=-1
            var host=""
            var keyword=""
            if(items.isNotEmpty()){
                val item=items[0]
                srcType=item.srcType
                host=item.host
                keyword=item.searchKey
            }
            if(MediaUtils.isEmpty(keyword)||srcType==-1){
                (presenter.view as DataSourceListener?)?.onAddError(RuntimeException("illegal?"))
                return
            }
            // Keyword source: the same searchNonLive call that performSearch uses, with playlistId
            // 1.
            if (srcType==1){
                val params=CreatePlaylistTask()
                params.playlistId=1
                params.playlistName=keyword
                val disposable=VideoRepository.getInstance().searchNonLive(params.playlistId, keyword)
                    .map(VideoPageMapper(params, 0))
                    .map(ResultListMapper(null, 2, true))
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .subscribe(
                        ResultRouter(
                            presenter, 17
                        ),
                        ResultRouter(
                            presenter,
                            18
                        )
                    )
                presenter.addDisposable(disposable)
                return
            }
            if(MediaUtils.isEmpty(host)){
                (presenter.view as DataSourceListener?)?.onAddError(RuntimeException("host?"))
                return
            }
            val postData= HostSearchState().apply {
                this.host=host
                // Refresh on a host source always asks for DEFAULT_INDEX, unlike load more, which
                // starts from items.size.
                this.index = DEFAULT_INDEX
                this.searchKey=keyword
            }
            // Worked example: if items[0] came from host h with keyword "cats", refresh calls
            // searchByViews(0, h, "cats").
            val disposable= VideoRepository.getInstance().searchByViews(postData.index, postData.host, keyword)
                .map(MultiModeAdapter(postData))
                .map(ResultListMapper(null, 2, true))
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(
                    ResultRouter(
                        presenter, 19
                    ),
                    ResultRouter(
                        presenter,
                        20
                    )
                )
            presenter.addDisposable(disposable)
        }
    }
    /**
     * Null before initViews and after the activity finishes; every caller uses ?. or let.
     */
    @JvmField
    var presenter:ExplorePresenter?=null
    /**
     * Replaces the whole list, stops both indicators, scrolls to the top and, if the new list is
     * empty, shows the no-results toast.
     */
    override fun onItemsRemoved(data: List<VideoInfo3>) {
        items.clear()
        items.addAll(data)
        releaseActionDialog()
        finishLoadMore()
        finishRefresh()
        adapter?.notifyDataSetChanged()
        updateEmptyViews()
        updateRefreshState()
        try {
            binding.list.scrollToPosition(0)
        } catch (e: Throwable) {}
        if(items.isEmpty()){
            showToast(R.string.tips_explore_search_result_empty, true)
        }
    }
    /**
     * A click is ignored when canShowTagged returns true for its id with 1000L and the tag "ess".
     * The ids are distinct, so at most one of the branches runs.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if(v==null){
            return
        }
        val id=v.id
        if(canShowTagged(id, 1000L, "ess")){
            return
        }
        if(id==R.id.mBackIv){
            finish()
        }
        if(id==R.id.mSearchIv){
            performSearch()
        }
        // Clearing empties the field, hides secondImage, and returns focus and the keyboard to the
        // field.
        if(id==R.id.mClearIv){
            binding.searchField.setText("")
            binding.secondImage.visibility = View.GONE
            binding.searchField.requestFocus()
            CommonUtils2.showKeyboard(binding.searchField, 200)
        }
    }
    /**
     * Null until initViews builds it; calls on it use ?. so that callbacks arriving earlier do
     * nothing.
     */
    @JvmField
    var adapter: NativeAdAdapter?=null
    /**
     * A failure here opens the error sheet instead of a toast; onDeleteError does the same.
     */
    override fun onDownloadError(e: Throwable) {
        releaseActionDialog()
        showErrorSheet()
    }
    override fun onItemsLoaded(data: List<VideoInfo3>) {}
    override fun onItemsAdded(data: List<VideoInfo3>) {}
    override fun onLoadError(e: Throwable) {}
    /**
     * SSL handshake, socket timeout and connect failures show the network-error toast; anything
     * else shows the search-failed message. Unlike onAddError, this path does not update the empty
     * views.
     */
    override fun onSaveError(e: Throwable) {
        finishLoadMore()
        finishRefresh()
        releaseActionDialog()
        updateRefreshState()
        val resId=e.run {
            if(this is SSLHandshakeException||this is SocketTimeoutException||this is ConnectException){
                R.string.tips_explore_search_net_error
            }else{
                R.string.tips_explore_search_failed
            }
        }
        showToast(resId, true)
    }
    /**
     * Same handling as onRefreshError: release the dialog, stop both indicators, refresh the empty
     * views and the load-more state, then toast a network error or a request-failed message.
     */
    override fun onAddError(e: Throwable) {
        releaseActionDialog()
        finishLoadMore()
        finishRefresh()
        updateEmptyViews()
        updateRefreshState()
        val resId=e.run {
            if(this is SSLHandshakeException||this is SocketTimeoutException||this is ConnectException){
                R.string.tips_explore_search_net_error
            }else{
                R.string.tips_explore_request_failed
            }
        }
        showToast(resId, true)
    }
    override fun onRefreshError(e: Throwable) {
        releaseActionDialog()
        finishLoadMore()
        finishRefresh()
        updateEmptyViews()
        updateRefreshState()
        val resId=e.run {
            if(this is SSLHandshakeException||this is SocketTimeoutException||this is ConnectException){
                R.string.tips_explore_search_net_error
            }else{
                R.string.tips_explore_request_failed
            }
        }
        showToast(resId, true)
    }
    /**
     * Appends to the existing list without scrolling, so the user keeps their position.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onItemsChanged(data: List<VideoInfo3>) {
        items.addAll(data)
        releaseActionDialog()
        finishLoadMore()
        finishRefresh()
        updateEmptyViews()
        updateRefreshState()
        adapter?.notifyDataSetChanged()
    }
    /**
     * Replaces the list and scrolls to the top, like onItemsRemoved, but shows no toast when the
     * result is empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onItemsUpdated(data: List<VideoInfo3>) {
        items.clear()
        items.addAll(data)
        releaseActionDialog()
        adapter?.notifyDataSetChanged()
        updateEmptyViews()
        finishLoadMore()
        finishRefresh()
        updateRefreshState()
        try {
            binding.list.scrollToPosition(0)
        } catch (e: Throwable) {}
    }
    override fun onUploadError(e: Throwable) {}

    /**
     * Closing the error sheet needs no action.
     */
    override fun onSheetClosed() {}

    /**
     * A blank or whitespace-only field shows a prompt toast and sends no request. Otherwise the
     * previous search's subscriptions are cancelled first, so its late results cannot land in the
     * list.
     */
    fun performSearch() {
        val keyword=binding.searchField.text.toString().trim()
        if(MediaUtils.isEmpty(keyword)){
            showToast(R.string.tips_input_search, true)
            return
        }
        presenter?.clearDisposables()
        CommonUtils2.hideKeyboard(binding.searchField)
        try {binding.searchField.clearFocus()}catch (_:Throwable){}
        // The action dialog stays up until a result or error callback calls releaseActionDialog.
        showActionDialog()
        presenter?.let {presenter->
            val disposable:Disposable
            // The host search runs when AdConfig2 is disabled or the version check fails. Only
            // when both pass does the keyword (non-live) search run.
            if(!AdConfig2.isEnabled()||!DisplayUtils.isVersionAtLeast35()){
                // A random host spreads searches over ApiConfig.hosts. If the random pick throws, the
                // first host is used.
                val host=try {val hosts=ApiConfig.hosts
                    hosts[randomInt(hosts.size)]
                }catch (t:Throwable){
                    ApiConfig.hosts[0]
                }
                val postData= HostSearchState().apply {
                    this.host=host
                    this.index=DEFAULT_INDEX
                    this.searchKey=keyword
                }
                // The first host page starts at DEFAULT_INDEX; later pages continue from
                // items.size in onLoadMore.
                disposable=VideoRepository.getInstance()
                    .searchByViews(postData.index, postData.host, keyword)
                    .map(MultiModeAdapter(postData))
                    .map(ResultListMapper(null, 2, true))
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .subscribe(
                        ResultRouter(
                            presenter, 23
                        ),
                        ResultRouter(
                            presenter,
                            24
                        )
                    )
            }else{
                val params=CreatePlaylistTask()
                params.playlistId=1
                params.playlistName=keyword
                disposable=VideoRepository.getInstance()
                    .searchNonLive(params.playlistId, keyword)
                    .map(VideoPageMapper(params, 0))
                    .map(ResultListMapper(null, 2, true))
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .subscribe(
                        ResultRouter(
                            presenter, 21
                        ),
                        ResultRouter(
                            presenter,
                            22
                        )
                    )
            }
            presenter.addDisposable(disposable)
        }
        // Logged even when presenter is null and no request was made.
        Analytics.logEvent(9006, null)
    }
    /**
     * Only the load-more settings follow whether the list is empty; refresh is left as it is.
     */
    fun updateRefreshState() {
        if(items.isEmpty()){
            binding.toolbar.setEnableLoadMore(false)
            binding.toolbar.setEnableLoadMoreWhenContentNotFull(false)
            binding.toolbar.setEnableAutoLoadMore(false)
        }else{
            binding.toolbar.setEnableLoadMore(true)
            binding.toolbar.setEnableLoadMoreWhenContentNotFull(true)
            binding.toolbar.setEnableAutoLoadMore(true)
        }
    }
    /**
     * Stops the load-more animation only if one is running, so this is safe to call from every
     * callback.
     */
    fun finishLoadMore() {
        if(binding.toolbar.isLoading){
            binding.toolbar.finishLoadMore()
        }
    }
    /**
     * thirdImage and titleText act as the empty-state views: they are visible only while `items`
     * is empty.
     */
    fun updateEmptyViews() {
        if(items.isEmpty()){
            binding.thirdImage.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.thirdImage.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        }
    }
    fun  finishRefresh(){
        if(binding.toolbar.isRefreshing()){
            binding.toolbar.finishRefresh()
        }
    }
    override fun onDeleteError(e: Throwable) {
        releaseActionDialog()
        showErrorSheet()
    }
    /**
     * Every item whose videoID matches gets the URL, except items whose uiDesType is 99 or 80.
     * Because forEachIndexed does not stop, index ends at the last match: with matches at 2 and 5,
     * both are updated and items[5] plays.
     */
    override fun onKeyValueChanged(videoID: String, url: String) {
        releaseActionDialog()
        var index=-1
        run {
            items.forEachIndexed { i, oo ->
                if(oo.uiDesType!=99&&oo.uiDesType!=80){
                    if(oo.videoID==videoID){
                        index=i
                        oo.playUrl=url
                        adapter?.notifyItemChanged(i)
                    }
                }
            }
        }
        // No matching item means no playback.
        if(index<0){
            return
        }
        val item=items[index]
        // reads the shared player cache before starting playback
        val cacheFactory: CacheDataSource.Factory? = VideoPlayerActivity.cacheFactory
        playOnlineVideo(this, item)
    }
    /**
     * Item waiting for a URL, set by playOrFetch; resumePendingItem reissues its request.
     */
    @JvmField
    var pendingItem: VideoInfo3? =null
    /**
     * srcType 0 asks by host and id, and srcType 1 asks by videoID; any other srcType sends no
     * request.
     */
    override fun resumePendingItem(){
        if(pendingItem==null){
            return
        }
        showActionDialog()
        val oo=pendingItem!!
        if(oo.srcType==0){
            presenter?.host(this, oo.host, oo.id)
        }
        if(oo.srcType==1){
            presenter?.videoId(this, oo.videoID)
        }
    }
    /**
     * With a blank playUrl, the item is remembered and the presenter is asked for a URL by host
     * and id (srcType 0) or by videoID (srcType 1). onKeyValueChanged and onEventReceived start
     * playback when they find a matching item.
     */
    fun playOrFetch(oo: VideoInfo3) {
        if (MediaUtils.isEmpty(oo.playUrl)){
            showActionDialog()
            pendingItem=oo
            if(oo.srcType==0){
                presenter?.host(this, oo.host, oo.id)
            }
            if(oo.srcType==1){
                presenter?.videoId(this, oo.videoID)
            }
            return
        }
        // reads the shared player cache before starting playback
        val cacheFactory: CacheDataSource.Factory? = VideoPlayerActivity.cacheFactory
        playOnlineVideo(this, oo)
    }
    /**
     * Matches by id and stops at the first hit, copying playUrl, views and uiDesViews into the
     * list item. It then plays `data` itself, not the list copy.
     */
    override fun onEventReceived(data: VideoInfo3) {
        releaseActionDialog()
        var index=-1
        for (i in items.indices) {
            val oo=items[i]
            if(oo.id!=data.id){
                continue
            }
            oo.playUrl=data.playUrl
            oo.views=data.views
            oo.uiDesViews=data.uiDesViews
            adapter?.notifyItemChanged(i)
            index=i
            break
        }
        if(index<0){
            return
        }
        val playUrl=data.playUrl
        // reads the shared player cache before starting playback
        val cacheFactory: CacheDataSource.Factory? = VideoPlayerActivity.cacheFactory
        playOnlineVideo(this, data)
    }
    /**
     * Any open sheet is dismissed before a new one is created, so at most one error sheet is
     * showing.
     */
    fun showErrorSheet(){
        AppUtils.dismissBottomSheetSafely(sheetDialog)
        sheetDialog=null
        sheetDialog=ExploreSheet(this)
            .also {
                it.setCancelable(true)
                it.setCanceledOnTouchOutside(true)
                it.searchSheetOwner=this
            }
        sheetDialog?.show()
    }
}
