/*
 * Binds a dialog layout with share and stop rows and no variables, tracking only whether a rebind
 * is pending, under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class ShareStopBinding extends AudioControlDialogBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Only two of the three constructor layouts get slots; mT has no id entry here.
        sViewsWithIds.put(R.id.mShareLl, 1);
        sViewsWithIds.put(R.id.mStopLl, 2);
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * The superclass receives the share and stop layouts first and mT last, a reordering of these
     * arguments, so its own parameter order decides which field each layout fills.
     */
    public ShareStopBinding(DataBindingComponent bindingComponent, View root, android.widget.LinearLayout mT, android.widget.LinearLayout mShareLlParam, android.widget.LinearLayout mStopLlParam) {
        super(bindingComponent, root, mShareLlParam, mStopLlParam, mT);
    }
}
