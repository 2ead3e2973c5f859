/*
 * Binds a dialog layout's views for the data-binding library. It passes the preview image up to
 * SingleImageBinding and keeps its own dirty flag: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and nothing is bound in between.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_sxyimple_lxyoading_txywo. */
public class SimpleLoadingTwoDialogBinding extends SingleImageBinding {
  /**
   * Indices 1 to 3 for the guideline, controller and preview ids; the table is static, so all
   * instances share it.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fBottomGl, 1);
    sViewsWithIds.put(R.id.mControllerCl, 2);
    sViewsWithIds.put(R.id.mPreviewIv, 3);
  }

  /**
   * Nonzero while a rebind is pending; set and cleared under this object's monitor.
   */
  public long mDirtyFlags;

  public SimpleLoadingTwoDialogBinding(DataBindingComponent bindingComponent, View root, ImageView mPreviewIv) {
    super(bindingComponent, root, mPreviewIv);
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
