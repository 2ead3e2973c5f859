/*
 * Binding for a layout with no variables: the constructor only stores the views it is handed. The
 * dirty flag merely records whether a rebind is pending, because executeBindings has nothing to
 * write into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.TouchInterceptRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import q.p.x.v.u.w.ng.R;

/** All videos page. */
public class PageBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bound-views array, slots 1 to 7 in the order of the puts.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mControllerCl, 1);
    sViewsWithIds.put(R.id.mHeaderRl, 2);
    sViewsWithIds.put(R.id.fRv, 3);
    sViewsWithIds.put(R.id.mFooterRl, 4);
    sViewsWithIds.put(R.id.fBottomGl, 5);
    sViewsWithIds.put(R.id.mEmptyTv, 6);
    sViewsWithIds.put(R.id.mRefreshIv, 7);
  }

  /**
   * Nonzero means a rebind is pending; read and written only inside synchronized(this).
   */
  public long mDirtyFlags;
  public final TextView emptyView;
  public final ImageView refreshIcon;
  public final ConstraintLayout rootLayout;
  public final RecyclerView recyclerView;
  public final TouchInterceptRefreshLayout refreshLayout;

  public PageBinding(DataBindingComponent bindingComponent, View root, TextView emptyView, ImageView refreshIcon, ConstraintLayout rootLayout, RecyclerView recyclerView, TouchInterceptRefreshLayout refreshLayout) {
    // Zero observed fields, matching onFieldChange below, which never reports a change.
    super(bindingComponent, root, 0);
    this.emptyView = emptyView;
    this.refreshIcon = refreshIcon;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Set before requestRebind so hasPendingBindings is already true when the rebind is
      // scheduled.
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
    // Accepts any id and stores nothing, since the layout declares no variables.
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
