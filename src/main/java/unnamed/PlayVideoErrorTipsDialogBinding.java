/*
 * Binding for a dialog layout with no variables that keeps two views. The id table gives four
 * views slots, and the dirty flag only records a pending rebind, because executeBindings writes
 * nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_pxylay_vxyideo_exyrror_txyips. */
public class PlayVideoErrorTipsDialogBinding extends ViewDataBinding {
  /**
   * Slots 1 to 4; mPreviewIv and mViewsTv have slots but no fields.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mPreviewIv, 1);
    sViewsWithIds.put(R.id.mViewsTv, 2);
    sViewsWithIds.put(R.id.fBottomTv, 3);
    sViewsWithIds.put(R.id.mOrderBTv, 4);
  }

  public long mDirtyFlags;
  public final AppCompatButton mOrderBTv;
  public final TextView fBottomTv;

  public PlayVideoErrorTipsDialogBinding(DataBindingComponent bindingComponent, View root, AppCompatButton mOrderBTv, TextView fBottomTv) {
    // Zero observed fields, so onFieldChange is never asked about a change.
    super(bindingComponent, root, 0);
    this.mOrderBTv = mOrderBTv;
    this.fBottomTv = fBottomTv;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Set before requestRebind, so a pending rebind is visible at once.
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
    // True for any id, with nothing stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only the flag is reset.
      mDirtyFlags = 0L;
    }
  }
}
