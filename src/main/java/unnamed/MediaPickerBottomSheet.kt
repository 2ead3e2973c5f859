/*
 * Shows a MediaResult's videos, images and audio groups in a bottom-sheet dialog, wraps every
 * media item in a SelectableItem so its checked state can be tracked, and reports the checked
 * items when the user confirms. initContent reads group, fills the selection lists below, builds
 * an adapter for each section and sets which sections and headers are visible. It then registers a
 * local broadcast receiver and tries to place a native ad. Taps come back through
 * onItemChildClick, which keeps single selection in the flat video grid, and through onClick,
 * which closes the sheet or walks the same lists to collect the selection.
 */
package unnamed

import android.content.IntentFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R

/**
 * Bottom sheet listing a MediaResult's videos, images and audio. On confirm, the checked items go
 * to selectionCallback.
 */
class MediaPickerBottomSheet(context: FragmentActivity) : BaseBottomSheetDialog(context, R.style.SimpleBottomSheet), OnItemChildClickListener {

    // Expected to be a SelectionCallback; receives the chosen video, image and audio items
    var selectionCallback: Any? = null
    /**
     * Read only once, in initContent, so it must be set before the dialog is created. When null,
     * every section is empty.
     */
    var group: MediaResult? = null
    /**
     * View references assigned in initContent; until then they are null, and loadAd returns early
     * while mAdFl is null.
     */
    var mThbDesIv: ShapeableImageView? = null
    var mThbTitleTv: TextView? = null
    var mThbRv: RecyclerView? = null
    var mImagesRv: RecyclerView? = null
    var mAudiosRv: RecyclerView? = null
    var mAdFl: FrameLayout? = null
    /**
     * Flat video wrappers, used only when group has no videoGroups; single selection is kept by
     * onItemChildClick and index 0 starts checked.
     */
    val thbStatList = ArrayList<SelectableItem>()
    /**
     * Image wrappers are built with true as the second argument, while video and audio wrappers
     * are built with false.
     */
    val imagesStatList = ArrayList<SelectableItem>()
    /**
     * One inner list per non-empty video group, each with its first item checked; when this list
     * is non-empty, onClick reads videos from it instead of thbStatList.
     */
    val videoList = ArrayList<ArrayList<SelectableItem>>()
    /**
     * Built like videoList from audioGroups, and read by onClick on confirm.
     */
    val audioSets = ArrayList<ArrayList<SelectableItem>>()

    /**
     * loadAd also runs at the end of initContent, so its child-count guard decides which call
     * actually adds the ad.
     */
    override fun onContentReady() { loadAd() }

    /**
     * Adds a native ad only when mAdFl exists, both NativeAdManager checks pass and the container
     * is still empty; the display task gets soft references to the container and to this dialog.
     */
    fun loadAd() {
        val adContainer = mAdFl ?: return
        if (!NativeAdManager.canShowNativeAd(4, true)) return
        if (!NativeAdManager.isNativeLoaded()) return
        // onContentReady and initContent both call this. The child check stops a second ad from being
        // added to the same container.
        if (adContainer.childCount > 0) return

        NativeAdManager.showNativeAd(
            adContainer, 7, "nresult",
            callback = NativeAdDisplayTask(SoftReference(adContainer), SoftReference(this), 3)
        )
    }

    /**
     * Item click handler for the flat video grid. When canShowAgain returns true for this view id,
     * 400 and a key built from the position, the tap is dropped.
     */
    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        if (view == null) return
        if (canShowAgain(view.id, 400, "pb_rv_1_$position")) return

        // Single selection: only the tapped item stays checked
        val len = thbStatList.size
        // Every row is notified, not only the two that changed; for example, with 5 items, tapping
        // position 2 leaves only index 2 checked and redraws all five rows.
        for (i in 0 until len) {
            thbStatList[i].isSelected = i == position
            adapter.notifyItemChanged(i)
        }
    }

    override fun initContent() {
        setContentView(R.layout.xdialog_txyab_hxyome_bxyottom)

        mThbDesIv = findViewById(R.id.mThbDesIv)
        mThbTitleTv = findViewById(R.id.mThbTitleTv)
        mThbRv = findViewById(R.id.mThbRv)
        mImagesRv = findViewById(R.id.mImagesRv)
        mAudiosRv = findViewById(R.id.mAudiosRv)
        mAdFl = findViewById(R.id.mAdFl)

        val thbBottomBt: TextView? = findViewById(R.id.mThbBottomBt)
        val thbCloseIv: ImageView? = findViewById(R.id.mThbCloseIv)
        val thbTitleLl: LinearLayout? = findViewById(R.id.mThbTitleLl)
        val blockVideoLl: LinearLayout? = findViewById(R.id.mBlockVideoLl)
        val blockImageLl: LinearLayout? = findViewById(R.id.mBlockImageLl)
        val blockAudioLl: LinearLayout? = findViewById(R.id.mBlockAudioLl)

        // 10 dp is used for both horizontal spacing arguments of GridSpacingDecoration and 16 dp
        // for the vertical one.
        val spacing = VideoMediaUtils.dp2px(context, 10f)
        val verticalSpace = VideoMediaUtils.dp2px(context, 16f)

        thbBottomBt?.setOnClickListener(this)
        thbCloseIv?.setOnClickListener(this)
        thbTitleLl?.setOnClickListener(this)

        // Each source falls back to an empty list when group or the field is null, so a null group
        // leaves every list and flag below empty or false.
        val videos = group?.data ?: ArrayList()
        val videos2 = group?.videoGroups ?: ArrayList()
        val images = group?.imageItems ?: ArrayList()
        val audios = group?.audioItems ?: ArrayList()
        val audios2 = group?.audioGroups ?: ArrayList()

        val hasVideos = videos.isNotEmpty() || videos2.isNotEmpty()
        // hasImages is true when either imageItems or audioItems is non-empty; hasAudios depends
        // only on audioGroups.
        val hasImages = images.isNotEmpty() || audios.isNotEmpty()
        val hasAudios = audios2.isNotEmpty()

        images.forEach {
            imagesStatList.add(SelectableItem(it, true))
        }

        // Without videoGroups the videos appear as a flat three-column grid under the title and
        // cover; with videoGroups they appear as a vertical list of groups.
        if (videos2.isEmpty()) {
            mThbTitleTv?.text = group?.title ?: ""
            videos.forEach {
                thbStatList.add(SelectableItem(it, false))
            }

            if (thbStatList.isEmpty()) {
                blockVideoLl?.visibility = View.GONE
                thbTitleLl?.visibility = View.GONE
                mThbRv?.visibility = View.GONE
            } else {
                // This visibility is provisional; the header block after both branches sets
                // blockVideoLl again.
                blockVideoLl?.visibility = if (imagesStatList.isEmpty()) View.GONE else View.VISIBLE
                thbTitleLl?.visibility = View.VISIBLE
                mThbRv?.visibility = View.VISIBLE
                // The first video starts checked, so confirming without a tap still returns one
                // video.
                thbStatList[0].isSelected = true

                val adapter = TrackSelectAdapter(context, R.layout.xitem_sxyelect_vxyideo_ixynfo, thbStatList)
                adapter.itemClickListener = OnItemClickListener { a, v, p -> onItemChildClick(a, v, p) }

                mThbRv!!.layoutManager = GridLayoutManager(mThbRv!!.context, 3)
                mThbRv!!.isNestedScrollingEnabled = false
                mThbRv!!.setFadingEdgeLength(0)
                mThbRv!!.itemAnimator = null
                mThbRv!!.overScrollMode = View.OVER_SCROLL_NEVER
                mThbRv!!.addItemDecoration(GridSpacingDecoration(spacing, spacing, verticalSpace))
                mThbRv!!.adapter = adapter

                // The cover is cached on disk for both source and transformed data, times out
                // after 15000 ms, and uses the same drawable as placeholder and error image.
                val requestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .timeout(15000)
                    .placeholder(R.drawable.xicon_ixvdmage_dxvdefault_2xvd)
                    .error(R.drawable.xicon_ixvdmage_dxvdefault_2xvd)
                    .centerCrop()

                Glide.with(mThbDesIv!!)
                    .load(group?.cover ?: "")
                    .apply(requestOptions)
                    .into(mThbDesIv!!)
            }

            if (imagesStatList.isEmpty()) {
                blockImageLl?.visibility = View.GONE
                mImagesRv?.visibility = View.GONE
            } else {
                blockImageLl?.visibility = View.VISIBLE
                mImagesRv?.visibility = View.VISIBLE

                val adapter = VideoListAdapter2(context, imagesStatList)
                adapter.itemClickListener = ImageChildClickListener(this)

                mImagesRv!!.layoutManager = GridLayoutManager(mImagesRv!!.context, 3)
                mImagesRv!!.isNestedScrollingEnabled = false
                mImagesRv!!.setFadingEdgeLength(0)
                mImagesRv!!.itemAnimator = null
                mImagesRv!!.overScrollMode = View.OVER_SCROLL_NEVER
                mImagesRv!!.addItemDecoration(GridSpacingDecoration(spacing, spacing, verticalSpace))
                mImagesRv!!.adapter = adapter
            }
        } else {
            // Grouped mode hides the title row and does not load the cover image.
            thbTitleLl?.visibility = View.GONE
            blockVideoLl?.visibility = if (imagesStatList.isEmpty()) View.GONE else View.VISIBLE

            // Empty groups are skipped, so videoList can be shorter than videoGroups; groups of
            // sizes 2, 0 and 3 give two inner lists.
            videos2.forEach {
                val items = ArrayList<SelectableItem>()
                it.forEach { t ->
                    items.add(SelectableItem(t, false))
                }

                if (items.isNotEmpty()) {
                    items[0].isSelected = true
                    videoList.add(items)
                }
            }

            // group cannot be null here because videos2 came from it and is non-empty; the cast
            // passes videoList itself, not a copy.
            val adapter = VideoInfoAdapter(context, group!!, videoList as ArrayList<Any>)
            adapter.addChildClickListener(R.id.mTitleLl, TitleBinder())

            mThbRv!!.layoutManager = LinearLayoutManager(mThbRv!!.context)
            mThbRv!!.isNestedScrollingEnabled = false

            // The divider is added only when the drawable resolves; otherwise rows have no
            // separator.
            ContextCompat.getDrawable(context, R.drawable.xbg_dxvdivider_cxvdommon_txvdrans)?.let {
                val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(it)
                mThbRv!!.addItemDecoration(dividerItemDecoration)
            }

            mThbRv!!.setFadingEdgeLength(0)
            mThbRv!!.itemAnimator = null
            mThbRv!!.overScrollMode = View.OVER_SCROLL_NEVER
            mThbRv!!.adapter = adapter

            // The image section is set up exactly as in the flat branch.
            if (imagesStatList.isEmpty()) {
                blockImageLl?.visibility = View.GONE
                mImagesRv?.visibility = View.GONE
            } else {
                blockImageLl?.visibility = View.VISIBLE
                mImagesRv?.visibility = View.VISIBLE

                val adapter = VideoListAdapter2(context, imagesStatList)
                adapter.itemClickListener = ImageChildClickListener(this)

                mImagesRv!!.layoutManager = GridLayoutManager(mImagesRv!!.context, 3)
                mImagesRv!!.isNestedScrollingEnabled = false
                mImagesRv!!.setFadingEdgeLength(0)
                mImagesRv!!.itemAnimator = null
                mImagesRv!!.overScrollMode = View.OVER_SCROLL_NEVER
                mImagesRv!!.addItemDecoration(GridSpacingDecoration(spacing, spacing, verticalSpace))
                mImagesRv!!.adapter = adapter
            }
        }

        // Section headers are only shown when more than one kind of media is present
        if (hasVideos) {
            // For example, videos alone hide this header, while videos plus audio groups show it.
            blockVideoLl?.visibility = if (hasImages || hasAudios) View.VISIBLE else View.GONE
        } else {
            blockVideoLl?.visibility = View.GONE
        }

        if (hasImages) {
            blockImageLl?.visibility = if (hasAudios || hasVideos) View.VISIBLE else View.GONE
        } else {
            blockImageLl?.visibility = View.GONE
        }

        // Audio groups follow the video-group rules: empty groups are skipped and each kept group
        // starts with its first item checked.
        if (hasAudios) {
            blockAudioLl?.visibility = if (hasVideos || hasImages) View.VISIBLE else View.GONE

            audios2.forEach {
                val items = ArrayList<SelectableItem>()
                it.forEach { t ->
                    items.add(SelectableItem(t, false))
                }

                if (items.isNotEmpty()) {
                    items[0].isSelected = true
                    audioSets.add(items)
                }
            }

            val adapter = VideoInfoAdapter(context, group!!, audioSets as ArrayList<Any>)
            adapter.addChildClickListener(R.id.mTitleLl, TitleBinder())

            mAudiosRv!!.layoutManager = LinearLayoutManager(mAudiosRv!!.context)
            mAudiosRv!!.isNestedScrollingEnabled = false

            ContextCompat.getDrawable(context, R.drawable.xbg_dxvdivider_cxvdommon_txvdrans)?.let {
                val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(it)
                mAudiosRv!!.addItemDecoration(dividerItemDecoration)
            }

            mAudiosRv!!.setFadingEdgeLength(0)
            mAudiosRv!!.itemAnimator = null
            mAudiosRv!!.overScrollMode = View.OVER_SCROLL_NEVER
            mAudiosRv!!.adapter = adapter
            // Unlike the other lists, mAudiosRv is made visible here explicitly.
            mAudiosRv?.visibility = View.VISIBLE
        } else {
            blockAudioLl?.visibility = View.GONE
            mAudiosRv?.visibility = View.GONE
        }

        // The sheet can be dismissed by back press or by a touch outside it.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The receiver holds a soft reference to this dialog; onClick unregisters it when the
        // close icon is tapped.
        val myFilter = IntentFilter()
        myFilter.addAction("cx11vfgbstbtrbtr")
        receiver = BroadcastActionReceiver(SoftReference(this), 1)
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver!!, myFilter)

        // Second ad attempt, made after all views are bound; the child-count check in loadAd
        // prevents a duplicate.
        loadAd()

        Analytics.logEvent(12, null)
    }

    /**
     * Handles the close icon and the confirm button; the title row also routes clicks here but has
     * no branch of its own.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id

        // All buttons share the key "th_bd" with 1000, so when canShowAgain returns true for one
        // of them the click is ignored.
        if (canShowAgain(id, 1000, "th_bd")) return
        if (id == R.id.mThbCloseIv) {
            if (receiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver!!)
                receiver = null
            }

            dismiss()
        }

        // The sheet is dismissed first; the selection lists are still intact, so collecting
        // afterwards works.
        if (id == R.id.mThbBottomBt) {
            dismiss()

            val selectedVideo = ArrayList<MediaItem6>()
            val selectedImages = ArrayList<MediaItem6>()
            val selectedAudios = ArrayList<MediaItem6>()

            // In grouped mode every checked item of every group is taken; group A with x checked
            // and y unchecked plus group B with z checked gives [x, z].
            if (videoList.isEmpty()) {
                // Only the first checked video with an item is taken
                for (t in thbStatList) {
                    if (t.isSelected) {
                        // A checked wrapper with a null mediaItem is skipped, and the loop goes on
                        // to the next checked one.
                        val item = t.mediaItem ?: continue
                        selectedVideo.add(item)
                        break
                    }
                }
            } else {
                videoList.forEach { t ->
                    t.forEach { t2 ->
                        if (t2.isSelected) {
                            t2.mediaItem?.let { selectedVideo.add(it) }
                        }
                    }
                }
            }

            // Image wrappers start as true, so unless something else clears them, every image is
            // returned.
            imagesStatList.forEach { t ->
                if (t.isSelected) {
                    t.mediaItem?.let { selectedImages.add(it) }
                }
            }

            audioSets.forEach { t ->
                t.forEach { t2 ->
                    if (t2.isSelected) {
                        t2.mediaItem?.let { selectedAudios.add(it) }
                    }
                }
            }

            // A non-null value that is not a SelectionCallback makes the cast throw
            // ClassCastException; a null value means nothing is reported, though the sheet is
            // already dismissed.
            val callback = selectionCallback
            if (callback != null) {
                (callback as SelectionCallback).onMediaSelected(selectedVideo, selectedImages, selectedAudios)
            }
        }
    }
}
