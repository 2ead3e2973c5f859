package unnamed

import com.vungle.ads.internal.model.AdAsset

/**
 * Required assets sort first, because the arguments to compareValues are swapped.
 */
internal class RequiredAssetComparator : Comparator<AdAsset> {
    override fun compare(o1: AdAsset, o2: AdAsset): Int =
        compareValues(o2.isRequired, o1.isRequired)
}
