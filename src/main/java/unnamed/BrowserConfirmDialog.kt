/*
 * The dialog asks the user to confirm one of two actions chosen by the constructor mode: mode 0
 * clears all browsing history records, and any other mode deletes the bookmarks selected on the
 * bookmark screen. initContent sets the layout for that mode and routes both buttons to this
 * dialog's onClick. Either button dismisses the dialog. Confirm then runs the database deletion on
 * the computation scheduler and reports back to the host screen on the main thread. presenter must
 * be set to the matching activity before confirm is tapped.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import app.browser.BrowserBookmark
import app.bookmark.BookmarkActivity
import app.bookmark.HistoryActivity
import q.p.x.v.u.w.ng.R

/**
 * 浏览器确认对话框：清除历史记录或删除书签
 */
class BrowserConfirmDialog : FragmentDialogBase {

    /**
     * 对话框模式:
     * 0:清除历史记录
     * 其他:删除书签
     */
    val mMode: Int

    /**
     * Screen that confirm acts on. In mode 0 onClick casts it to HistoryActivity, otherwise to
     * BookmarkActivity. A mismatched type throws ClassCastException, and null skips the deletion
     * entirely.
     */
    var presenter : BaseActivity? = null

    /**
     * The mode is fixed once built, and every value other than 0, for example 1 or -1, selects
     * bookmark deletion.
     */
    constructor(activity: FragmentActivity, mode: Int) : super(activity) {
        mMode = mode
    }

    override fun getHostActivity(): FragmentActivity? {
        return when (mMode) {
            0 -> null

            else -> null
        }
    }

    /**
     * Each mode's layout is expected to hold mCancelBt and mConfirmBt; a button not found is
     * simply left without a listener rather than causing a crash.
     */
    override fun initContent() {
        when(mMode) {
            0 -> {
                //清除历史记录
                var mCancelBt: TextView?
                var mConfirmBt: TextView?
                setContentView(R.layout.xdialog_bxyrowser_hxyistory_cxylear)
                mCancelBt = findViewById(R.id.mCancelBt)
                mConfirmBt = findViewById(R.id.mConfirmBt)
                if (mCancelBt != null)
                    mCancelBt.setOnClickListener(this)
                if (mConfirmBt != null)
                    mConfirmBt.setOnClickListener(this)
            }
            else -> {
                //删除书签
                var mCancelBt: TextView?
                var mConfirmBt: TextView?
                setContentView(R.layout.xdialog_bxyrowser_bxyookmark_dxyelete)
                mCancelBt = findViewById(R.id.mCancelBt)
                mConfirmBt = findViewById(R.id.mConfirmBt)
                if (mCancelBt != null)
                    mCancelBt.setOnClickListener(this)
                if (mConfirmBt != null)
                    mConfirmBt.setOnClickListener(this)
            }
        }
    }

    /**
     * Both buttons dismiss first. Only confirm continues, and its background work keeps running
     * after dismissal because the subscription is handed to the activity side, not kept by the
     * dialog.
     */
    override fun onClick(view: View?) {
        when(mMode) {
            0 -> {
                //清除历史记录

                if (view != null) {
                    val id = view.id
                    //取消
                    if(id == R.id.mCancelBt){
                        //关闭
                        dismiss()
                    }
                    //确定
                    if(id == R.id.mConfirmBt){
                        //关闭
                        dismiss()
                        val activity = presenter as HistoryActivity?
                        if (activity != null) {
                            // If the history activity has no presenter, this returns before any
                            // record is deleted.
                            val et = activity.presenter ?: return
                            // Deletes every record from getAllRecords one by one, then emits a
                            // single 1 as a done signal whose value the subscriber ignores.
                            val disposable = RxObservable.create<Int> { emitter ->
                                for (h in AbstractEncoder.getAllRecords()) AbstractEncoder.deleteHistoryById(h.id)
                                emitter.onNext(1)
                                emitter.onComplete()
                            }
                                .map { code: Int -> code }
                                .observeOn(MainScheduler.mainThread())
                                .subscribeOn(RxSchedulers.computationScheduler)
                                .subscribe(
                                    { code: Int? ->
                                        //关闭进度
                                        val act =
                                            (et.view as? HistoryActivity) ?: return@subscribe
                                        //扫描完成
                                        act.isScanFinished = true
                                        // Success marks the scan finished, hides progress and
                                        // flags the history list for reload.
                                        act.dismissProgress()
                                        //重加载
                                        act.isHisWillReload = true
                                    }
                                    ,
                                    { e: Throwable ->
                                        //关闭进度
                                        val act =
                                            (et.view as? HistoryActivity) ?: return@subscribe
                                        // The error path only hides progress, so isHisWillReload
                                        // is not set after a failed deletion.
                                        act.dismissProgress()
                                    })
                            // The subscription is passed to addDisposable on the presenter rather
                            // than held by the dialog.
                            et.addDisposable(disposable)
                        }
                    }
                }
            }
            else -> {
                //删除书签

                if (view != null) {

                    val id = view.id
                    //取消
                    if(id == R.id.mCancelBt){
                        //关闭
                        dismiss()
                    }
                    //确定
                    if(id == R.id.mConfirmBt){
                        //关闭
                        dismiss()
                        val activity = presenter as BookmarkActivity?
                        if (activity != null) {
                            // A null disposables container aborts before any bookmark is deleted.
                            val cd = activity.disposables ?: return
                            // The selection is captured once at tap time, so exactly these items
                            // are deleted, and the same list is emitted on success.
                            val digest = activity.selectedItems
                            val disposable = RxObservable.create<List<BrowserBookmark>> { emitter ->
                                //从数据库中删除选中的书签
                                for (b in digest) AbstractEncoder.deleteRecordById(b.id)
                                emitter.onNext(digest)
                                emitter.onComplete()
                            }
                                .map { theDataList: List<BrowserBookmark> -> theDataList }
                                .observeOn(MainScheduler.mainThread())
                                .subscribeOn(RxSchedulers.computationScheduler)
                                .subscribe(
                                    { theDataList: List<BrowserBookmark> ->
                                        //重加载
                                        activity.deleteSuccess()
                                    }
                                    ,
                                    { e: Throwable ->
                                        activity.deleteSuccess()
                                    })
                            cd.addDisposable(disposable)
                        }
                    }
                }
            }
        }
    }
}
