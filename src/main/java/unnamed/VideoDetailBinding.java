/*
 * Concrete binding for a video detail layout, built on ItemSettingsBinding. A static table indexes
 * twelve view ids, and the constructor passes nine views to the superclass. The dirty-flag
 * overrides run the same set-then-clear cycle as the other bindings: invalidateAll sets the flag
 * and requests a rebind, and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

/**
 * Binding with no variables; rebinding only clears mDirtyFlags.
 */
public final class VideoDetailBinding extends ItemSettingsBinding {
  /**
   * Slots 1 to 12; mTopDesTv, mContentCl and mDurationLl are indexed here but have no constructor
   * parameter.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mTopDesTv,1);
        sViewsWithIds.put(R.id.mContentCl,2);
        sViewsWithIds.put(R.id.mNameTv,3);
        sViewsWithIds.put(R.id.mPathTv,4);
        sViewsWithIds.put(R.id.mTimeTv,5);
        sViewsWithIds.put(R.id.mResolutionLl,6);
        sViewsWithIds.put(R.id.mResolutionTv,7);
        sViewsWithIds.put(R.id.mSizeTv,8);
        sViewsWithIds.put(R.id.mDurationLl,9);
        sViewsWithIds.put(R.id.mDurationTv,10);
        sViewsWithIds.put(R.id.mFormatTv,11);
        sViewsWithIds.put(R.id.mBottomTv,12);
  }

  /**
   * mBottomTv is an AppCompatButton and is passed first, ahead of the TextViews and the
   * LinearLayout.
   */
  public VideoDetailBinding(DataBindingComponent bC,View r,
             AppCompatButton mBottomTv,  TextView mDurationTv,  TextView mFormatTv,  TextView mNameTv,  TextView mPathTv,  LinearLayout mResolutionLl,  TextView mResolutionTv,  TextView mSizeTv, TextView mTimeTv) {
      super(bC,  r,  mBottomTv,   mDurationTv,   mFormatTv,   mNameTv,   mPathTv,   mResolutionLl,   mResolutionTv,   mSizeTv,  mTimeTv);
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
        // Nothing is observed, so this always returns false.
        return false;
}

@Override
public final boolean setVariable(int variableId,  Object variable) {
        return true;
}

}
