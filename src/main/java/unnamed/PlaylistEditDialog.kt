package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.playlist.model.PlaylistItem
import app.video.list.PlaylistFragment
import app.video.list.VideoFolderBaseFragment
import q.p.x.v.u.w.ng.R

/**
 * Single input dialog with two modes chosen by constructor: mode 0 takes a MediaItem5 and reports
 * the entered name, mode 1 takes a PlaylistItem and submits a new name for it.
 */
class PlaylistEditDialog : FragmentDialogBase, View.OnClickListener {
    lateinit var binding: InputDialogBindingBase2
    var listener: VideoFolderBaseFragment? = null

    @JvmField
    val activity: FragmentActivity
    @JvmField
    val info: Any?

    @JvmField
    val mode: Int

    /**
     * info may be null here; it is passed unchanged to the listener on confirm.
     */
    constructor(activity: FragmentActivity, info: MediaItem5?) : super(activity) {
        mode = 0
        this.activity = activity
        this.info = info
    }


    constructor(activity: FragmentActivity, info: PlaylistItem) : super(activity) {
        mode = 1
        this.activity = activity
        this.info = info
    }

    override fun initContent() {
        when (mode) {
            0 -> {
                binding = with(
                    InputDialogBindingBase2.inflate(
                        layoutInflater, null, false
                    )
                ) { this}
                setContentView(binding.root)
                binding.cancelButton.setOnClickListener(this)
                binding.confirmButton.setOnClickListener(this)


                binding.mInputEt.let { CommonUtils2.showKeyboard(it, 200) }
                Analytics.logEvent(6005, null)
            }

            else -> {
                binding = with(
                    InputDialogBindingBase2.inflate(
                        layoutInflater, null, false
                    )
                ) { this }
                setContentView(binding.root)
                binding.titleText.setText(R.string.des_rename_playlist)
                binding.cancelButton.setOnClickListener(this)
                binding.confirmButton.setOnClickListener(this)

                // Mode 1 is only set by the PlaylistItem constructor, so this cast matches what
                // was passed in.
                val info = info as PlaylistItem
                binding.mInputEt.setText(info.name)
                // Posting with zero delay runs the task on a later looper pass, after setText
                // above has applied the current name.
                binding.mInputEt.postDelayed(DelayedRunnable(this, 24), 0)
                binding.mInputEt.let { CommonUtils2.showKeyboard(it, 200) }
            }
        }
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (v?.id == R.id.mCancelBt) {
                    binding.mInputEt.let { CommonUtils2.hideKeyboard(it) }
                    dismiss()
                }

                if (v?.id == R.id.mConfirmBt) {
                    // Trimming means a whitespace-only entry counts as empty and is refused.
                    val name = binding.mInputEt.text.toString().trim()

                    if (MediaUtils.isEmpty(name)) {
                        FragmentDialogBase.showToast(this, R.string.tips_name_is_empty)
                    } else {
                        // The keyboard is hidden before dismiss() while the input view is still
                        // attached.
                        binding.mInputEt.let { CommonUtils2.hideKeyboard(it) }
                        dismiss()
                        (listener as MessageCallback?)?.onMessage(info as MediaItem5?, name)
                    }
                }
            }

            else -> {
                if (v?.id == R.id.mCancelBt) {
                    binding.mInputEt.let { CommonUtils2.hideKeyboard(it) }
                    dismiss()
                }

                if (v?.id == R.id.mConfirmBt) {
                    val name = binding.mInputEt.text.toString().trim()

                    if (MediaUtils.isEmpty(name)) {
                        FragmentDialogBase.showToast(this, R.string.tips_name_is_empty)
                    } else {
                        val playlistItem = info as PlaylistItem
                        // An unchanged name is rejected with a toast, and the dialog stays open so
                        // the user can edit again.
                        if (name == playlistItem.name) {
                            FragmentDialogBase.showToast(this, R.string.tips_playlist_exist)
                        } else {
                            binding.mInputEt.let { CommonUtils2.hideKeyboard(it) }
                            dismiss()
                            (listener as PlaylistFragment?)?.let { listener ->
                                listener.presenter?.let { presenter ->
                                    val disposable = RxObservable.create(
                                        CreatePlaylistTask(
                                            playlistItem.id, name, 2
                                        )
                                    ).map(MultiTypeCallback.TYPE_18).observeOn(MainScheduler.mainThread())
                                        .subscribeOn(SchedulerUtil.computationScheduler)
                                        .subscribe(NameResultConsumer(presenter,name,0), ResultConsumer(presenter,23))
                                    // Registering the subscription with the presenter ties its
                                    // lifetime to the presenter rather than to this dialog, which
                                    // is already dismissed.
                                    presenter.addDisposable(disposable)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getActivity(): FragmentActivity {
        when (mode) {
            0 -> return activity
            else -> return activity
        }
    }
}
