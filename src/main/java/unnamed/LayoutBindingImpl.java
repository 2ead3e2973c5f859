/*
 * Data-binding implementation with no bound variables whose only state is a dirty flag guarded by
 * the instance lock. invalidateAll sets it to 1 and requests a rebind, executeBindings resets it
 * to 0, and hasPendingBindings reports it as non-zero. setVariable returns true for any id without
 * storing it. sViewsWithIds gives two view ids the indexes 1 and 2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import q.p.x.v.u.w.ng.R;

public final class LayoutBindingImpl extends LayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mTopIv, 1);
        sViewsWithIds.put(R.id.mRedIv, 2);
    }

    public LayoutBindingImpl(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
