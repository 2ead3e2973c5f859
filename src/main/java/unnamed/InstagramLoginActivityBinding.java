/*
 * Keeps the log-in page's views and a one-bit dirty flag for data binding. The caller passes in
 * the four views already found, and sViewsWithIds gives each layout view id its slot index.
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it and
 * hasPendingBindings reports it, all under the binding's own lock. No variable or observed field
 * feeds the views, so a rebind changes nothing on screen.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Instagram log-in page: back, title, page progress and the web view holder. */
public class InstagramLoginActivityBinding extends ViewDataBinding {
  /**
   * mTitleLl and mRefreshIv have slots in this map but no field in this class.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTitleLl, 1);
    sViewsWithIds.put(R.id.mTitleTv, 2);
    sViewsWithIds.put(R.id.mBackIv, 3);
    sViewsWithIds.put(R.id.mRefreshIv, 4);
    sViewsWithIds.put(R.id.mContainerFl, 5);
    sViewsWithIds.put(R.id.mProgressPb, 6);
  }

  /**
   * Starts at 0, because this constructor neither sets it nor calls invalidateAll, so
   * hasPendingBindings stays false until invalidateAll runs.
   */
  public long mDirtyFlags;
  public final FrameLayout mContainerFl;
  public final ImageView mBackIv;
  public final ProgressBar mProgressPb;
  public final TextView mTitleTv;

  public InstagramLoginActivityBinding(View root, FrameLayout mContainerFl, ImageView mBackIv, ProgressBar mProgressPb, TextView mTitleTv, DataBindingComponent bindingComponent) {
    super(bindingComponent, root, 0);
    this.mContainerFl = mContainerFl;
    this.mBackIv = mBackIv;
    this.mProgressPb = mProgressPb;
    this.mTitleTv = mTitleTv;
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
    // Returns true for every id without storing the value.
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
