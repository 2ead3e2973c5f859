/*
 * Data Binding class for a layout with two buttons and two text views that binds no variables. Its
 * only state is a dirty flag: invalidateAll sets it and calls requestRebind so the framework later
 * runs executeBindings, which clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class DualButtonBindingImpl extends DualButtonBinding {
    public long mDirtyFlags;
    /**
     * Maps the layout's view ids to slot indices 1 to 4; it is filled once in the static block.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public DualButtonBindingImpl(DataBindingComponent dataBindingComponent, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, TextView textView, TextView textView2) {
        super(dataBindingComponent, view, appCompatButton, appCompatButton2, textView, textView2);
    }

    static {
        sViewsWithIds.put(R.id.mTitleTv, 1);
        sViewsWithIds.put(R.id.mDesTv, 2);
        sViewsWithIds.put(R.id.mCancelTv, 3);
        sViewsWithIds.put(R.id.mDeleteTv, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only marks the binding clean. The lock guards
            // the flag shared with invalidateAll and hasPendingBindings.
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
            // The flag is set before requestRebind, so hasPendingBindings reports true until
            // executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
