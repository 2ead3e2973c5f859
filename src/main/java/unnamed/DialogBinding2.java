/*
 * Variable-free binding for a layout with title, description, cancel and delete views; its only
 * state is a dirty flag that invalidateAll sets and executeBindings clears, and no view is updated
 * during binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class DialogBinding2 extends PlaylistDeleteTipsBinding {

  /**
   * Four view IDs map to slots 1 to 4; slot 0 is left unassigned here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTitleTv, 1);
    sViewsWithIds.put(R.id.mDesTv, 2);
    sViewsWithIds.put(R.id.mCancelTv, 3);
    sViewsWithIds.put(R.id.mDeleteTv, 4);
  }

  /**
   * Holds 1 after invalidateAll and 0 after executeBindings, and every access in this class is
   * guarded by the instance lock.
   */
  public long mDirtyFlags;

  public DialogBinding2(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull AppCompatButton mCancelTv, @NonNull AppCompatButton mDeleteTv,
      @NonNull TextView mDesTv) {
    super(bindingComponent, root, mCancelTv, mDeleteTv, mDesTv);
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
    // Any variable id returns true, even though nothing is stored.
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
