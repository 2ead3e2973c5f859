package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import q.p.x.v.u.w.ng.R

/**
 * Item and thumb sizes come from the companion fields, so every adapter instance shares them.
 */
class BrowserListAdapter(val context: Context, list: ArrayList<Any>?) :
    BaseItemAdapter(R.layout.xitem_bxyrowser_txyab_lxyist, list) {
    /**
     * Both colors start at 0, which is a fully transparent ARGB value, so set them before the
     * first bind or titles are invisible.
     */
    var selectedTextColor = 0
    var normalTextColor = 0
    val avatarOptions: RequestOptions
    val coverOptions: RequestOptions

    init {
        avatarOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .timeout(30000)
            .placeholder(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
            .error(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
        // Covers bypass both disk and memory cache, so every bind fetches them again; avatars use
        // the disk cache.
        coverOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .timeout(30000)
            .placeholder(R.drawable.xbg_bxvdrowser_txvdab_ixvdtem_cxvdontent_wxvdhite)
            .error(R.drawable.xbg_bxvdrowser_txvdab_ixvdtem_cxvdontent_wxvdhite)
            .centerCrop()
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return BrowserItemHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any, position: Int) {
        val viewHolder = holder as BrowserItemHolder
        val item = data as BrowserItem

        // Sizes are applied only when both dimensions are positive; at the default 0 the layout's
        // own sizes stay.
        val itemWidth = itemWidth
        val itemHeight = itemHeight
        var layoutParams: ViewGroup.LayoutParams? = null
        if (itemWidth > 0 && itemHeight > 0) {
            layoutParams = viewHolder.itemContainer?.layoutParams
            if (layoutParams != null) {
                layoutParams.width = itemWidth
                layoutParams.height = itemHeight
                // Assigning the params back requests a new layout; changing the fields alone does
                // not.
                viewHolder.itemContainer.layoutParams = layoutParams
            }
        }
        val thumbWidth = thumbWidth
        val thumbHeight = thumbHeight
        if (thumbWidth > 0 && thumbHeight > 0) {
            layoutParams = viewHolder.thumbContainer?.layoutParams
            if (layoutParams != null) {
                layoutParams.width = thumbWidth
                layoutParams.height = thumbHeight
                viewHolder.thumbContainer.layoutParams = layoutParams
            }
        }

        // state 1 marks the selected tab
        if (item.state == 1) {
            // Each branch sets background, color and icon, so a recycled holder never keeps
            // another row's selection look.
            viewHolder.itemContainer?.setBackgroundResource(R.drawable.xbg_bxvdrowser_txvdab_cxvdontent_sxvdelect)
            viewHolder.titleView?.setTextColor(selectedTextColor)
            viewHolder.checkIcon?.setImageResource(R.drawable.xicon_bxvdrowser_txvdab_cxvdlose_wxvdhite)
        } else {
            viewHolder.itemContainer?.setBackgroundResource(R.drawable.xbg_bxvdrowser_txvdab_cxvdontent_nxvdormal)
            viewHolder.titleView?.setTextColor(normalTextColor)
            viewHolder.checkIcon?.setImageResource(R.drawable.xicon_bxvdrowser_txvdab_cxvdlose_bxvdlack)
        }

        val title = item.title
        // A null or empty title shows fallbackTitle instead.
        if (MediaUtils.isEmpty(title)) {
            viewHolder.titleView?.setText(item.fallbackTitle)
        } else {
            viewHolder.titleView?.setText(title)
        }

        val avatarView = viewHolder.avatarView
        val avatar = item.avatarUrl
        if (avatarView != null) {
            // With no URL the default icon is set directly and no request is made.
            if (MediaUtils.isEmpty(avatar)) {
                avatarView.setImageResource(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
            } else {
                Glide.with(avatarView!!).load(avatar).apply(avatarOptions).into(avatarView!!)
            }
        }
        val cover = item.coverUrl
        val coverView = viewHolder.coverView
        if (coverView != null) {
            if (MediaUtils.isEmpty(cover)) {
                coverView.setImageResource(R.drawable.xbg_bxvdrowser_txvdab_ixvdtem_cxvdontent_wxvdhite)
            } else {
                Glide.with(coverView!!).load(cover).apply(coverOptions).into(coverView!!)
            }
        }
    }

    /**
     * Must be set before binding; a change only affects rows bound afterwards.
     */
    companion object {
        @JvmField
        var itemWidth = 0
        @JvmField
        var itemHeight = 0
        @JvmField
        var thumbWidth = 0
        @JvmField
        var thumbHeight = 0
    }
}
