/*
 * Data binding class for a layout with no variables or expressions: sViewsWithIds maps four view
 * ids to indices of the mapped views array, and the base class holds the views. mDirtyFlags only
 * tracks whether a rebind is pending, and executeBindings clears it without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import q.p.x.v.u.w.ng.R;
import timeline.TimelineView;

/** Binding of layout xactivity_vxyideo_cxyut. */
public class TimelineBinding extends CustomViewBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mDisclaimerLl, 1);
    sViewsWithIds.put(R.id.mPreviewIv, 2);
    sViewsWithIds.put(R.id.mViewsTv, 3);
    sViewsWithIds.put(R.id.mDsdView, 4);
  }

  public long mDirtyFlags;

  public TimelineBinding(DataBindingComponent bindingComponent, View root, TimelineView mDsdView) {
    super(bindingComponent, root, mDsdView);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flag is set under the lock before requestRebind, so hasPendingBindings reports true
      // until executeBindings runs.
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
