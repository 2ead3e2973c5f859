/*
 * Binds the second exit dialog. The ad frame, the button and the root layout go up to the parent
 * binding, and this class keeps the root again as rootLayout. It runs the same dirty-flag cycle as
 * the other bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_axypp_exyxit_txywo. */
public class AppExitTwoDialogBinding extends FrameButtonLayoutBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mAdFl, 1);
    sViewsWithIds.put(R.id.mConfirmBt, 2);
  }

  public long mDirtyFlags;
  public final ConstraintLayout rootLayout;

  public AppExitTwoDialogBinding(DataBindingComponent bindingComponent, View root, FrameLayout mAdFl, AppCompatButton mOrderBTv, ConstraintLayout rootView) {
    // The views are passed up unchanged, so the parent's fields and rootLayout refer to the same
    // objects.
    super(bindingComponent, root, mAdFl, mOrderBTv, rootView);
    this.rootLayout = rootView;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Set under the instance lock shared with hasPendingBindings and executeBindings, then a
      // pass is requested.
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
    // No observable fields exist, so nothing marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Binds nothing; only clears the flag so hasPendingBindings turns false.
      mDirtyFlags = 0L;
    }
  }
}
