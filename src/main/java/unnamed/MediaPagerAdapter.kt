/*
 * Feeds ViewPager2 a fixed list of fragments and hands back the same instances on each create.
 * getItemId and containsItem agree on one id scheme, which FragmentStateAdapter uses to keep or
 * discard saved fragments.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 pages from a fixed fragment list. itemIds holds one stable id per page (the host fills
 * it, or prepare does); without ids the page index is the id.
 */
class MediaPagerAdapter : FragmentStateAdapter {
    val fragmentList: List<Fragment>
    val itemIds = ArrayList<Long>()

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        fragmentList = fragments
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        fragmentList = fragments
    }

    /**
     * One id per page, counted up from the current time in seconds.
     */
    fun prepare() {
        itemIds.clear()
        // With a base of 1000, three pages get 1000, 1001 and 1002; calling prepare again in a
        // later second gives new ids, so the pager treats every page as new.
        val base = System.currentTimeMillis() / 1000
        for (index in fragmentList.indices) {
            itemIds.add(base + index)
        }
    }

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]

    override fun getItemId(position: Int): Long =
        if (position < itemIds.size) itemIds[position] else position.toLong()

    /**
     * With no ids, 0 until the page count matches the position fallback of getItemId.
     */
    override fun containsItem(itemId: Long): Boolean =
        if (itemIds.isEmpty()) itemId in 0 until fragmentList.size else itemIds.contains(itemId)
}
