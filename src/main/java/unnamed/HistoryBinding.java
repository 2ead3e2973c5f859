/*
 * Data binding for the history screen with no bound variables. The static table maps three view
 * ids to slots 1 to 3 of the array that mapBindings fills from the root, and the constructor casts
 * those slots to the back, delete and list views. The dirty flag is set on construction and
 * cleared by executeBindings, which binds nothing, so a binding pass only resets the pending
 * state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import q.p.x.v.u.w.ng.R;

/** History screen: back, clear and the list. */
public class HistoryBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mBackIv, 1);
    sViewsWithIds.put(R.id.mDeleteIv, 2);
    sViewsWithIds.put(R.id.fRv, 3);
  }

  public long mDirtyFlags;
  public final ImageView backButton;
  public final ImageView deleteButton;
  public final RecyclerView recyclerView;

  public HistoryBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private HistoryBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, 0);
    this.backButton = (ImageView) views[1];
    this.deleteButton = (ImageView) views[2];
    this.recyclerView = (RecyclerView) views[3];
    this.mDirtyFlags = -1L;
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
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
    // Any variable id is accepted and ignored, and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
