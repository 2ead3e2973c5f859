/*
 * A data binding for the query-failed dialog that binds no variables, so its dirty flag is its
 * only state. invalidateAll sets the flag and executeBindings clears it without changing any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_qxyuery_fxyailed. */
public class QueryFailedDialogBinding extends ViewDataBinding {
  /**
   * Static id table, filled once when the class loads; it maps the six ids to the indices 1 to 6.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mPreviewIv, 1);
    sViewsWithIds.put(R.id.mViewsTv, 2);
    sViewsWithIds.put(R.id.mAdFl, 3);
    sViewsWithIds.put(R.id.mBottomMidSp, 4);
    sViewsWithIds.put(R.id.mOrderBTv, 5);
    sViewsWithIds.put(R.id.mTabTv, 6);
  }

  /**
   * Read and written only under this object's lock.
   */
  public long mDirtyFlags;
  public final FrameLayout mAdFl;
  public final AppCompatButton mOrderBTv;
  public final AppCompatButton mTabTv;

  public QueryFailedDialogBinding(DataBindingComponent bindingComponent, View root, FrameLayout mAdFl, AppCompatButton mOrderBTv, AppCompatButton mTabTv) {
    super(bindingComponent, root, 0);
    this.mAdFl = mAdFl;
    this.mOrderBTv = mOrderBTv;
    this.mTabTv = mTabTv;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // The flag is set before requestRebind, so hasPendingBindings already reports true when the
    // rebind is scheduled.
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
    // Returns true for every id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field exists, so changes never mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
