/*
 * ViewPager2 callback that forwards page events to a PhotoReviewActivity held through a
 * SoftReference. Because the reference does not keep the activity alive, the callback does nothing
 * once the reference is null or has been cleared. Scroll-state changes are stored in the
 * activity's lockState, and page selections refresh the activity's page labels.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import app.audioplayer.PhotoReviewActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public final class WeakPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final SoftReference<PhotoReviewActivity> pagerReference;

    public WeakPageChangeListener(SoftReference<PhotoReviewActivity> reference) {
        this.pagerReference = reference;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // The superclass handler runs first on both callbacks.
        super.onPageScrollStateChanged(i);
        SoftReference<PhotoReviewActivity> reference = this.pagerReference;
        if (reference != null) {
            PhotoReviewActivity photoReviewActivity = reference.get();
            if (photoReviewActivity != null) {
                // The raw ViewPager2 scroll-state constant is stored as received.
                photoReviewActivity.lockState = i;
            }
        }
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        SoftReference<PhotoReviewActivity> reference = this.pagerReference;
        if (reference != null) {
            PhotoReviewActivity photoReviewActivity = reference.get();
            if (photoReviewActivity != null) {
                ArrayList photoList = PhotoReviewActivity.photoList;
                // The newly selected position is passed through unchanged.
                photoReviewActivity.updatePageLabels(i);
            }
        }
    }
}
