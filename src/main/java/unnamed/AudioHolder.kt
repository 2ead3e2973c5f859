/*
 * Exposes the views of one audio list row, looked up once when the holder is built so that binding
 * code can reach them directly.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.LoadingIndicatorView
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

/**
 * Each lookup is cast to a concrete view type, so a layout whose IDs point at other view classes
 * fails with a ClassCastException when the holder is constructed.
 */
class AudioHolder(view: View) : BaseViewHolder(view) {
    val thumbnailView: ShapeableImageView
    val titleView: TextView
    val subtitleView: TextView
    val waveView: LoadingIndicatorView

    init {
        val root = findView(R.id.mRootCl) as ConstraintLayout
        thumbnailView = findView(R.id.mThumbnailIv) as ShapeableImageView
        titleView = findView(R.id.mTitleTv) as TextView
        subtitleView = findView(R.id.mArtistTv) as TextView
        val controlView = findView(R.id.mControlIv) as ImageView
        waveView = findView(R.id.mWaveIv) as LoadingIndicatorView
    }
}
