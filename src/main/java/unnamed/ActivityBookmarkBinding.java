/*
 * Finds the bookmarks screen's eight views in an inflated root and keeps them as final fields. The
 * public constructor hands the root to mapBindings with the id table, and the private one casts
 * each found view out of the array by its index. A single dirty flag records whether a binding
 * pass is pending: invalidateAll sets it and asks for a pass, and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import q.p.x.v.u.w.ng.R;

/** Bookmarks screen: back, title, select-all, edit and exit icons, the list, the empty text and the delete bar. */
public class ActivityBookmarkBinding extends ViewDataBinding {
  /**
   * Each layout id maps to the array slot its field reads; the indexes run 1 to 8 with no gaps.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mBackIv, 1);
    sViewsWithIds.put(R.id.fTitleTv, 2);
    sViewsWithIds.put(R.id.mTopSelectIv, 3);
    sViewsWithIds.put(R.id.mEditIv, 4);
    sViewsWithIds.put(R.id.mExitIv, 5);
    sViewsWithIds.put(R.id.fRv, 6);
    sViewsWithIds.put(R.id.mEmptyTv, 7);
    sViewsWithIds.put(R.id.mDeleteLl, 8);
  }

  public long mDirtyFlags;
  public final ImageView backIcon;
  public final TextView titleText;
  public final ImageView topSelectIcon;
  public final ImageView editIcon;
  public final ImageView exitIcon;
  public final RecyclerView recyclerView;
  public final TextView emptyView;
  public final LinearLayout deleteLayout;

  public ActivityBookmarkBinding(View root, DataBindingComponent bindingComponent) {
    // The array size 9 has to exceed the largest index, 8, so views[8] for the delete bar exists.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityBookmarkBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, 0);
    this.backIcon = (ImageView) views[1];
    this.titleText = (TextView) views[2];
    this.topSelectIcon = (ImageView) views[3];
    this.editIcon = (ImageView) views[4];
    this.exitIcon = (ImageView) views[5];
    this.recyclerView = (RecyclerView) views[6];
    this.emptyView = (TextView) views[7];
    this.deleteLayout = (LinearLayout) views[8];
    // Any nonzero value means a pass is pending; invalidateAll then narrows it to 1.
    this.mDirtyFlags = -1L;
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Taken under the instance lock so the long is never read half-written by hasPendingBindings.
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
    // The layout has no observable fields, so nothing here ever marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, since no variables are bound; afterwards hasPendingBindings returns
    // false.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
