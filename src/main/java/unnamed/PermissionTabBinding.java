/*
 * Binds a tabbed screen that also carries a permission prompt (image, text, grant button and
 * group) and a loading image, with no binding variables. A static table numbers eleven view ids,
 * and mDirtyFlags is the only state, read and written under the instance lock. invalidateAll sets
 * it and requestRebind schedules a pass; executeBindings then resets it without touching any view.
 */
package unnamed;

import app.widget.TitleTabLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import q.p.x.v.u.w.ng.R;

public final class PermissionTabBinding extends VideoListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Zero means no rebind is pending; invalidateAll stores 1, the only non-zero value the code
     * writes.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.mRootCl, 1);
        sViewsWithIds.put(R.id.mTabTl, 2);
        sViewsWithIds.put(R.id.mSortIv, 3);
        sViewsWithIds.put(R.id.mViewPager, 4);
        sViewsWithIds.put(R.id.mContentGp, 5);
        sViewsWithIds.put(R.id.mTopGl, 6);
        sViewsWithIds.put(R.id.mPerDesIv, 7);
        sViewsWithIds.put(R.id.mPerDesTv, 8);
        sViewsWithIds.put(R.id.mPerGrantBt, 9);
        sViewsWithIds.put(R.id.mPerGp, 10);
        sViewsWithIds.put(R.id.mLoadingIv, 11);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every variable id is accepted and the value discarded, so callers see success even though
     * nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Passes the ten views to the superclass in the order received.
     */
    public PermissionTabBinding(DataBindingComponent bindingComponent, View root, ImageView mLoadingIvParam, TextView mPerDesTvParam, final Group mPerGpParam, final Button mPerGrantBtParam, ConstraintLayout mRootClParam, final ImageView mSortIvParam, final TitleTabLayout mTabTlParam, androidx.viewpager2.widget.ViewPager2 mViewPagerParam) {
        super(bindingComponent, root, mLoadingIvParam, mPerDesTvParam, mPerGpParam, mPerGrantBtParam, mRootClParam, mSortIvParam, mTabTlParam, mViewPagerParam);
    }
}
