/*
 * Data Binding class over ArrowItemBaseBinding for a layout with two AppCompatButtons and five
 * ImageViews. It binds no variables, so its only state is the dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class RatingDialogBinding extends ArrowItemBaseBinding {
    public long mDirtyFlags;
    /**
     * Records fifteen view ids with slots 1 to 15. The star ids appear in the order 3, 4, 5, 2, 1,
     * so slot numbers do not follow the numbers in the ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public RatingDialogBinding(DataBindingComponent dataBindingComponent, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        // Views go to ArrowItemBaseBinding in the order received: both buttons first, then the
        // five images.
        super(dataBindingComponent, view, appCompatButton, appCompatButton2, imageView, imageView2, imageView3, imageView4, imageView5);
    }

    static {
        sViewsWithIds.put(R.id.mTopGl, 1);
        sViewsWithIds.put(R.id.kDesIv, 2);
        sViewsWithIds.put(R.id.kDesTv, 3);
        sViewsWithIds.put(R.id.mStar3Iv, 4);
        sViewsWithIds.put(R.id.mGap1, 5);
        sViewsWithIds.put(R.id.mStar4Iv, 6);
        sViewsWithIds.put(R.id.mGap2, 7);
        sViewsWithIds.put(R.id.mStar5Iv, 8);
        sViewsWithIds.put(R.id.mGap3, 9);
        sViewsWithIds.put(R.id.mStar2Iv, 10);
        sViewsWithIds.put(R.id.mGap4, 11);
        sViewsWithIds.put(R.id.mStar1Iv, 12);
        sViewsWithIds.put(R.id.mMidSp, 13);
        sViewsWithIds.put(R.id.mConfirmBt, 14);
        sViewsWithIds.put(R.id.mRetryBt, 15);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Any variable id is accepted and nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock makes hasPendingBindings false until the next
            // invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind keeps hasPendingBindings true until the rebind
            // runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
