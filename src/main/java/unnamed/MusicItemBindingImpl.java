/*
 * Concrete binding for a music item layout that hands only its ConstraintLayout to
 * MusicItemBaseBinding while indexing six other view ids. As in the other bindings here,
 * invalidateAll sets a dirty flag and requests a rebind, and executeBindings resets it, with no
 * variables to apply.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class MusicItemBindingImpl extends MusicItemBaseBinding {
  /**
   * Slots 1 to 6; the ConstraintLayout passed to the constructor has no entry here.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mMiddleGl,1);
        sViewsWithIds.put(R.id.mThumbnailIv,2);
        sViewsWithIds.put(R.id.mControlIv,3);
        sViewsWithIds.put(R.id.mWaveIv,4);
        sViewsWithIds.put(R.id.mTitleTv,5);
        sViewsWithIds.put(R.id.mArtistTv,6); }

  public MusicItemBindingImpl(DataBindingComponent bC,
            View r, ConstraintLayout mCl) {
      super(bC,  r,  mCl);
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
        // The variable is not stored; every id gets true.
        return true;
}

}
