package app.bookmark

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.browser.BrowserHistory
import io.reactivex.rxjava3.disposables.Disposable
import q.p.x.v.u.w.ng.R
import unnamed.Analytics
import unnamed.ApiRequester
import unnamed.AppUtils
import unnamed.BaseItemAdapter
import unnamed.DeleteDialog
import unnamed.HistoryAdapter
import unnamed.HistoryBinding
import unnamed.MainScheduler
import unnamed.OnItemClickListener
import unnamed.PresenterBase
import unnamed.RecordOperationListener
import unnamed.RemoveHistorySource
import unnamed.ResultConsumer2
import unnamed.RxObservable
import unnamed.RxSchedulers
import unnamed.StringBuilderUtils
import unnamed.TaskKind
import unnamed.TypedConverter

/**
 * History screen. Picking a row sends its URL back by local broadcast, and the delete icon removes
 * a single entry.
 */
class HistoryActivity : BaseActivity(), OnItemClickListener, RecordOperationListener {

    private var presenter: ApiRequester? = null
    private var historyAdapter: HistoryAdapter? = null

    private lateinit var binding: HistoryBinding

    private val items = arrayListOf<BrowserHistory>()
    private var deleteDialog: DeleteDialog? = null

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_bxyrowser_hxyistory)

        binding.backButton.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)

        historyAdapter = HistoryAdapter(this, items)
        historyAdapter?.setChildClickListener(R.id.mRootItemCl, this)
        historyAdapter?.setChildClickListener(R.id.mDeleteIv, this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@HistoryActivity)
            isNestedScrollingEnabled = false
            setFadingEdgeLength(0)
            // With no item animator, removed rows vanish without animating.
            itemAnimator = null
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = historyAdapter
            visibility = View.VISIBLE
        }
    }

    /**
     * Null until initData creates the requester.
     */
    override fun getDialogHelper(): PresenterBase? =
        presenter

    override fun onClick(view: View?) {
        super.onClick(view)

        if (null == view) {
            return
        }

        val viewId = view.id
        // Returns early when canShowTagged reports true for this id with the page tag and 500L.
        if (canShowTagged(viewId, 500L, "bh_page")) {
            return
        }

        if (viewId == R.id.mBackIv) {
            finish()
        }

        if (viewId == R.id.mDeleteIv) {
            Analytics.logEvent(900, null)

            AppUtils.dismissDialogSafely(deleteDialog)
            deleteDialog = null

            deleteDialog = DeleteDialog(this, 0)
            deleteDialog?.setCancelable(true)
            deleteDialog?.setCanceledOnTouchOutside(false)
            deleteDialog?.presenter = this
            deleteDialog?.show()
        }
    }

    override fun onItemClick(adapter: BaseItemAdapter, view: View?, position: Int) {
        if (null == view) {
            return
        }

        // An index outside items gives null here, and the click is ignored.
        val item = try {
            items[position]
        } catch (error: Throwable) {
            null
        }

        if (null == item) {
            return
        }

        val viewId = view.id
        // The tag is built from the position, so each row gets its own tag.
        if (canShowTagged(viewId, 500L, StringBuilderUtils.concatIntAndString(position, "bh_rv_"))) {
            return
        }

        if (viewId == R.id.mRootItemCl) {
            Analytics.logEvent(902, null)

            // Hands the chosen URL back to the browser screen
            val url = item.url
            // The receiver has to register this exact action and read the same extra key, or the
            // URL is lost.
            val intent = Intent()
            intent.setAction("bt02wqrefdfsvdsfbe")
            intent.putExtra("fvre05wbbt", url)
            LocalBroadcastManager.getInstance(this@HistoryActivity).sendBroadcast(intent)

            finish()
        }

        if (viewId == R.id.mDeleteIv) {
            Analytics.logEvent(901, null)

            val requester = presenter
            // Deleting needs the requester made in initData, so a tap before that does nothing.
            if (requester != null) {
                // Removal runs on the io scheduler and reports on the main thread. The requester
                // gets code 2 on a result and code 3 on an error.
                val disposable: Disposable = RxObservable.create(RemoveHistorySource(position, item))
                    .map(TypedConverter.DELETE_MAPPER)
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.ioScheduler)
                    .subscribe(ResultConsumer2(requester, 2), ResultConsumer2(requester, 3))
                requester.addDisposable(disposable)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        AppUtils.dismissDialogSafely(deleteDialog)
        deleteDialog = null
    }

    override fun onPause() {
        super.onPause()

        if (isFinishing) {
            AppUtils.dismissDialogSafely(deleteDialog)
            deleteDialog = null
        }
    }

    override fun initData() {
        // The requester is created and stored before the load subscribes, because both consumers
        // report to it.
        val requester = ApiRequester(this, 1)
        presenter = requester
        val disposable: Disposable = RxObservable.create(TaskKind(28))
            .map(TypedConverter.LOAD_MAPPER)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.ioScheduler)
            .subscribe(ResultConsumer2(requester, 4), ResultConsumer2(requester, 5))
        requester.addDisposable(disposable)
    }
}
