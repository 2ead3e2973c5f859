/*
 * Auto-hiding overlay controls for a photo screen: a top bar, a page description and a top
 * background image. Every touch passes through dispatchTouchEvent, which first restores the three
 * views if the top bar is not visible and then re-posts hideTask to run 3 seconds later.
 * hideController hides the views. The views are looked up by id on demand and cached, and when a
 * listener is set it switches fullscreen on the activity it is cast to.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.audioplayer.PhotoReviewActivity;

import java.lang.ref.SoftReference;

import q.p.x.v.u.w.ng.R;

import unnamed.HideRunnable;
import unnamed.VideoLayoutHelper;
import unnamed.PhotoControllerListener;

public final class PhotoControlLayout extends ConstraintLayout {
    public LinearLayout topLayout;
    public LinearLayout pageDescLayout;
    public ImageView bgTopImage;
    public HideRunnable hideTask;
    public PhotoControllerListener visibilityListener;
    /**
     * Set to 0 in the static block; used as the state when the three views are restored.
     */
    public static final int VISIBLE;
    /** Visibility the controls start in (0, View.VISIBLE). */
    public static final int MODE = 0;

    public PhotoControlLayout(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Each view is looked up only while its field is null, so once found it stays cached. An id
     * that is not found leaves the field null, and every caller checks for that.
     */
    public final void findViews() {
        if (this.topLayout == null) {
            this.topLayout = this.findViewById(R.id.mTopLl);
        }

        if (this.pageDescLayout == null) {
            this.pageDescLayout = this.findViewById(R.id.mPageDesLl);
        }

        if (this.bgTopImage == null) {
            this.bgTopImage = this.findViewById(R.id.mBgTopIv);
        }

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        this.findViews();
        // Only the top bar's visibility decides whether to restore; the other two views are
        // restored along with it without being checked.
        LinearLayout top = this.topLayout;
        // a touch brings hidden controls back
        if (top != null && top.getVisibility() != VISIBLE) {
            if (this.topLayout != null) {
                this.topLayout.setVisibility(VISIBLE);
            }

            if (this.pageDescLayout != null) {
                this.pageDescLayout.setVisibility(VISIBLE);
            }

            if (this.bgTopImage != null) {
                this.bgTopImage.setVisibility(VISIBLE);
            }

            PhotoControllerListener listener = this.visibilityListener;
            if (listener != null) {
                // The listener must be a PhotoReviewActivity or this cast throws. Fullscreen is
                // left only when its gestureHelper is set.
                PhotoReviewActivity activity = (PhotoReviewActivity) listener;
                if (activity.gestureHelper != null) {
                    VideoLayoutHelper.setFullscreen(activity, false);
                }
            }
        }

        // Runs on every touch, even when the controls were already visible, so the 3-second delay
        // always counts from the latest touch.
        this.scheduleHide();
        return super.dispatchTouchEvent(ev);
    }

    public final void scheduleHide() {
        // A single runnable is created and reused. Removing it before posting leaves at most one
        // pending post, so each call restarts the 3000 ms delay.
        if (this.hideTask == null) {
            this.hideTask = new HideRunnable(new SoftReference(this));
        }
        this.removeCallbacks(this.hideTask);
        this.postDelayed(this.hideTask, 3000L);
    }

    /** Drops a pending hide, if any. */
    public final void cancelPending() {
        if (this.hideTask != null) {
            this.removeCallbacks(this.hideTask);
        }
    }

    /**
     * Hides the top controls and, when the listener's activity has its gesture helper, goes back
     * to fullscreen; a later touch shows them again (dispatchTouchEvent).
     */
    public final void hideController() {
        this.findViews();
        if (this.topLayout != null) {
            this.topLayout.setVisibility(GONE);
        }
        if (this.pageDescLayout != null) {
            this.pageDescLayout.setVisibility(GONE);
        }
        if (this.bgTopImage != null) {
            this.bgTopImage.setVisibility(GONE);
        }
        PhotoControllerListener listener = this.visibilityListener;
        if (listener != null) {
            PhotoReviewActivity activity = (PhotoReviewActivity) listener;
            if (activity.gestureHelper != null) {
                VideoLayoutHelper.setFullscreen(activity, true);
            }
        }
    }

    /**
     * Pass null to stop the fullscreen switching; a non-null listener must be a
     * PhotoReviewActivity.
     */
    public void setOnPhotoControllerVisibilityListener(@Nullable PhotoControllerListener listener) {
        this.visibilityListener = listener;
    }

    public PhotoControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, -1);
    }

    static {
        VISIBLE = 0;
    }
}
