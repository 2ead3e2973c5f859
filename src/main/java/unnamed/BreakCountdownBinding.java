/*
 * Has no view fields: the guideline and animation view get slots 1 and 2. A rebind only sets and
 * clears a dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import q.p.x.v.u.w.ng.R;

/** Ad break countdown dialog. */
public class BreakCountdownBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fBottomGl, 1);
    sViewsWithIds.put(R.id.mAnimLv, 2);
  }

  public long mDirtyFlags;

  /**
   * The observable field count comes from the caller here instead of being fixed at 0.
   */
  public BreakCountdownBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole bind, and no view is updated.
      mDirtyFlags = 0L;
    }
  }
}
