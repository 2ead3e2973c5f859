/*
 * Concrete binding whose constructor receives a single ConstraintLayout; it holds no variables,
 * and its dirty flag only tracks whether an invalidateAll has been followed by an executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class MusicItemBinding extends MusicItemBaseBinding {

  /**
   * Five view IDs map to slots 1 to 5, and slot 0 is unused.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mMiddleGl, 1);
    sViewsWithIds.put(R.id.mThumbnailIv, 2);
    sViewsWithIds.put(R.id.mControlIv, 3);
    sViewsWithIds.put(R.id.mTitleTv, 4);
    sViewsWithIds.put(R.id.mArtistTv, 5);
  }

  public long mDirtyFlags;

  public MusicItemBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull ConstraintLayout mFourTv) {
    super(bindingComponent, root, mFourTv);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    // The flag is set before scheduling, so hasPendingBindings already returns true when the
    // rebind runs.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // There are no expressions to evaluate, so clearing the flag is the whole binding pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
