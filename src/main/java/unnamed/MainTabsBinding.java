/*
 * Data binding for a tabbed screen with a view pager and a draggable floating thumbnail that binds
 * no values, so its only state is a dirty flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it, each access taking the instance
 * lock.
 */
package unnamed;

import app.widget.DraggableLayout;
import app.widget.TitleTabLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;

import q.p.x.v.u.w.ng.R;

public final class MainTabsBinding extends MediaTabsBinding {

    /**
     * Static table mapping layout view ids to indices 1 through 7, filled once when the class
     * loads.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mRootCl, 1);
        sViewsWithIds.put(R.id.mTopGl, 2);
        sViewsWithIds.put(R.id.mTabTl, 3);
        sViewsWithIds.put(R.id.mViewPager, 4);
        sViewsWithIds.put(R.id.mFloatFv, 5);
        sViewsWithIds.put(R.id.mFloatThumbnailLl, 6);
        sViewsWithIds.put(R.id.mFloatThumbnailIv, 7);
    }

    public MainTabsBinding(DataBindingComponent component, View rootView, DraggableLayout fFloat, ShapeableImageView fThumbnail, LinearLayout llThumbnail, TitleTabLayout tl, ViewPager2 vp) {
        super(component, rootView, fFloat, fThumbnail, llThumbnail, tl, vp);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The rebind is requested outside the synchronized block, once the flag is already set.
        requestRebind();
        return;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
