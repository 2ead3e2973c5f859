package unnamed

import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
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

    /**
     * Handles clicks on the popup root: it closes the popup and resets the player UI.
     */
    override fun onClick(v: View?) {
        // A null view is ignored.
        if (v == null) return

        // throttle clicks: at most one per 1000ms for each view id
        val id = v.id

        // The throttle key includes the view id, so different views are throttled independently.
        if (!ClickThrottle.allow(1000L, "ap_ro_$id")) {
            return
        }

        when (v.id) {
            R.id.mRootCl -> {
                popupWindow?.dismiss()

                // Playback is paused and released before the controls are hidden, so nothing keeps
                // playing behind the cleared title, progress and default thumbnail.
                dialogController?.let {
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
