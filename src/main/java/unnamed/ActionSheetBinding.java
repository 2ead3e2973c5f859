/*
 * A data binding class for the action sheet with no bound variables: it keeps the three row
 * layouts and tracks only a dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Task action sheet: delete, cancel and open-page rows. */
public class ActionSheetBinding extends ViewDataBinding {
  /**
   * Maps the five view ids to indices 1 to 5; the table is filled once when the class loads.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mViewsTv, 1);
    sViewsWithIds.put(R.id.mPreviewIv, 2);
    sViewsWithIds.put(R.id.mWebLl, 3);
    sViewsWithIds.put(R.id.mDeleteLl, 4);
    sViewsWithIds.put(R.id.mCancelLl, 5);
  }

  public long mDirtyFlags;
  public final LinearLayout deleteRow;
  public final LinearLayout cancelRow;
  public final LinearLayout webRow;

  public ActionSheetBinding(DataBindingComponent bindingComponent, View root, LinearLayout deleteRow, LinearLayout cancelRow, LinearLayout webRow) {
    // The binding has zero observable fields, so onFieldChange has nothing to watch and always
    // returns false.
    super(bindingComponent, root, 0);
    this.deleteRow = deleteRow;
    this.cancelRow = cancelRow;
    this.webRow = webRow;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Flag 1 marks everything dirty until executeBindings clears it; both use the same lock as
      // hasPendingBindings.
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
    // Returns true for any variable id, reporting every variable as accepted while storing none.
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
