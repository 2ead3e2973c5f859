/*
 * Shows the audio close popup and reacts to a tap on its root layout by dismissing the popup and,
 * when a PlayerBarFragment has been set in dialogController, stopping playback and resetting that
 * fragment's mini bar. The popup is built once in init from a data-bound layout, with this
 * listener attached to its root, so onClick only ever receives views from that layout. Clicks pass
 * through ClickThrottle before anything happens; if dialogController is still null when the tap
 * arrives, only the popup is dismissed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.dialog3.PlayerBarFragment
import q.p.x.v.u.w.ng.R

class PopupRootClickListener(val hostActivity: FragmentActivity) :
    View.OnClickListener {

    var popupWindow: PopupWindow? = null

    var dialogController: PlayerBarFragment? = null

    var popupIndex = 0

    var anchorOffset = 0

    var rootLayout: ConstraintLayout? = null

    init {
        // The close popup that the mini bar's long press shows (PopupShowTask kind 2); a tap on
        // it lands in onClick.
        val content = DataBindingUtil.inflate<AudioPopCloseLayoutBinding>(
            LayoutInflater.from(hostActivity), R.layout.xlayout_axyudio_pxyop_cxylose, null, false
        )
        content.rootLayout.setOnClickListener(this)
        // Spans the full width with a wrap-content height; the final true makes the popup
        // focusable, so it takes input focus while shown.
        popupWindow = PopupWindow(content.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    override fun onClick(v: View?) {
        if (v == null) return

        // throttle clicks: at most one per 1000ms for each view id
        val id = v.id

        // The throttle key includes the view id, so each view is limited on its own rather than
        // sharing one limit.
        if (!ClickThrottle.allow(1000L, "ap_ro_$id")) {
            return
        }

        when (v.id) {
            R.id.mRootCl -> {
                // The popup is dismissed first and whether or not a controller is attached, so a
                // tap always closes it.
                popupWindow?.dismiss()

                dialogController?.let {
                    // Playback is paused and released before the bar is hidden and its title,
                    // progress and thumbnail reset, leaving the mini bar empty for the next item.
                    PlaybackManager.pausePlayback()
                    PlaybackManager.release()
                    it.binding.barLayout.visibility = View.GONE
                    it.stopThumbnailRotation()
                    it.binding.titleView.text = ""
                    it.binding.progressBar.progress = 0
                    it.binding.thumbnailView.setImageResource(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
                }

            }
        }
    }
}
