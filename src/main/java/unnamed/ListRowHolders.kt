package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import q.p.x.v.u.w.ng.R

/** Row of a parsed video: its cover, its title and the grid of formats to pick from. */
class VideoGroupHolder(view: View) : BaseViewHolder(view) {
    val thumb: ImageView? = findView(R.id.mPreviewIv) as ImageView?
    val title: TextView? = findView(R.id.mViewsTv) as TextView?
    val recyclerView: RecyclerView? = findView(R.id.fRv) as RecyclerView?
}

/** Cell of the image picker: the picture, its size and the check mark over a selectable frame. */
class VideoViewHolder(view: View) : BaseViewHolder(view) {
    val thumbView: ImageView? = findView(R.id.mPreviewIv) as ImageView?
    val sizeView: TextView? = findView(R.id.mSizeTv) as TextView?
    val checkView: View? = findView(R.id.mSelectIv)
    val backgroundView: View? = findView(R.id.mRootCl) ?: itemView
}

/** Row of the audio picker: cover, title, artist and the selection mark. */
class ThumbnailHolder(view: View) : BaseViewHolder(view) {
    val thumbnailIv: ImageView? = findView(R.id.mPreviewIv) as ImageView?
    val titleTv: TextView? = findView(R.id.mViewsTv) as TextView?
    val artistTv: TextView? = findView(R.id.fBottomTv) as TextView?
    val controlIv: ImageView? = findView(R.id.fModeIv) as ImageView?
}

/** Row of the play queue: cover, title, artist and the playing wave. */
class PlaylistViewHolder(view: View) : BaseViewHolder(view) {
    val thumbnailView: ImageView? = findView(R.id.mPreviewIv) as ImageView?
    val titleView: TextView? = findView(R.id.mViewsTv) as TextView?
    val subtitleView: TextView? = findView(R.id.fBottomTv) as TextView?
    val waveView: View? = findView(R.id.mDsdView)
}
