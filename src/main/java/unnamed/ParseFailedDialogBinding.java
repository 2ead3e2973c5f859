/*
 * Binding for a dialog layout with no variables: inflate builds it through DataBindingUtil, and
 * the constructor keeps three views. The dirty flag only marks that a rebind is pending, since
 * executeBindings writes nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_pxyarse_fxyailed. */
public class ParseFailedDialogBinding extends ViewDataBinding {
  /**
   * Binding slots 1 to 4 by view id; mPreviewIv has a slot but no field here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mPreviewIv, 1);
    sViewsWithIds.put(R.id.mViewsTv, 2);
    sViewsWithIds.put(R.id.mAdFl, 3);
    sViewsWithIds.put(R.id.mOrderBTv, 4);
  }

  public long mDirtyFlags;
  public final TextView mViewsTv;
  public final FrameLayout mAdFl;
  public final AppCompatButton mOrderBTv;

  public ParseFailedDialogBinding(DataBindingComponent bindingComponent, View root, TextView mViewsTv, FrameLayout mAdFl, AppCompatButton mOrderBTv) {
    super(bindingComponent, root, 0);
    this.mViewsTv = mViewsTv;
    this.mAdFl = mAdFl;
    this.mOrderBTv = mOrderBTv;
  }

  public static ParseFailedDialogBinding inflate(LayoutInflater inflater) {
    // No parent and attachToParent false, so the caller adds the returned root to the dialog
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.xdialog_pxyarse_fxyailed, null, false);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marked dirty before requestRebind so hasPendingBindings turns true at once.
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
    // Any variable id is accepted and ignored; the layout has none.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
