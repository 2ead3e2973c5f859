/*
 * Confirms deletion of one stored record and, once approved, starts the delete in the background.
 * onCreate copies the id, path and media type from the fragment arguments. initView wires both
 * buttons, picks the title by media type and posts a DelayedImageTask. The allow button closes the
 * dialog and then runs a VideoDeleteTask through the host fragment's data loader, so the caller
 * must assign host before the user confirms.
 */
package app.dialog

import unnamed.RxObservable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.base.BaseDialogFragment
import app.download.RecordListFragment
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.ApiRequester
import unnamed.DelayedImageTask
import unnamed.DeleteRecordDialogBinding
import unnamed.DeleteSuccessConsumer
import unnamed.MainScheduler
import unnamed.RecordErrorConsumer
import unnamed.RxSchedulers
import unnamed.TypedConverter
import unnamed.VideoDeleteTask

/*************************************************************************
 ** ClassName     DeleteLongRecordDialog
 **
 ** Description
 ** 删除记录弹窗
 **
 *************************************************************************/
class DeleteLongRecordDialog : BaseDialogFragment(), View.OnClickListener {

    lateinit var binding: DeleteRecordDialogBinding
    /**
     * Stays -1 only when the fragment has no arguments at all; with arguments but no "id" key,
     * Bundle.getLong yields 0.
     */
    var recordId: Long = -1
    var filePath: String = ""
    var mediaType = 0
    /**
     * Not read from the arguments, so a recreated dialog starts with null here, and while it is
     * null confirming only dismisses.
     */
    var host: RecordListFragment? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.xdialog_txyab_rxyecord_dxyelete, container, false
        )
        binding = view as DeleteRecordDialogBinding
        return binding.root
    }

    override fun initView(view: View) {
        binding.denyButton.setOnClickListener(this)
        binding.allowButton.setOnClickListener(this)

        // Soft references let the posted task reach the dialog and image view without holding them
        // strongly; a delay of 0 still runs it on a later pass of the message queue, after
        // initView returns.
        val dialogRef: SoftReference<DialogFragment> = SoftReference(this)
        val imageRef: SoftReference<View> = SoftReference(binding.imageView)
        val runnable: DelayedImageTask = DelayedImageTask(5, dialogRef, imageRef)
        binding.imageView.postDelayed(runnable, 0)
        // Any mediaType other than 0, 1 or 2 leaves the title as the layout inflated it.
        when (mediaType) {
            0 -> {
                binding.titleText.setText(R.string.title_delete_long)
            }
            1 -> {
                binding.titleText.setText(R.string.title_delete_long_audio)
            }
            2 -> {
                binding.titleText.setText(R.string.title_delete_long_image)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        val id: Int = view.id
        if (id == R.id.mDenyBt) {
            dismissAllowingStateLoss()
        }
        if (id == R.id.mAllowBt) {
            // Closing first does not stop the delete, because the subscription is handed to the
            // loader rather than kept by this dialog.
            dismissAllowingStateLoss()
            host?.apply {
                // Qualified this reads the dialog's own fields, since inside apply a bare name
                // would bind first to a host member of the same name.
                val oldId: Long = this@DeleteLongRecordDialog.recordId
                val oldPath: String = this@DeleteLongRecordDialog.filePath
                val dstActivity: FragmentActivity? = getActivity()
                if (dstActivity != null) {
                    val loader: ApiRequester? = dataLoader
                    if (loader != null) {
                        val recordType = this.getRecordType()
                        // The task gets only a soft reference to the activity and runs on the
                        // computation scheduler; CONVERTER_LONG maps its value, and the success or
                        // error consumer is then called on the main thread with the loader.
                        val disposable: Disposable = RxObservable.create(
                            VideoDeleteTask(SoftReference(dstActivity), oldId, oldPath, recordType)
                        ).map(TypedConverter.CONVERTER_LONG)
                            .observeOn(MainScheduler.mainThread())
                            .subscribeOn(RxSchedulers.computationScheduler)
                            .subscribe(
                                DeleteSuccessConsumer(loader, oldId),
                                RecordErrorConsumer(loader, 2)
                            )
                        loader.addDisposable(disposable)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Missing keys fall back to the Bundle defaults, 0 for numbers and null turned into "";
        // the literals after ?: apply only when arguments is null.
        recordId = bundle?.getLong("id") ?: -1
        filePath = bundle?.getString("path") ?: ""
        mediaType = bundle?.getInt("type") ?: 0
    }

}
