/*
 * Binds a mixed list of media rows, date headers and native ad slots, and picks each row's layout
 * and binding from the item's displayType. Ad rows are counted in list order: getAdIndex maps a
 * list position to its ad ordinal and getAdPosition maps back. getVisibleAdPositions uses that
 * mapping to collect the ordinals currently on screen. The NativeAdCache gets this adapter as its
 * adapterHelper and fills ad rows at bind time. Thumbnails load through Glide with one shared set
 * of request options.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.audio.list.AudioListFragment
import app.audio.list.FolderFragment
import app.audioplayer.MainActivity
import app.dialog3.PlayerBarFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import q.p.x.v.u.w.ng.R

class VideoListAdapter(
    private val items: ArrayList<MediaItem2>,
    private val recyclerView: RecyclerView,
    private val fragment: AudioListFragment
) : BaseListAdapter(items), AdListener2 {
    val adManager: NativeAdCache = NativeAdCache(this, 7, "TAL", recyclerView)
    private val imageOptions: RequestOptions

    private var adHeight = -1

    init {
        adManager.adapterHelper = this
        // Built once and reused for every thumbnail: caches all variants on disk, times out after
        // 15000 ms, and shows the default thumbnail while loading and on error.
        imageOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .timeout(15000)
            .placeholder(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
            .error(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
            .centerCrop()
    }

    // View type 80 is a date header row, 99 is a native ad row
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            80 -> R.layout.xitem_vxyideo_lxyist_dxyate
            // Ad rows take their layout from the ad manager's position value, not from the view
            // type.
            99 -> NativeAdManager.layoutForAdType(adManager.position)
            else -> R.layout.xitem_txyab_axyudio_ixytem
        }
    }

    override fun getItemType(position: Int, list: List<*>): Int {
        return (list[position] as MediaItem2).displayType
    }

    /**
     * Folder fragments always allow ads. Otherwise ads show only when the orientation value is 1
     * and the player bar's pager is on its first page. If the pager reference is missing or
     * reading it throws, curPos stays -1 and ads are hidden.
     */
    override fun shouldShowAds(): Boolean {
        if (fragment is FolderFragment) return true
        val pager = MainActivity.pagerRef
        val orientation = DisplayUtils.currentOrientation()
        var curPos = -1
        try {
            val ref = PlayerBarFragment.pagerRef
            if (ref != null) {
                val viewPager2 = ref.get() as ViewPager2?
                if (null != viewPager2) curPos = viewPager2.currentItem
            }
        } catch (ignored: Throwable) {
        }
        return orientation == 1 && curPos == 0
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return VideoViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val viewHolder = holder as VideoViewHolder
        val item = item as MediaItem2
        when (item.displayType) {
            80 -> {
                val date = viewHolder.dateView
                date?.text = item.uiDesFormatDate
            }

            99 -> {
                val container = viewHolder.adView
                // bindAd reports whether an ad was placed. On failure the row is hidden and sized
                // to zero, so an empty slot takes no space.
                if (adManager.bindAd(position, container)) {
                    viewHolder.adView?.visibility = View.VISIBLE
                    viewHolder.setImageVisibility(View.VISIBLE)
                    // The height is worked out on the first successful bind and kept for later
                    // rows. While it stays at or below zero, each bind tries again and the row
                    // falls back to its layout's size.
                    if (adHeight <= 0) {
                        adHeight = VideoMediaUtils.dp2px(viewHolder.itemView.context, 0F)
                    }
                    if (adHeight > 0) {
                        viewHolder.setImageSize(adHeight, adHeight)
                    } else {
                        // A row that an earlier failed bind collapsed gets its layout's size back.
                        viewHolder.setImageSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                } else {
                    viewHolder.adView?.visibility = View.GONE
                    viewHolder.setImageVisibility(View.GONE)
                    viewHolder.setImageSize(0, 0)
                }
            }

            else -> {
                val name = viewHolder.nameView
                name?.text = item.name
                val artist = viewHolder.artistView
                artist?.text = item.artist
                val glides = item.glideInfo
                val thumb = viewHolder.thumbView
                if (thumb != null) {
                    // A null glideInfo sets the default thumbnail directly, replacing any image a
                    // reused holder still shows.
                    if (glides == null) {
                        thumb.setImageResource(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
                    } else {
                        Glide.with(thumb)
                            .load(glides)
                            .apply(imageOptions)
                            .into(thumb)
                    }
                }
            }
        }
    }

    override fun getVisibleAdPositions(): ArrayList<Int>? {
        // Returns null, not an empty list, when there are no items, nothing is visible, or no ad
        // row is on screen.
        if (items.isEmpty()) return null
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        val first: Int
        val last: Int
        if (layoutManager is LinearLayoutManager) {
            first = layoutManager.findFirstVisibleItemPosition()
            last = layoutManager.findLastVisibleItemPosition()
        } else {
            first = -1
            last = -1
        }
        var set: ArrayList<Int>? = null
        if (first < 0 || last < 0 || first > last) return set
        var i = first
        // Walks first through last inclusive. With types [0,99,0,99,0,99] and visible rows 2..5,
        // the ads at 3 and 5 give ordinals 1 and 2.
        while (true) {
            if (items[i].displayType == 99) {
                val pos = getAdIndex(i)
                if (pos >= 0) {
                    if (set == null) {
                        set = ArrayList<Int>()
                    }
                    set.add(pos)
                }
            }
            val next = i + 1
            if (i != last) {
                i = next
            } else {
                break
            }
        }
        return set
    }

    /**
     * Counts ad rows in order up to position. With ads at 1, 3 and 5, position 3 returns 1, and a
     * position that isn't an ad returns -1.
     */
    override fun getAdIndex(position: Int): Int {
        val size = items.size
        var index = 0
        for (i in 0..<size) {
            val item = items[i]
            if (item.displayType == 99) {
                var current = index
                val next = index + 1
                index = next
                if (i == position) return current
            }
        }
        return -1
    }

    /**
     * Inverse of getAdIndex. With ads at 1, 3 and 5, ordinal 2 returns 5, and an ordinal past the
     * last ad returns -1.
     */
    override fun getAdPosition(at: Int): Int {
        val size = items.size
        var index = 0
        for (i in 0..<size) {
            val item = items[i]
            if (item.displayType == 99) {
                var current = index
                val next = index + 1
                index = next
                if (current == at) return i
            }
        }
        return -1
    }
}
