/*
 * Binds a layout whose only typed view is a bottom button. Four ids are indexed in sViewsWithIds,
 * three of them guidelines that get no field. The overrides keep one dirty flag that invalidateAll
 * sets to 1 and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class BottomButtonGuideBindingImpl extends BottomButtonGuideBinding {
  /**
   * Slots 1 to 4; mBottomBt, the one view handed to the super constructor, sits at slot 4.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mTopGl,1);
        sViewsWithIds.put(R.id.mLeftGl,2);
        sViewsWithIds.put(R.id.mRightGl,3);
        sViewsWithIds.put(R.id.mBottomBt,4);
  }

  public BottomButtonGuideBindingImpl(DataBindingComponent bC,View r,
             Button mBottomBt) {
      super(bC,  r,  mBottomBt);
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
    // Runs outside the synchronized block, after the flag is already set.
    requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId) {
        return false;
}

@Override
public final boolean setVariable(int variableId,  Object variable) {
        return true;
}

}
