/*
 * Binds groups of selectable media items into rows. Each group shows a header thumbnail and the
 * shared MediaResult title above a nested three-column grid backed by TrackSelectAdapter. Glide
 * options and pixel spacings are computed once in init.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import q.p.x.v.u.w.ng.R

class VideoInfoAdapter(val context: Context, val info: MediaResult, list: ArrayList<Any>?) :
        BaseItemAdapter(R.layout.xitem_pxyarse_vxyideo_ixynfo, list) {
    val thumbOptions: RequestOptions
    val innerSpacing: Int
    val outerSpacing: Int
    init {
        thumbOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .timeout(15000)
                .placeholder(R.drawable.xicon_ixvdmage_dxvdefault_2xvd)
                .error(R.drawable.xicon_ixvdmage_dxvdefault_2xvd)
                .centerCrop()
        // Spacings are converted from dp to pixels once: 10 dp between cells and 16 dp at the
        // outer edges.
        innerSpacing = VideoMediaUtils.dp2px(context, 10f)
        outerSpacing = VideoMediaUtils.dp2px(context, 16f)
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return VideoGroupHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any, position: Int) {
        val viewHolder = holder as VideoGroupHolder
        // Each row's data must be a non-empty list, since items[0] throws on an empty group.
        val items = data as List<SelectableItem>

        val item = items[0].mediaItem
        // Only a VideoInfo6 supplies a thumbnail URL; any other item yields "" and falls back to
        // info.cover.
        val imgUrl: String = (item as? VideoInfo6)?.thumbnailUrl ?: ""
        // fall back to the video's own thumbnail when the first item has none
        val thumbUrl = if (MediaUtils.isEmpty(imgUrl)) info.cover else imgUrl
        Glide.with(viewHolder.thumb!!).load(thumbUrl).apply(thumbOptions).into(viewHolder.thumb)

        val title = info.title
        // The title comes from the shared info, so every row shows the same title.
        viewHolder.title?.text = title ?: ""

        // A new inner adapter and click listener are built on every bind. The listener receives
        // the group, the row position and 1.
        val adapter = TrackSelectAdapter(context, R.layout.xitem_sxyelect_vxyideo_ixynfo, items)
        adapter.itemClickListener = VideoClickListener(items, position, 1)
        viewHolder.recyclerView!!.apply {
            layoutManager = GridLayoutManager(context, 3)
            isNestedScrollingEnabled = false
            setFadingEdgeLength(0)
            itemAnimator = null
            overScrollMode = View.OVER_SCROLL_NEVER
            // A recycled RecyclerView keeps its decorations, so without this check the spacing
            // would stack up on each rebind.
            if (itemDecorationCount == 0) {
                addItemDecoration(GridSpacingDecoration(innerSpacing, innerSpacing, outerSpacing))
            }
            this.adapter = adapter
        }
    }
}
