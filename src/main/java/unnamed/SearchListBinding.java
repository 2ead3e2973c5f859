/*
 * Concrete binding for a search list screen with a title row, search and red-dot icons, a refresh
 * layout, and a header, recycler and footer. It declares no variables, so its binding state is a
 * single dirty flag. invalidateAll sets that flag and executeBindings clears it, both inside
 * synchronized blocks.
 */
package unnamed;

import app.widget.TouchInterceptRefreshLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import q.p.x.v.u.w.ng.R;

public final class SearchListBinding extends ExploreBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // The static field is assigned before the puts, so every entry lands in the shared array;
        // the eight ids get slots 1 through 8.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mTopLl, 1);
        sViewsWithIds.put(R.id.mTopTitleTv, 2);
        sViewsWithIds.put(R.id.mSearchIv, 3);
        sViewsWithIds.put(R.id.mRedDotIv, 4);
        sViewsWithIds.put(R.id.mSRv, 5);
        sViewsWithIds.put(R.id.mHeaderRl, 6);
        sViewsWithIds.put(R.id.mRv, 7);
        sViewsWithIds.put(R.id.mFooterRl, 8);
    }

    public SearchListBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, ConstraintLayout constraintLayout, RecyclerView recyclerView, TouchInterceptRefreshLayout touchInterceptRefreshLayout, ImageView imageView2) {
        super(dataBindingComponent, view, imageView, constraintLayout, recyclerView, touchInterceptRefreshLayout, imageView2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the lock sees the latest value written by invalidateAll or
            // executeBindings on another thread.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every variable id is reported as handled.
        return true;
    }
}
