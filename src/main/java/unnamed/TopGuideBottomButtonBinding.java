/*
 * Concrete binding built on GuideButtonBindingBase, with the same four-entry id table as
 * BottomButtonGuideBindingImpl: a top, left and right guideline plus a bottom button, and only the
 * button is passed to the superclass. A single dirty flag is set by invalidateAll and cleared by
 * executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class TopGuideBottomButtonBinding extends GuideButtonBindingBase {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mTopGl,1);
        sViewsWithIds.put(R.id.mLeftGl,2);
        sViewsWithIds.put(R.id.mRightGl,3);
        sViewsWithIds.put(R.id.mBottomBt,4);
  }

  public TopGuideBottomButtonBinding(DataBindingComponent bC,View r,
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
    requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId) {
        return false;
}

@Override
public final boolean setVariable(int variableId,  Object variable) {
        // Ignores the variable and returns true for any id.
        return true;
}

}
