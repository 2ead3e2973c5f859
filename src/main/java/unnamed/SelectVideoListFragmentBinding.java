/*
 * Holds the views of the video-selection list page and hands the list and refresh views to
 * ListBinding. It has no data variables, so its binding hooks only track one dirty bit under the
 * binding's lock: invalidateAll sets the bit and requests a rebind, and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.TouchInterceptRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xfragment_sxyelect_vxyideo_lxyist. */
public class SelectVideoListFragmentBinding extends ListBinding {
  /**
   * Maps four id-bearing views to slots 1 to 4. The constructor receives its views directly and
   * does not read this map.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mControllerCl, 1);
    sViewsWithIds.put(R.id.mHeaderRl, 2);
    sViewsWithIds.put(R.id.fRv, 3);
    sViewsWithIds.put(R.id.mFooterRl, 4);
  }

  public long mDirtyFlags;
  public final ConstraintLayout rootLayout;

  public SelectVideoListFragmentBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootView, RecyclerView fRv, TouchInterceptRefreshLayout mControllerCl) {
    // The same root view goes to the base class and to rootLayout, so both names refer to one
    // ConstraintLayout.
    super(bindingComponent, root, rootView, fRv, mControllerCl);
    this.rootLayout = rootView;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Schedules executeBindings, which sets the bit back to 0.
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
    // Accepts any variable id without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field exists, so false is returned for every change.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The only work is marking that no binding is pending.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
