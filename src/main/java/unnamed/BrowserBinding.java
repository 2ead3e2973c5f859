/*
 * Finds its four views through mapBindings and exposes them as fields. It binds no variables, so a
 * rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Info page screen: back, title, page progress and the web view holder. */
public class BrowserBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 4 match the indexes the private constructor reads back from the views array.
    sViewsWithIds.put(R.id.mBackIv, 1);
    sViewsWithIds.put(R.id.fTitleTv, 2);
    sViewsWithIds.put(R.id.mBarPb, 3);
    sViewsWithIds.put(R.id.mAdFl, 4);
  }

  public long mDirtyFlags;
  public final ImageView backButton;
  public final TextView titleView;
  public final ProgressBar progressBar;
  public final FrameLayout webContainer;

  public BrowserBinding(View root, DataBindingComponent bindingComponent) {
    // 5 sizes the array for indexes 0 to 4. mapBindings puts each view whose id is in
    // sViewsWithIds at its slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private BrowserBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, 0);
    this.backButton = (ImageView) views[1];
    this.titleView = (TextView) views[2];
    this.progressBar = (ProgressBar) views[3];
    this.webContainer = (FrameLayout) views[4];
    // Set to all bits first; invalidateAll then narrows it to 1 and schedules the first bind.
    this.mDirtyFlags = -1L;
    // The root's plain tag is cleared before setRootTag records this binding on the root.
    root.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so hasPendingBindings stays true until executeBindings clears the
    // flag.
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
