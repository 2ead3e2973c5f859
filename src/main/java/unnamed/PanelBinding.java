/*
 * Variable-free binding whose constructor receives only a Button; the instance lock guards a dirty
 * flag that invalidateAll raises and executeBindings lowers, and no view is written during a
 * binding pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class PanelBinding extends PanelBaseBinding {

  /**
   * Seven view IDs map to slots 1 to 7.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTopGl, 1);
    sViewsWithIds.put(R.id.mLeftGl, 2);
    sViewsWithIds.put(R.id.mRightGl, 3);
    sViewsWithIds.put(R.id.mTopIv, 4);
    sViewsWithIds.put(R.id.mTopTv, 5);
    sViewsWithIds.put(R.id.mSv, 6);
    sViewsWithIds.put(R.id.mBottomBt, 7);
  }

  public long mDirtyFlags;

  public PanelBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull Button mBottomBt) {
    super(bindingComponent, root, mBottomBt);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing the value, so setting a variable never signals an
    // unknown id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so field changes never request a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
