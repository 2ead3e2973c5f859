/*
 * Binds an input dialog layout that has no binding variables: it numbers six views by id and keeps
 * one dirty flag that invalidateAll raises and executeBindings clears, so a rebind request settles
 * with nothing to update. The constructor hands the view references to the superclass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class InputDialogBinding3 extends InputDialogBindingBase {

    /**
     * Maps each view id to its slot, 1 to 6, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
            sViewsWithIds.put(R.id.mTopGl, 1);
            sViewsWithIds.put(R.id.mLeftGl, 2);
            sViewsWithIds.put(R.id.mRightGl, 3);
            sViewsWithIds.put(R.id.mInputEt, 4);
            sViewsWithIds.put(R.id.mCancelBt, 5);
            sViewsWithIds.put(R.id.mConfirmBt, 6);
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

    /**
     * No observable fields are tracked, so a field change never marks the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public InputDialogBinding3(DataBindingComponent bindingComponent, View root, TextView mCancelBtParam, TextView mConfirmBtParam, EditText mInputEtParam) {
        super(bindingComponent, root, mCancelBtParam, mConfirmBtParam, mInputEtParam);
    }
}
