package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R

/**
 * illegalInput selects the tip: the illegal-video text when true, and the URL-failure text
 * otherwise.
 */
class ParseFailedBottomSheet(context: FragmentActivity, val illegalInput: Boolean) : BaseBottomSheetDialog2(context, R.style.SimpleBottomSheet) {
    lateinit var binding: ParseFailedDialogBinding
    var container : FrameLayout? = null

    override fun onContentReady() {
        showAdIfNeeded()
    }

    /**
     * container stays null until setupViews sets it. The childCount check stops a second ad when
     * both setupViews and onContentReady call this.
     */
    fun showAdIfNeeded(){
        val container = container ?: return
        var weAddAd = NativeAdManager.isAdAllowed(4, true);
        if(!weAddAd) return
        if(!NativeAdManager.isNativeLoaded()) return
        if(container.childCount > 0) return

        // SoftReference lets the pending display hold the container and dialog without keeping
        // them strongly reachable.
        val displayTask = NativeAdDisplayTask(SoftReference(container), SoftReference(this),1)
        NativeAdManager.showNativeAd(container, 7, "npfailed", callback = displayTask)
    }

    override fun setupViews() {
        if(illegalInput){
            binding.tipsTv.setText(R.string.tips_parse_video_illegal)
        }else {
            binding.tipsTv.setText(R.string.tips_parse_video_url_failed)
        }
        binding.confirmBt.setOnClickListener(this)

        container = binding.adContainer
        setupAdContainer()
        showAdIfNeeded()

        Analytics.logEvent(15, null);
    }

    override fun createContentView(): View {
        binding = ParseFailedDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (canShowAgain(id, 1000, "pf")) {
            return
        }
        if (id == R.id.mConfirmBt) {
            onConfirm()
            dismiss()
        }
    }

}
