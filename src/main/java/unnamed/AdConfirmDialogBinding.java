/*
 * Data-binding class for a dialog layout that holds an ad container plus confirm and cancel
 * buttons. It binds no variables, so its whole binding lifecycle is one dirty flag guarded by the
 * instance lock: invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class AdConfirmDialogBinding extends DialogButtonsBinding {
    /**
     * Maps each layout view id to that view's index in the binding's view array; the static block
     * fills it once, with four entries numbered 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Zero means there is nothing to rebind; invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The flag is set before the rebind is requested, so hasPendingBindings already returns
        // true while the rebind waits to run.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so a field change never forces a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mAdFl, 1);
        sparseIntArray.put(R.id.mMidSp, 2);
        sparseIntArray.put(R.id.mConfirmBt, 3);
        sparseIntArray.put(R.id.mCancelBt, 4);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any variable id, which reports the variable as accepted even though
        // nothing is stored.
        return true;
    }

    public AdConfirmDialogBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ConstraintLayout constraintLayout) {
        super(dataBindingComponent, view, frameLayout, appCompatButton, appCompatButton2, constraintLayout);
    }
}
