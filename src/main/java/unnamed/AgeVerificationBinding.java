/*
 * Holds the age dialog's two buttons, passed in directly rather than found by mapBindings, so the
 * id table is never read here. Flag handling matches the other bindings: invalidateAll sets the
 * flag and requests a pass, and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Age check dialog: confirm and cancel. */
public class AgeVerificationBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fBottomGl, 1);
    sViewsWithIds.put(R.id.fMiddleGl, 2);
    sViewsWithIds.put(R.id.kTop2Gl, 3);
    sViewsWithIds.put(R.id.mCancelBt, 4);
    sViewsWithIds.put(R.id.mConfirmBt, 5);
  }

  public long mDirtyFlags;
  public final TextView confirmButton;
  public final TextView cancelButton;

  public AgeVerificationBinding(DataBindingComponent bindingComponent, View root, TextView confirmButton, TextView cancelButton) {
    // The 0 is the count of observable local fields, so no change listeners are set up.
    super(bindingComponent, root, 0);
    // The constructor never calls invalidateAll, so mDirtyFlags starts at 0 and hasPendingBindings
    // stays false until something invalidates the binding.
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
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
    // With no observable fields, no change marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass binds nothing and only clears the flag.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
