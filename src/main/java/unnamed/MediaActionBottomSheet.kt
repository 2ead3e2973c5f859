package unnamed

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.base.MediaPermissionFragment
import q.p.x.v.u.w.ng.R

class MediaActionBottomSheet(
    context: FragmentActivity,
    private val mode: Int = 0,
    private val showExtra: Boolean = false,
) : BaseBottomSheetDialog2(context, R.style.SimpleBottomSheet) {

    private lateinit var binding: XdialogMediaControlMenuBinding
    var _video: MediaItem5? = null
    var _item: MediaItem2? = null
    var _listener: MediaPermissionFragment? = null

    override fun createContentView(): View {
        // Inflated with no parent and not attached; the dialog takes binding.root from this
        // method.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.xdialog_mxyedia_cxyontrol_mxyenu,
            null,
            false,
            DataBindingUtil.getDefaultComponent(),
        )
        // Every row routes to this dialog's onClick, which dispatches by view id. Rows not toggled
        // below keep their layout visibility in every mode.
        binding.eighthRow.setOnClickListener(this)
        binding.seventhRow.setOnClickListener(this)
        binding.sixthRow.setOnClickListener(this)
        binding.thirdRow.setOnClickListener(this)
        binding.fourthRow.setOnClickListener(this)
        binding.secondRow.setOnClickListener(this)
        binding.firstRow.setOnClickListener(this)
        binding.fifthRow.setOnClickListener(this)
        binding.tenthRow.setOnClickListener(this)

        // Cleared first so a mode other than 0 or 1 shows an empty title.
        binding.titleText.text = ""
        // Mode 0 shows the video entry, mode 1 the other item type with fewer actions
        if (mode == 0) {
            // The title is read once here, so _video (mode 0) or _item (mode 1) must be set before
            // the view is created.
            binding.titleText.text = _video?.displayName ?: ""
            binding.seventhRow.visibility = View.VISIBLE
            binding.firstRow.visibility = View.VISIBLE
            binding.tenthRow.visibility = View.VISIBLE
            // Only mode 0 honours showExtra. Mode 1 always hides fifthRow.
            if (showExtra) {
                binding.fifthRow.visibility = View.VISIBLE
            } else {
                binding.fifthRow.visibility = View.GONE
            }
        }

        if (mode == 1) {
            binding.titleText.text = _item?.name ?: ""
            binding.seventhRow.visibility = View.GONE
            binding.firstRow.visibility = View.GONE
            binding.fifthRow.visibility = View.GONE
            binding.tenthRow.visibility = View.GONE
        }

        return binding.root
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        val id = v.id
        // A tap that isRapidClick flags for this id within the 1000 ms window is dropped before
        // any action runs.
        if (isRapidClick(id, 1000L, "me_cm")) {
            return
        }

        // This only rules out both being null. Mode 0 still needs _video and mode 1 needs _item,
        // or the !! below throws.
        if (_video == null && _item == null) {
            return
        }

        when (id) {
            R.id.mShareLl -> {
                // Every action closes the sheet before calling the listener. With no listener, the
                // tap only dismisses.
                dismiss()
                if (mode == 0) {
                    _listener?.share(_video!!)
                }
                if (mode == 1) {
                    _listener?.share(_item!!)
                }
            }

            R.id.mRepostLl -> {
                dismiss()
                if (mode == 0) {
                    _listener?.repost(_video!!)
                }
                if (mode == 1) {
                    _listener?.repost(_item!!)
                }
            }

            R.id.mRenameLl -> {
                dismiss()
                if (mode == 0) {
                    _listener?.rename(_video!!)
                }
                if (mode == 1) {
                    _listener?.rename(_item!!)
                }
            }

            R.id.mPropertyLl -> {
                dismiss()
                if (mode == 0) {
                    _listener?.showProperties(_video!!)
                }
                if (mode == 1) {
                    _listener?.showProperties(_item!!)
                }
            }

            R.id.mDeleteLl -> {
                dismiss()
                if (mode == 0) {
                    _listener?.delete(_video!!)
                }
                if (mode == 1) {
                    _listener?.delete(_item!!)
                }
            }

            R.id.mConverterLl -> {
                dismiss()
                if (mode == 0) {
                    _listener?.convert(_video!!)
                }
                if (mode == 1) {
                    _listener?.convert(_item!!)
                }
            }

            R.id.mAddPlaylistLl -> {
                dismiss()
                if (mode == 0) {
                    _listener?.addToPlaylist(_video!!)
                }
                if (mode == 1) {
                    _listener?.addToPlaylist(_item!!)
                }
            }

            R.id.mRemoveFromPlaylistLl -> {
                dismiss()
                if (mode == 0) {
                    _listener?.removeFromPlaylist(_video!!)
                }
                if (mode == 1) {
                    _listener?.removeFromPlaylist(_item!!)
                }
            }

            // Mode 0 only. In mode 1 this tap just dismisses.
            R.id.mVideoToAudioLl -> {
                dismiss()
                if (mode == 0) {
                    _listener?.videoToAudio(_video!!)
                }
            }
        }
    }
}
