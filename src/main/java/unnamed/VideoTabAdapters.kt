/*
 * Supplies the RecyclerView adapters of the video tab: folders, playlists, and a video list mixed
 * with date headers and native ad slots. Each adapter maps an item's type field to a layout, then
 * casts the item back to its model when binding. VideoRowAdapter also serves its NativeAdCache by
 * answering which rows are ad slots and which are on screen, so the cache knows where ads go.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playlist.model.PlaylistItem
import app.video.list.VideoListFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import q.p.x.v.u.w.ng.R

/**
 * Builds a fresh options object per call. Thumbnails are cached on disk, time out after 15
 * seconds, show the same default drawable while loading and on failure, and are cropped to fill
 * the view.
 */
private fun thumbOptions(): RequestOptions = RequestOptions()
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .timeout(15000)
    .placeholder(R.drawable.xicon_ixvdmage_dxvdefault_2xvd)
    .error(R.drawable.xicon_ixvdmage_dxvdefault_2xvd)
    .centerCrop()

/** The video tab's folder rows: each VideoFolder shows its name, video count and path. */
class VideoFolderAdapter(list: List<*>) : BaseItemAdapter(R.layout.xitem_txyab_vxyideo_fxyolder_ixytem, list) {
    override fun createViewHolder(view: View): RecyclerView.ViewHolder = FolderViewHolder(view)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val folder = item as VideoFolder
        val row = holder as FolderViewHolder
        row.mNameTv.text = folder.name
        row.mCountTv.text = folder.uiDesCount
        row.mPathTv.text = folder.path
    }
}

/**
 * Playlist rows: a playlist with its cover and video count, or (type 100) the "new playlist" row.
 * rowLayout is the layout of a playlist row (the tab's, or the add-to-playlist sheet's).
 */
class PlaylistAdapter2(
    list: List<PlaylistItem>,
    private val rowLayout: Int = R.layout.xitem_txyab_vxyideo_pxylaylist
) : BaseListAdapter(list) {
    private val options = thumbOptions()

    /**
     * The item's type field is the view type, so 100 selects the new-playlist layout and any other
     * value selects rowLayout.
     */
    override fun getItemType(position: Int, list: List<*>): Int = (list[position] as PlaylistItem).type

    override fun getLayoutId(viewType: Int): Int =
        if (viewType == 100) R.layout.xitem_cxyreate_nxyew_pxylaylist else rowLayout

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = ThumbnailViewHolder(view)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val playlist = item as PlaylistItem
        // The new-playlist row's layout is shown as inflated, with nothing bound.
        if (playlist.type == 100) return
        val row = holder as ThumbnailViewHolder
        // A view the holder lacks is skipped rather than failing.
        row.nameView?.text = playlist.name
        row.countView?.text = playlist.uiDesCount
        row.thumbnailView?.let { iv ->
            Glide.with(iv).load(playlist.uiDesThumbnail).apply(options).into(iv)
        }
    }
}

/**
 * The rows of a video list: a video (VideoItemViewHolder), a date header (rotation 80,
 * TitleViewHolder) or a native ad slot (rotation 99, VideoViewHolder's adView), ads served by
 * adCache.
 */
class VideoRowAdapter(
    private val items: List<MediaItem5>,
    private val recyclerView: RecyclerView,
    private val fragment: VideoListFragment
) : BaseListAdapter(items), AdListener2 {
    val adCache: NativeAdCache = NativeAdCache(this, 7, "TVL", recyclerView)
    private val options = thumbOptions()

    init {
        adCache.adapterHelper = this
    }

    override fun getItemType(position: Int, list: List<*>): Int = (list[position] as MediaItem5).rotation

    override fun getLayoutId(viewType: Int): Int = when (viewType) {
        80 -> R.layout.xitem_vxyideo_lxyist_dxyate
        // The ad layout depends on adCache.position at inflation time.
        99 -> NativeAdManager.layoutForAdType(adCache.position)
        else -> R.layout.xitem_txyab_vxyideo_lxyist_ixytem
    }

    /**
     * Headers and ad slots get their own holders, and every other type goes through
     * createViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return when (viewType) {
            80 -> TitleViewHolder(view)
            99 -> VideoViewHolder(view)
            else -> createViewHolder(view)
        }
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = VideoItemViewHolder(view)

    /** Registers a child click listener for a view id of the rows. */
    fun addChildClickViewId(viewId: Int, listener: OnItemChildClickListener) {
        addChildClickListener(viewId, listener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val video = item as MediaItem5
        when (holder) {
            is TitleViewHolder -> holder.titleView.text = video.uiDesFormatDate.ifEmpty { video.getDisplayName() }
            is VideoViewHolder -> {
                // An ad slot with no ad to show takes no space.
                val shown = adCache.bindAd(position, holder.adView)
                // Visibility and size change together and are both set on every bind, so a
                // recycled holder never keeps the state of the slot it showed before.
                holder.setImageVisibility(if (shown) View.VISIBLE else View.GONE)
                if (!shown) holder.setImageSize(0, 0)
                else holder.setImageSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            is VideoItemViewHolder -> {
                holder.mTitleTv.text = video.getDisplayName()
                holder.mDurationTv.text = video.uiDesDuration
                holder.mTimeTv.text = video.uiDesTimeAdded
                holder.mDateTv.text = video.uiDesFormatDate
                Glide.with(holder.mThumbnailIv).load(video.getSource()).apply(options).into(holder.mThumbnailIv)
            }
        }
    }

    override fun shouldShowAds(): Boolean = fragment.isAdded && fragment.isVisible

    /**
     * Turns the visible range into ad indices. With rotations [0, 99, 0, 99] and rows 1 to 3
     * visible, rows 1 and 3 are slots, so the result is [0, 1].
     */
    override fun getVisibleAdPositions(): ArrayList<Int>? {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        // No linear layout manager, nothing visible (a first position of -1), or an inverted range
        // gives null.
        if (first < 0 || last < first) return null
        var set: ArrayList<Int>? = null
        // Capping at the last index keeps the loop inside items if the layout reports rows past
        // the list.
        for (i in first..minOf(last, items.size - 1)) {
            if (items[i].rotation != 99) continue
            val at = getAdIndex(i)
            // The list is made only when a slot is found, so a range with no ad slots returns null
            // rather than an empty list.
            if (at >= 0) (set ?: ArrayList<Int>().also { set = it }).add(at)
        }
        return set
    }

    /**
     * Counts the ad slots before position. With rotations [0, 99, 0, 99], position 3 gives 1, and
     * position 2, which is not a slot, gives -1. Each call scans from the start.
     */
    override fun getAdIndex(position: Int): Int {
        var index = 0
        for (i in items.indices) {
            if (items[i].rotation != 99) continue
            if (i == position) return index
            index++
        }
        return -1
    }

    /**
     * Works as the inverse of getAdIndex: with the same rotations, ad index 1 gives position 3 and
     * index 2 gives -1.
     */
    override fun getAdPosition(at: Int): Int {
        var index = 0
        for (i in items.indices) {
            if (items[i].rotation != 99) continue
            if (index == at) return i
            index++
        }
        return -1
    }
}
