/*
 * Data binding for a layout with no binding variables: the static map assigns the back icon to
 * slot 1 and the ad frame to slot 2, the public constructor collects the views into three slots,
 * and the private one passes slots 1 and 2 to ImageFrameBinding. mDirtyFlags is set to 1 by
 * invalidateAll and cleared by executeBindings, which binds nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xactivity_dxyownload_lxyist. */
public class DownloadListActivityBinding extends ImageFrameBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mBackIv, 1);
    sViewsWithIds.put(R.id.mAdFl, 2);
  }

  public long mDirtyFlags;

  public DownloadListActivityBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private DownloadListActivityBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, (ImageView) views[1], (FrameLayout) views[2]);
    this.mDirtyFlags = -1L;
    // The root's tag is cleared before setRootTag stores this binding on it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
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
