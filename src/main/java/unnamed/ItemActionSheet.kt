package unnamed

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.bookmark.BrowserActivity
import app.download.DownloadListFragment
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.SoftReference
import entity.DownloadInfo
import q.p.x.v.u.w.ng.R

/**
 * Action sheet for the single download identified by itemId.
 */
class ItemActionSheet(
    context: FragmentActivity,
    val itemId: Long,
    val web: String
) : BaseBottomSheetDialog(context, R.style.SimpleBottomSheet) {

    lateinit var binding: ActionSheetBinding
    var listFragment: DownloadListFragment? = null

    override fun initContent() {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.xdialog_txyask_dxyelete,
            null,
            false
        )
        setContentView(binding.root)
        binding.webRow.setOnClickListener(this)
        binding.cancelRow.setOnClickListener(this)
        binding.deleteRow.setOnClickListener(this)
        // The web row is hidden only for "peertube"; every other value shows it.
        if (web == "peertube") {
            binding.webRow.visibility = View.GONE
        } else {
            binding.webRow.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (canShowAgain(id, 1000L, "dd")) {
            return
        }
        if (id == R.id.mWebLl) {
            // Dismiss comes first, so the sheet closes even when the fragment or its activity is
            // gone.
            dismiss()
            val fragment = listFragment ?: return
            val activity = fragment.activity ?: return
            // The position is looked up by id at click time. A negative index means the item is no
            // longer listed, and nothing opens.
            val index = fragment.indexOfId(itemId)
            if (index >= 0) {
                val state = fragment.dataList[index]
                val info: DownloadInfo? = state.info
                // A missing info or urlSrc still opens the browser, with an empty string as the
                // extra.
                val urlStr: String = info?.urlSrc ?: ""
                val intent = Intent(activity, BrowserActivity::class.java)
                intent.putExtra("zxcv10rgew", urlStr)
                activity.startActivity(intent)
            }
        }
        if (id == R.id.mCancelLl) {
            dismiss()
        }
        if (id == R.id.mDeleteLl) {
            dismiss()
            val fragment = listFragment ?: return
            val activity = fragment.activity ?: return
            val presenter = fragment.presenter
            // The background job runs only with a presenter, but the row below is removed either
            // way.
            if (presenter != null) {
                val ref = SoftReference(activity)
                val disposable: Disposable = RxObservable.create(
                    RemoteConfigSettings(itemId, 1)
                ).map(TypedConverter.CONVERTER_STRING_D)
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .subscribe(TypedConverter.CONVERTER_STRING_E, VideoCacheHelper(0))
                presenter.addDisposable(disposable)
            }
            val index = fragment.indexOfId(itemId)
            if (index >= 0) {
                // Removing the item and then notifying with the same index keeps adapter positions
                // in step with dataList. updateEmptyView runs after it, so it sees the shortened
                // list.
                fragment.dataList.removeAt(index)
                fragment.adapter?.notifyItemRemoved(index)
                fragment.updateEmptyView()
            }
        }
    }
}
