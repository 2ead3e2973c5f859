/*
 * Holds six views of a result screen for the data-binding library: an ad container, a preview
 * image, a button, two texts and a mode icon. Each is a final field set in the constructor. A
 * dirty flag, set by invalidateAll and cleared by executeBindings under this object's lock, tells
 * the library whether a rebind is pending; no variables are bound, so a rebind changes no view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xactivity_txyasked_dxyo_rxyesult. */
public class TaskDoResultActivityBinding extends ViewDataBinding {
  /**
   * Nine ids with indices 1 to 9; the disclaimer row and the guideline have an index but no field
   * here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mDisclaimerLl, 1);
    sViewsWithIds.put(R.id.mPreviewIv, 2);
    sViewsWithIds.put(R.id.mViewsTv, 3);
    sViewsWithIds.put(R.id.fModeIv, 4);
    sViewsWithIds.put(R.id.fBottomTv, 5);
    sViewsWithIds.put(R.id.fDurationTv, 6);
    sViewsWithIds.put(R.id.mAdFl, 7);
    sViewsWithIds.put(R.id.fBottomGl, 8);
    sViewsWithIds.put(R.id.mAllowBt, 9);
  }

  public long mDirtyFlags;
  public final FrameLayout mAdFl;
  public final ImageView mPreviewIv;
  public final Button mAllowBt;
  public final TextView fDurationTv;
  public final TextView fBottomTv;
  public final ImageView fModeIv;

  public TaskDoResultActivityBinding(DataBindingComponent bindingComponent, View root, FrameLayout mAdFl, ImageView mPreviewIv, Button mAllowBt, TextView fDurationTv, TextView fBottomTv, ImageView fModeIv) {
    super(bindingComponent, root, 0);
    this.mAdFl = mAdFl;
    this.mPreviewIv = mPreviewIv;
    this.mAllowBt = mAllowBt;
    this.fDurationTv = fDurationTv;
    this.fBottomTv = fBottomTv;
    this.fModeIv = fModeIv;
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
    // Any variable is accepted and dropped.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a field count of 0 there is nothing to observe, so false is returned.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
