/*
 * Concrete data-binding class for a result screen layout. A static table assigns nine view
 * resource ids to slots 1 to 9, and the constructor forwards the seven typed views to
 * ActivityResultBinding. The ViewDataBinding overrides manage one dirty-flag word: invalidateAll
 * marks the binding dirty and asks for a rebind, executeBindings clears the word, and
 * hasPendingBindings then reports false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

/**
 * Binding with no variables or observed fields, so a rebind does nothing but clear mDirtyFlags.
 */
public final class ActivityResultBindingImpl extends ActivityResultBinding {
  /**
   * Keyed by view resource id, valued by slot index; filled once in the static block and only read
   * afterwards. No entry uses slot 0.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mTopLl,1);
        sViewsWithIds.put(R.id.mBackIv,2);
        sViewsWithIds.put(R.id.mTitleTv,3);
        sViewsWithIds.put(R.id.mSv,4);
        sViewsWithIds.put(R.id.mStatusIv,5);
        sViewsWithIds.put(R.id.mStatusTv,6);
        sViewsWithIds.put(R.id.mPathTv,7);
        sViewsWithIds.put(R.id.mAdFl,8);
        sViewsWithIds.put(R.id.mConfirmBt,9);
  }

  public ActivityResultBindingImpl(DataBindingComponent bC,View r,
             FrameLayout mAdFl,  ImageView mBackIv,  AppCompatButton mConfirmBt,  TextView mPathTv,  ImageView mStatusIv,  TextView mStatusTv, TextView mTitleTv) {
      super(bC,  r,  mAdFl,   mBackIv,   mConfirmBt,   mPathTv,   mStatusIv,   mStatusTv,  mTitleTv);
  }

  @Override
public final void executeBindings() {
    // Every access to mDirtyFlags in this class happens inside synchronized(this), so a flag set
    // by invalidateAll on one thread is seen here on another.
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
    // Called after the lock is released; requestRebind schedules the later executeBindings pass
    // that resets the flag to 0.
    requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
}

@Override
public final boolean setVariable(int variableId,  Object variable) {
        return true;
}

}
