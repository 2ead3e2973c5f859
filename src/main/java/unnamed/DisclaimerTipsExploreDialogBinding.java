/*
 * Binding for the explore form of the disclaimer dialog. It is like the plain one but extends
 * SingleButtonBinding and also locates a preview image, a text view and a scroll view. No
 * variables are bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_dxyisclaimer_txyips_exyxplore. */
public class DisclaimerTipsExploreDialogBinding extends SingleButtonBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Seven ids with slots 1 to 7; of these, only the button is passed on, to the parent
    // constructor.
    sViewsWithIds.put(R.id.fBottomGl, 1);
    sViewsWithIds.put(R.id.fMiddleGl, 2);
    sViewsWithIds.put(R.id.kTop2Gl, 3);
    sViewsWithIds.put(R.id.mPreviewIv, 4);
    sViewsWithIds.put(R.id.mViewsTv, 5);
    sViewsWithIds.put(R.id.mSv, 6);
    sViewsWithIds.put(R.id.mBottomBt, 7);
  }

  public long mDirtyFlags;

  public DisclaimerTipsExploreDialogBinding(DataBindingComponent bindingComponent, View root, Button mAllowBt) {
    super(bindingComponent, root, mAllowBt);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The dirty flag is set under this lock, and hasPendingBindings reads it under the same
      // lock.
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
    // Any variable id is reported as set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is applied; the flag is just cleared.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
