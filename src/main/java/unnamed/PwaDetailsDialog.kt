/*
 * Callers fill the string fields, then show the sheet. binding is assigned in createContentView,
 * and setupViews and onClick depend on it having run first. The bottom button closes the sheet.
 */
package unnamed

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import q.p.x.v.u.w.ng.R

/**
 * The properties sheet of a local media file: name, path, date added, resolution (videos only),
 * size, duration and type. mode 0 is a video, 1 an audio (no resolution row). The fields are read
 * when the sheet is created, so they are set before show().
 */
class PwaDetailsDialog(context: FragmentActivity, private val mode: Int) :
    BaseBottomSheetDialog2(context, R.style.SimpleBottomSheet) {

    /**
     * Assigned in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VideoDetailBinding

    var displayName: String = ""
    var path: String = ""
    var dateAdded: String = ""
    var resolution: String = ""
    var duration: String = ""
    var size: String = ""
    var mimeType: String = ""

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.xdialog_mxyedia_fxyile_pxyroperty, null, false)
        return binding.root
    }

    override fun setupViews() {
        binding.mNameTv.text = displayName
        binding.mPathTv.text = path
        binding.mTimeTv.text = dateAdded
        binding.mSizeTv.text = size
        binding.mDurationTv.text = duration
        binding.mFormatTv.text = mimeType
        // Any mode other than 0 hides the resolution row, and resolution is then never shown.
        if (mode == 0) {
            binding.mResolutionTv.text = resolution
            binding.mResolutionLl.visibility = View.VISIBLE
        } else {
            binding.mResolutionLl.visibility = View.GONE
        }
        // The dialog itself handles the click, and only mBottomTv is wired to it.
        binding.mBottomTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Other clicks are ignored, so the sheet stays open.
        if (v?.id == R.id.mBottomTv) {
            dismiss()
        }
    }
}
