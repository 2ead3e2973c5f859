/*
 * Concrete binding for a text-input dialog layout: four view ids are indexed, and the cancel,
 * confirm, input and title views are passed up to InputDialogBindingBase2. The dirty-flag
 * overrides follow one cycle: invalidateAll sets the flag and requests a rebind, and
 * executeBindings, with nothing to bind, sets it back to 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

/**
 * Binding with no variables; rebinding only resets mDirtyFlags.
 */
public final class InputDialogBinding extends InputDialogBindingBase2 {
  /**
   * Slots 1 to 4 hold title, input, cancel and confirm, in that order.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mTitleTv,1);
        sViewsWithIds.put(R.id.mInputEt,2);
        sViewsWithIds.put(R.id.mCancelBt,3);
        sViewsWithIds.put(R.id.mConfirmBt,4);
  }

  /**
   * mCancelBt and mConfirmBt are TextViews. Here they come before mInputEt and mTitleTv, unlike
   * their order in sViewsWithIds.
   */
  public InputDialogBinding(DataBindingComponent bC,View r,
             TextView mCancelBt,  TextView mConfirmBt,  EditText mInputEt, TextView mTitleTv) {
      super(bC,  r,  mCancelBt,   mConfirmBt,   mInputEt,  mTitleTv);
  }

  @Override
public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
}

@Override
public final boolean hasPendingBindings() {
    synchronized(this) {  return mDirtyFlags != 0;
    }
}

@Override
public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Called after the lock is released, so the flag is already 1 when the rebind is scheduled.
    requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId) {
        // Returns false because nothing is observed, so no field change can trigger a rebind.
        return false;
}

@Override
public final boolean setVariable(int variableId,  Object variable) {
        return true;
}

}
