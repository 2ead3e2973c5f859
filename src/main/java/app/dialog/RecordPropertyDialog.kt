/*
 * Shows a read-only property sheet for one record, filled from the fragment arguments. onCreate
 * copies the strings and media type into fields and sets the base dialog's width ratio, height
 * ratio and gravity. initView writes these fields into the bound views and shows or hides rows by
 * media type and web source. The confirm button only closes the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseDialogFragment
import q.p.x.v.u.w.ng.R
import unnamed.MediaUtils
import unnamed.MediaUtils2
import unnamed.RecordPropertyBinding

/*************************************************************************
 ** ClassName     RecordPropertyDialog
 **
 ** Description 属性弹窗
 **
 *************************************************************************/
class RecordPropertyDialog : BaseDialogFragment(),
    View.OnClickListener {

    lateinit var binding: RecordPropertyBinding

    /**
     * Values 0, 1 and 2 choose the video, audio and image branches in initView; any other value
     * leaves the type text and the row visibility as inflated.
     */
    var type = 0
    var name: String = ""
    var filePath: String = ""
    var time: String = ""
    var resolution: String = ""
    var size: String = ""
    var duration: String = ""
    var webSource: String = ""

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.xdialog_txyab_rxyecord_pxyroperty, container, false
        )
        binding = view as RecordPropertyBinding
        return binding.root
    }

    override fun initView(view: View) {
        binding.nameText.setText(name)
        binding.pathText.setText(filePath)
        binding.timeText.setText(time)
        binding.resolutionText.setText(resolution)
        binding.sizeText.setText(size)
        binding.confirmButton.setOnClickListener(this)
        // Example: type 1 with path "a.mp3" shows the duration row, takes the MIME text from
        // audioMimeType and hides the resolution row, which no other branch does.
        when (type) {
            0 -> {
                binding.durationText.setText(duration)
                binding.durationLayout.setVisibility(View.VISIBLE)
                binding.typeText.setText(MediaUtils2.videoMimeType(filePath))
            }
            1 -> {
                binding.durationText.setText(duration)
                binding.durationLayout.setVisibility(View.VISIBLE)
                binding.typeText.setText(MediaUtils2.audioMimeType(filePath))
                binding.resolutionLayout.setVisibility(View.GONE)
            }
            2 -> {
                binding.durationLayout.setVisibility(View.GONE)
                binding.typeText.setText(MediaUtils2.imageMimeType(filePath))
            }
        }
        val iconId: Int = R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb
        if (iconId == -1) {
            binding.iconView.setVisibility(View.GONE)
        } else {
            binding.iconView.setVisibility(View.VISIBLE)
            binding.iconView.setBackgroundResource(iconId)
        }
        // A source that MediaUtils.isEmpty reports as empty is shown as "unknown", and that value
        // keeps the source row visible below.
        if (MediaUtils.isEmpty(webSource)) {
            webSource = "unknown"
        }
        binding.webSourceText.setText(webSource)
        // Exact, case-sensitive match, so only these two spellings hide the source row; "PeerTube"
        // would still be shown.
        if (webSource == "peertube" || webSource == "dailymotion") {
            binding.webSourceLayout.setVisibility(View.GONE)
        } else {
            binding.webSourceLayout.setVisibility(View.VISIBLE)
        }
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        if (view.id == R.id.mConfirmBt) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Every field is overwritten here, so values assigned to the properties before showing are
        // replaced by the arguments, or by "" and 0 when keys or arguments are missing.
        name = bundle?.getString("name") ?: ""
        filePath = bundle?.getString("path") ?: ""
        time = bundle?.getString("time") ?: ""
        resolution = bundle?.getString("resolution") ?: ""
        size = bundle?.getString("size") ?: ""
        duration = bundle?.getString("duration") ?: ""
        type = bundle?.getInt("type", 0) ?: 0
        webSource = bundle?.getString("web", "") ?: ""
        // Full width and height ratios with centred gravity are set on the base-class fields
        // together with the arguments.
        widthRatio = 1.0f
        heightRatio = 1.0f
        gravity = Gravity.CENTER
    }

}
