/*
 * Finds the network-stream screen's six views in an inflated root and keeps them as final fields
 * named after their layout ids. The public constructor passes the root and the id table to
 * mapBindings, and the private one casts each found view out of the returned array by index. A
 * dirty flag set by invalidateAll and cleared by executeBindings tells hasPendingBindings whether
 * a binding pass is due.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Network stream screen: back, URL input, paste, clear, play and the ad frame. */
public class ActivityNetStreamBinding extends ViewDataBinding {
  /**
   * Layout ids map to the array slots the fields read, 1 through 6; slot 0 is never read by a
   * field.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mBackIv, 1);
    sViewsWithIds.put(R.id.mInputEt, 2);
    sViewsWithIds.put(R.id.mPasteTv, 3);
    sViewsWithIds.put(R.id.mClearTv, 4);
    sViewsWithIds.put(R.id.mPlayBt, 5);
    sViewsWithIds.put(R.id.mAdFl, 6);
  }

  public long mDirtyFlags;
  public final ImageView mBackIv;
  public final EditText mInputEt;
  public final TextView mPasteTv;
  public final TextView mClearTv;
  public final AppCompatButton mPlayBt;
  public final FrameLayout mAdFl;

  public ActivityNetStreamBinding(View root, DataBindingComponent bindingComponent) {
    // The size 7 must be one more than the highest slot, 6, or the cast of views[6] for the ad
    // frame would run past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityNetStreamBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, 0);
    this.mBackIv = (ImageView) views[1];
    this.mInputEt = (EditText) views[2];
    this.mPasteTv = (TextView) views[3];
    this.mClearTv = (TextView) views[4];
    this.mPlayBt = (AppCompatButton) views[5];
    this.mAdFl = (FrameLayout) views[6];
    this.mDirtyFlags = -1L;
    // Clears the root's plain tag; setRootTag then attaches this binding to the root under its own
    // key.
    root.setTag(null);
    setRootTag(root);
    // The flag is set and a pass requested at construction, so hasPendingBindings is true until
    // executeBindings first runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Written under the instance lock shared with hasPendingBindings and executeBindings, so the
    // long flag is never seen half-updated.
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
    // No observable fields exist, so this never marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No variables to bind; the pass only clears the flag.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
