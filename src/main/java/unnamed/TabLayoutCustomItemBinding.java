/*
 * Binding for a tab label layout. Unlike the other bindings, the constructor takes the
 * observable-field count from its caller instead of passing 0. onFieldChange still reports no
 * change for any field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xitem_txyab_lxyayout_cxyustom. */
public class TabLayoutCustomItemBinding extends ViewDataBinding {
  /**
   * One entry: the tab text view id at index 1.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTabTv, 1);
  }

  /**
   * Set to 1 by invalidateAll and cleared by executeBindings; hasPendingBindings is true only
   * between the two.
   */
  public long mDirtyFlags;

  public TabLayoutCustomItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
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
      mDirtyFlags = 0L;
    }
  }
}
