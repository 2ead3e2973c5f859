/*
 * Tracks one dirty flag for the playlist removal dialog's binding: invalidateAll sets it and asks
 * for a rebind, executeBindings clears it and hasPendingBindings reports it, all under the
 * instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_mxyedia_rxyemove_fxyrom_pxylaylist. */
public class MediaRemoveFromPlaylistDialogBinding extends ChoiceBinding {
  /**
   * Maps each view id in the layout to its index in the binding's view array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mViewsTv, 1);
    sViewsWithIds.put(R.id.fBottomTv, 2);
    sViewsWithIds.put(R.id.mCancelBt, 3);
    sViewsWithIds.put(R.id.mBottomMidSp, 4);
    sViewsWithIds.put(R.id.mDeleteBt, 5);
  }

  public long mDirtyFlags;

  public MediaRemoveFromPlaylistDialogBinding(DataBindingComponent bindingComponent, View root, AppCompatButton mOrderBTv, AppCompatButton mTabTv, TextView fBottomTv) {
    super(bindingComponent, root, mOrderBTv, mTabTv, fBottomTv);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as handled and none is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is watched, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
