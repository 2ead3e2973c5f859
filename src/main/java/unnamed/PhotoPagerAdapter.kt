package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.audioplayer.PhotoReviewActivity
import app.review.ui.ReviewPhotoFragment

/*사진 뷰어 ViewPager2 어댑터.
  baseId를 인스턴스마다 다르게 줘서 위치별 아이템 ID를 만들고, 발급한 ID만 포함된 것으로 본다. */
class PhotoPagerAdapter(
    activity: PhotoReviewActivity,
    val items: ArrayList<MediaItem3>
) : FragmentStateAdapter(activity) {

    // 인스턴스마다 다른 ID 범위를 준다
    val baseId: Long = System.currentTimeMillis() / 2000

    override fun getItemCount(): Int = items.size
    override fun createFragment(position: Int): Fragment =
        ReviewPhotoFragment().apply { this.photo = items[position] }

    val idToPosition = HashMap<Long, Int>()

    override fun getItemId(position: Int): Long {
        // IDs are baseId plus position, e.g. baseId 1000 and position 3 give 1003; each issued ID
        // is recorded so containsItem accepts it later.
        val id = baseId + position.toLong()
        idToPosition[id] = position
        return id
    }

    /**
     * An ID counts as present only after this instance's getItemId has issued it.
     */
    override fun containsItem(itemId: Long): Boolean = idToPosition.containsKey(itemId)
}
