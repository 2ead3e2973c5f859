/*
 * Finds the media-pick screen's back button, tabs, pager and progress bar in an inflated root and
 * keeps them as fields. The public constructor runs mapBindings over the root, and the private one
 * casts the found views out of the returned array by index. A dirty flag, set by invalidateAll and
 * cleared by executeBindings, tells hasPendingBindings whether a pass is still due.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.widget.TitleTabLayout;
import q.p.x.v.u.w.ng.R;

/** Media pick screen: back, tabs, pager and loading. */
public class ActivityBinding extends ViewDataBinding {
  /**
   * Maps each layout view id to its slot in the views array; no field reads slot 0, so the fields
   * start at 1.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mBackIv, 1);
    sViewsWithIds.put(R.id.mTabTl, 2);
    sViewsWithIds.put(R.id.mViewPager, 3);
    sViewsWithIds.put(R.id.mLoadingPb, 4);
  }

  public long mDirtyFlags;
  public final ImageView backButton;
  public final TitleTabLayout tabLayout;
  public final ViewPager2 viewPager;
  public final ProgressBar loadingView;

  public ActivityBinding(View root, DataBindingComponent bindingComponent) {
    // The count 5 must be one more than the highest index in sViewsWithIds (4), or reading
    // views[4] would go past the array's end.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, 0);
    this.backButton = (ImageView) views[1];
    this.tabLayout = (TitleTabLayout) views[2];
    this.viewPager = (ViewPager2) views[3];
    this.loadingView = (ProgressBar) views[4];
    this.mDirtyFlags = -1L;
    // Clears the root's plain tag, then setRootTag attaches this binding to the root under its own
    // key.
    root.setTag(null);
    setRootTag(root);
    // Sets the flag and requests a pass at once, so hasPendingBindings is true until the first
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is a long written under the instance lock, the same lock hasPendingBindings and
    // executeBindings take, so no reader sees a half-written value.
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
    // With no observable fields, no change can ever mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No variables are bound; the pass only clears the flag, after which hasPendingBindings
    // returns false.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
