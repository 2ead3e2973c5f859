package unnamed

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.audioplayer.AudioPlayerActivity
import q.p.x.v.u.w.ng.R

class AudioControlDialog : BaseBottomSheetDialog2 {
    lateinit var binding: AudioControlDialogBinding

    var shareHelper: AudioPlayerActivity? = null

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun createContentView(): View {
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.xdialog_axyudio_cxyontrol_mxyenu, null, false)
        binding.shareLl.setOnClickListener(this)
        binding.stopLl.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(v: View?) {
        // Null views and repeated clicks on the same id within 1000 ms under the "me_cm" key are
        // ignored.
        if (v == null || canShowAgain(v.id, 1000L, "me_cm")) {
            return
        }

        val id = v.id
        if (id == R.id.mShareLl) {
            // The dialog closes before any action, even when no helper is set.
            dismiss()
            shareHelper?.apply {
                val path = currentPath
                // An invalid path shows a toast and skips the share attempt.
                if (path.isInvalidFilePath()) {
                    showToast(R.string.tips_share_audio_not_exits, true)
                    return@apply
                }

                if (!shareVideoFile(path, "")) {
                    showToast(R.string.tips_share_audio_failed, true)
                }
            }
        } else if (id == R.id.mStopLl) {
            dismiss()
            shareHelper?.apply {
                // Playback is paused, then released, then the activity is finished.
                PlaybackManager.pausePlayback()
                PlaybackManager.release()
                finish()
            }
        }
    }

}
