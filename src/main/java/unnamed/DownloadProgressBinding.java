/*
 * Binding that holds just the progress TextView passed to its constructor; it defines no
 * variables, so setVariable accepts any id and executeBindings only clears mDirtyFlags. The
 * three-entry id map is static and shared by all instances.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Link parse progress dialog. */
public class DownloadProgressBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fBottomGl, 1);
    sViewsWithIds.put(R.id.mBarPb, 2);
    sViewsWithIds.put(R.id.mViewsTv, 3);
  }

  public long mDirtyFlags;
  public final TextView progressView;

  public DownloadProgressBinding(DataBindingComponent bindingComponent, View root, TextView progressView) {
    // The constructor never calls invalidateAll, so mDirtyFlags starts at 0 and hasPendingBindings
    // stays false until invalidateAll sets it to 1 and requests a rebind.
    super(bindingComponent, root, 0);
    this.progressView = progressView;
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
