/*
 * Binding for the disclaimer tips dialog. Its single button is passed up to SingleButtonBinding2,
 * and this class only tracks a dirty flag, with no variables bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_dxyisclaimer_txyips. */
public class DisclaimerTipsDialogBinding extends SingleButtonBinding2 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The three guidelines and the bottom button get slots 1 to 4.
    sViewsWithIds.put(R.id.fBottomGl, 1);
    sViewsWithIds.put(R.id.fMiddleGl, 2);
    sViewsWithIds.put(R.id.kTop2Gl, 3);
    sViewsWithIds.put(R.id.mBottomBt, 4);
  }

  public long mDirtyFlags;

  public DisclaimerTipsDialogBinding(DataBindingComponent bindingComponent, View root, Button mAllowBt) {
    super(bindingComponent, root, mAllowBt);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Stays pending until executeBindings resets it; requestRebind schedules that pass.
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
    // All variable ids are accepted and ignored.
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
