package unnamed

import java.util.Collections
import unnamed.RowComparator as SortingComparator

class MediaListSource : EmitterSource<Any> {
    val items:ArrayList<*>
    val sortType: Int
    val reverse: Boolean
    val mode: Int
    constructor(list: ArrayList<*>, sortType: Int, reverse: Boolean, mode: Int) {
        this.items = list
        this.sortType = sortType
        this.reverse = reverse
        this.mode = mode
    }

    /**
     * Throws ClassCastException if the list holds anything other than MediaItem5. subscribe turns
     * that into onError.
     */
    fun filterAndSortMedia(items: ArrayList<*>): ArrayList<*> {
        var result = ArrayList<MediaItem5>()
        for (media in items as ArrayList<MediaItem5>) {
            // Entries with rotation 99 or 80 are left out of the output.
            if (media.rotation == 99 || media.rotation == 80) continue
            result.add(media)
        }
        val reverse = this.reverse
        val sortType = this.sortType
        // Types 0, 2 and 3 sort and then reverse if requested; type 1 passes reverse to the
        // grouping. Any other value keeps the filtered input order.
        if (sortType == 0) {
            Collections.sort(result, SortingComparator(16))
            if (reverse) result.reverse()
        }
        if (sortType == 1) {
            result = groupByDate(result, reverse)
        }
        if (sortType == 2) {
            Collections.sort(result, SortingComparator(15))
            if (reverse) result.reverse()
        }
        if (sortType == 3) {
            Collections.sort(result, SortingComparator(14))
            if (reverse) result.reverse()
        }
        return result
    }
    /**
     * This is the MediaItem2 counterpart. It filters on displayType and uses a different
     * comparator for each sort type.
     */
    fun filterAndSortLegacyMedia(items: ArrayList<*>): ArrayList<*> {
        var result = ArrayList<MediaItem2>()
        for (media in items as ArrayList<MediaItem2>) {
            if (media.displayType == 99 || media.displayType == 80) continue
            result.add(media)
        }
        val reverse = this.reverse
        val sortType = this.sortType
        if (sortType == 0) {
            Collections.sort(result, SortingComparator(12))
            if (reverse) result.reverse()
        }
        if (sortType == 1) {
            result = CommonUtils2.groupLegacyByDate(result, reverse)
        }
        if (sortType == 2) {
            Collections.sort(result, SortingComparator(24))
            if (reverse) result.reverse()
        }
        if (sortType == 3) {
            Collections.sort(result, SortingComparator(25))
            if (reverse) result.reverse()
        }
        return result
    }

    override fun subscribe(emitter: Emitter<Any>) {
        // mode 0 expects MediaItem5 items, and every other value expects MediaItem2 items.
        when(mode) {
            0 -> {
                try {
                    val items = filterAndSortMedia(items)
                    emitter.onNext(items)
                    emitter.onComplete()
                } catch (th: Throwable) {
                    emitter.onError(th)
                }
            }

            else -> {
                try {
                    val items = filterAndSortLegacyMedia(items)
                    emitter.onNext(items)
                    emitter.onComplete()
                } catch (th: Throwable) {
                    emitter.onError(th)
                }
            }
        }
    }
}
