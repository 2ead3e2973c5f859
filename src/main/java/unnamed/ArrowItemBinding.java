/*
 * Concrete arrow-row binding that carries no variables: a single dirty flag marks a pending
 * rebind, invalidateAll sets it and schedules a rebind, and executeBindings clears it without
 * touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class ArrowItemBinding extends ArrowRowBaseBinding {

  /**
   * Maps eight layout view IDs to slots 1 to 8; no entry uses slot 0.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mLeftGl, 1);
    sViewsWithIds.put(R.id.mRightGl, 2);
    sViewsWithIds.put(R.id.mArrowIv, 3);
    sViewsWithIds.put(R.id.mTitleTv, 4);
    sViewsWithIds.put(R.id.mDesTv, 5);
    sViewsWithIds.put(R.id.mBottomTv, 6);
    sViewsWithIds.put(R.id.mTitle2Tv, 7);
    sViewsWithIds.put(R.id.mDes2Tv, 8);
  }

  /**
   * Only 0 (clean) and 1 (rebind pending) are written here, and each of those writes happens under
   * the instance lock.
   */
  public long mDirtyFlags;

  public ArrowItemBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull ImageView mArrowIv,
      @NonNull AppCompatButton mBottomTv, @NonNull TextView mDes2Tv,
      @NonNull TextView mTitle2Tv) {
    super(bindingComponent, root, mArrowIv, mBottomTv, mDes2Tv, mTitle2Tv);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    // Called after leaving the synchronized block, so the lock is not held while the rebind is
    // scheduled.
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
    // Reports success for any id or value but stores nothing, so callers always see the variable
    // as accepted.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
