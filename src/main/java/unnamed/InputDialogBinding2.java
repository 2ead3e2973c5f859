/*
 * Data Binding class built on RenameDialogBinding, over two TextViews and an EditText, that binds
 * no variables. Its whole behavior is a dirty flag that invalidateAll sets before asking for a
 * rebind and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class InputDialogBinding2 extends RenameDialogBinding {
    public long mDirtyFlags;
    /**
     * Static table giving mTitleTv, mInputEt, mCancelBt and mConfirmBt the slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public InputDialogBinding2(DataBindingComponent dataBindingComponent, View view, TextView textView, TextView textView2, EditText editText) {
        super(dataBindingComponent, view, textView, textView2, editText);
    }

    static {
        sViewsWithIds.put(R.id.mTitleTv, 1);
        sViewsWithIds.put(R.id.mInputEt, 2);
        sViewsWithIds.put(R.id.mCancelBt, 3);
        sViewsWithIds.put(R.id.mConfirmBt, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Accepts every variable id and ignores the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind after the flag is set schedules the executeBindings that clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
