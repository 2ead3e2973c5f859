package unnamed

import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import q.p.x.v.u.w.ng.R

class PlaylistBottomSheet(context: FragmentActivity) :
    BaseBottomSheetDialog2(context, R.style.SimpleBottomSheet), OnItemChildClickListener,
    DialogInterface.OnDismissListener {

    lateinit var binding: RecyclerBottomBinding

    var currentPosition = 0
    var adapter: PlaylistAdapter? = null
    val items = ArrayList<MediaItem2>()

    // Expected to implement PlayerUpdateListener
    var listener: Any? = null

    /**
     * Shared by every instance, so the row height is measured once per process.
     */
    companion object {
        @JvmField
        var maxListHeight = 0

        @JvmField
        var itemHeight = 0
    }

    fun markSelected(selectedId: Long, path: String) {
        val size = items.size
        for (i in 0 until size) {
            val mediaItem = items[i]

            // Rows with displayType 99 or 80 keep their isPlaying flag and are not refreshed.
            if (mediaItem.displayType == 99 || mediaItem.displayType == 80) {
                continue
            }
            // A negative id clears the playing flag on every other row.
            if (selectedId < 0) {
                mediaItem.isPlaying = false
            } else {
                mediaItem.isPlaying = selectedId == mediaItem.id
            }
            adapter?.notifyItemChanged(i)
        }
    }

    fun updateTitle() {
        val size = items.size
        // For example, 1 gives "1 Song", 0 gives "0 Song" and 3 gives "3 Songs".
        val title = if (size > 1) "$size Songs" else "$size Song"
        binding.bottomText.text = title
    }

    override fun setupViews() {

        // The height cap is six 54dp rows. At density 2 a row is 108px and the cap is 648px.
        if (maxListHeight <= 0) {
            itemHeight = VideoMediaUtils.dp2px(context, 54.0f)
            maxListHeight = itemHeight * 6
        }

        // The list is pinned to the cap only once it holds at least six rows. Shorter lists keep
        // their layout height.
        if (maxListHeight > 0 && items.size * itemHeight >= maxListHeight) {
            val recyclerParams = binding.recyclerView.layoutParams
            recyclerParams.height = maxListHeight
            recyclerParams.width = DisplayUtils.getScreenWidth()
            binding.recyclerView.layoutParams = recyclerParams
        }

        binding.button.setOnClickListener(this)
        adapter = PlaylistAdapter(items)
        adapter?.titleColor = ContextCompat.getColor(context, R.color.title_base)
        adapter?.normalSubtitleColor = ContextCompat.getColor(context, R.color.text_gray3)
        adapter?.selectedColor = ContextCompat.getColor(context, R.color.app_base)
        adapter?.addChildClickListener(R.id.mRootCl, this)
        adapter?.addChildClickListener(R.id.mControlIv, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.setFadingEdgeLength(0)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.adapter = adapter
        binding.recyclerView.visibility = View.VISIBLE
        updateTitle()

        var position2 = currentPosition
        currentPosition = position2
        // Positions 0 to 5 never scroll. With 20 items, positions 14 to 19 scroll to 19, and
        // position 8 scrolls to 13, which leaves five rows below it.
        if (position2 > 5) {
            // Positions within the last seven rows scroll to the end of the list
            if (maxOf(items.size - 7, 0) + 1 <= position2 && position2 <= items.size - 1) {
                val finalPosition = items.size - 1

                // Both scrolls target the same row and are repeated 400 ms later. They run after
                // this method has returned.
                binding.recyclerView.postDelayed({
                    binding.recyclerView.scrollToPosition(finalPosition)
                }, 20)

                binding.recyclerView.postDelayed({
                    binding.recyclerView.scrollToPosition(finalPosition)
                }, 400)

            } else {
                position2 += 5
                if (position2 > items.size - 1) {
                    position2 = items.size - 1
                }

                val finalPosition2 = position2

                binding.recyclerView.postDelayed({
                    binding.recyclerView.scrollToPosition(finalPosition2)
                }, 20)

                binding.recyclerView.postDelayed({
                    binding.recyclerView.scrollToPosition(finalPosition2)
                }, 400)
             }
        }

        // Posted with zero delay, so the refresh runs after the current layout pass.
        binding.recyclerView.postDelayed({ adapter?.notifyDataSetChanged() }, 0)
        setOnDismissListener(this)
        (listener as PlayerUpdateListener?)?.onSetupFinished()
    }

    override fun createContentView(): View {

        binding = RecyclerBottomBinding.inflate(this.layoutInflater)
        return binding.root
    }


    override fun onItemClick(
        listAdapter: BaseListAdapter,
        view: View?,
        position: Int
    ) {
        val list = items
        if (view == null) {
            return
        }
        val viewId = view.id

        // An out-of-range position gives null, and the click is ignored.
        val item = try {
            list[position]
        } catch (e: Throwable) {
            null
        } ?: return

        if (viewId == R.id.mRootCl) {

            // The key includes the row, so taps on different rows do not throttle each other.
            // Removal uses one shared key for all rows.
            if (canShowAgain(viewId, 500, "pl_rv_" + position)) {
                return
            }
            (listener as PlayerUpdateListener?)?.onRootClick(position)
        }

        if (viewId == R.id.mControlIv) {
            if (canShowAgain(viewId, 800, "pl_rv")) {
                return
            }
            val removed = (listener as PlayerUpdateListener?)?.onRemoveItem(position) ?: false
            // The row is dropped locally only when the listener returns true. With no listener,
            // nothing is removed. Emptying the list dismisses the sheet without notifying the
            // adapter.
            if (removed) {
                list.removeAt(position)
                if (list.isEmpty()) {
                    dismiss()
                    return
                }
                updateTitle()
                adapter?.notifyItemRemoved(position)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        val viewId = view.id

        if (canShowAgain(viewId, 1000, "au_pl")) {
            return
        }
        if (viewId == R.id.fBottomTv) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        (listener as PlayerUpdateListener?)?.onSheetDismissed()
    }

    /**
     * Only the row at currentPosition is flagged as playing. An out-of-range position clears every
     * flag.
     */
    fun setData(data: ArrayList<MediaItem2>, currentPosition: Int) {
        items.clear()
        items.addAll(data)

        this.currentPosition = currentPosition
        for (i in items.indices) {
            val mediaItem = items[i]
            mediaItem.isPlaying = i == currentPosition
        }
    }
}
