package app.bookmark

import unnamed.Analytics
import unnamed.RxObservable
import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.browser.BrowserBookmark
import io.reactivex.rxjava3.disposables.Disposable
import q.p.x.v.u.w.ng.R
import unnamed.ActivityBookmarkBinding
import unnamed.ApiRequester
import unnamed.BaseItemAdapter
import unnamed.BookmarkAdapter
import unnamed.BookmarkResultConsumer
import unnamed.DeleteDialog
import unnamed.DialogUtils
import unnamed.ItemEmitter
import unnamed.KeyFormat
import unnamed.ListConverters
import unnamed.MainScheduler
import unnamed.OnItemClickListener
import unnamed.OnViewClickListener
import unnamed.PresenterBase
import unnamed.RecordOperationListener
import unnamed.RxSchedulers

/**
 * 书签
 */
class BookmarkActivity : BaseActivity(), OnItemClickListener, RecordOperationListener, OnViewClickListener {
    lateinit var binding: ActivityBookmarkBinding
    var adapter: BookmarkAdapter? = null
    var disposables: ApiRequester? = null

    var deleteDialog: DeleteDialog? = null
    val items = ArrayList<BrowserBookmark>()
    val selectedItems = ArrayList<BrowserBookmark>()


    override fun getDialogHelper(): PresenterBase? {
        return disposables
    }


    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_bxyrowser_bxyookmark)
        binding.editIcon.setOnClickListener(this)
        binding.exitIcon.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
        binding.deleteLayout.setOnClickListener(this)
        binding.topSelectIcon.setOnClickListener(this)

        binding.deleteLayout.visibility = View.GONE
        binding.topSelectIcon.visibility = View.GONE
        binding.backIcon.visibility = View.VISIBLE
        binding.deleteLayout.visibility = View.GONE
        binding.editIcon.visibility = View.VISIBLE
        binding.exitIcon.visibility = View.GONE
        binding.titleText.setText(R.string.title_bookmarks)
        binding.topSelectIcon.tag = null

        adapter = BookmarkAdapter(this, items)
        // 0 is normal mode and 1 is edit mode, as set by exitEditMode and enterEditMode.
        adapter?.selectionMode = 0
        adapter?.setChildClickListener(R.id.mRootItemCl, this)
        adapter?.setChildClickListener(R.id.mSelectIv, this)
        adapter?.clickListeners?.put(R.id.mRootItemCl, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setFadingEdgeLength(0)
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.adapter = adapter
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        val updater = ApiRequester(this, 2)


        // Kept so getDialogHelper returns the same requester that owns the subscription below.
        disposables = updater

        val observable = RxObservable.create(ItemEmitter(25))
            .map(ListConverters.CONVERTER_LIST_THIRD)

        // Work runs on the computation scheduler and results arrive on the main thread. The second
        // consumer receives errors.
        val disposable: Disposable = observable
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                BookmarkResultConsumer(updater, 2),
                BookmarkResultConsumer(updater, 3)
            )

        updater.addDisposable(disposable)
    }

    fun updateSelectionUi() {
        val total = items.size
        val selectedCount = items.count { it.isSelect }
        binding.titleText.text = ("$selectedCount Selected")
        // An empty list also matches here (0 == 0), so it shows the selected icon. Example: 3
        // items with 3 flagged sets the tag to "all"; with 2 flagged it sets null.
        if (selectedCount == total) {
            binding.topSelectIcon.setImageResource(R.drawable.xicon_bxvdrowser_bxvdookmark_sxvdelected)
            binding.topSelectIcon.tag = "all"
        } else {
            binding.topSelectIcon.setImageResource(R.drawable.xicon_bxvdrowser_bxvdookmark_nxvdormal)
            binding.topSelectIcon.tag = null
        }
    }
    fun enterEditMode() {
        binding.topSelectIcon.visibility = View.VISIBLE
        binding.backIcon.visibility = View.GONE
        binding.deleteLayout.visibility = View.VISIBLE
        binding.editIcon.visibility = View.GONE
        binding.exitIcon.visibility = View.VISIBLE
        adapter?.selectionMode = 1
        adapter?.notifyDataSetChanged()
        updateSelectionUi()
    }

    fun exitEditMode() {
        binding.topSelectIcon.visibility = View.GONE
        binding.backIcon.visibility = View.VISIBLE
        binding.deleteLayout.visibility = View.GONE
        binding.editIcon.visibility = View.VISIBLE
        binding.exitIcon.visibility = View.GONE
        // Restored because updateSelectionUi replaced the title with the selected count.
        binding.titleText.setText(R.string.title_bookmarks)
        adapter?.selectionMode = 0
        adapter?.notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return
        if (canShow(v.id, 500, "bm_page")) return
        when (v.id) {
            R.id.mBackIv -> {
                finish()
            }
            R.id.mEditIv -> {
                Analytics.logEvent(1000, null)
                enterEditMode()
            }
            R.id.mExitIv -> {
                exitEditMode()
            }
            R.id.mTopSelectIv -> {
                // The tag set by updateSelectionUi is the toggle state. A null tag selects every
                // item; "all" clears every item.
                if (binding.topSelectIcon.tag == null) {
                    items.forEach { it.isSelect = true }
                } else {
                    items.forEach { it.isSelect = false }
                }
                adapter?.notifyDataSetChanged()
                updateSelectionUi()
            }
            R.id.mDeleteLl -> {
                Analytics.logEvent(1001, null)
                // Rebuilt from the isSelect flags on every delete tap, so it holds only the
                // entries flagged right now. When none are flagged, no dialog opens.
                val targets = selectedItems.apply {
                    clear()
                    items.forEach {
                        if (it.isSelect) {
                            add(it)
                        }
                    }
                }
                if (targets.isEmpty()) {
                    return
                }
                // Any earlier dialog is dismissed first, so deleteDialog only ever refers to one
                // shown dialog.
                DialogUtils.dismissSafely(deleteDialog)
                deleteDialog = null
                deleteDialog = DeleteDialog(this, 1)
                deleteDialog?.setCancelable(true)
                deleteDialog?.setCanceledOnTouchOutside(false)
                deleteDialog?.presenter = this
                deleteDialog?.show()
            }
        }
    }

    override fun onItemClick(adapter: BaseItemAdapter, view: View?, position: Int) {
        if (view == null) return
        if (canShow(view.id, 500, KeyFormat.join(position, "bm_rv_"))) return
        var bx: BrowserBookmark? = null
        // An out-of-range position is caught and leaves bx null, so the click is ignored.
        try {
            bx = items[position]
        } catch (e: Throwable) {
        }
        if(bx==null) return
        // In edit mode both the row and its select icon toggle the item. In normal mode only the
        // row opens the URL.
        if (this.adapter?.selectionMode == 1) {
            if (view.id == R.id.mRootItemCl || view.id == R.id.mSelectIv) {
                bx.isSelect = !bx.isSelect
                this.adapter?.notifyItemChanged(position)
                updateSelectionUi()
            }
        } else {
            Analytics.logEvent(1002, null)
            if (view.id == R.id.mRootItemCl) {
                val url = bx.url
                val intent = Intent().apply {
                    action = "nv03oieqrnviberbnt"
                    putExtra("fvre05wbbt", url)
                }
                // The URL is broadcast before finish(), so the receiver gets it as this screen
                // closes.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                finish()
            }
        }
    }

    fun updateEmptyState() {
        val isEmpty = items.isEmpty()
        // With no items, the list and back icon are hidden and the empty view is shown.
        if (isEmpty) {
            binding.emptyView.visibility = View.VISIBLE
            binding.backIcon.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.backIcon.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in edit mode only leaves edit mode; otherwise it closes the screen. The key is
            // consumed either way.
            if(adapter?.selectionMode == 1) {
                exitEditMode()
                return true
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and its reference cleared so it does not outlive the activity.
        DialogUtils.dismissSafely(deleteDialog)
        deleteDialog = null
    }

}
