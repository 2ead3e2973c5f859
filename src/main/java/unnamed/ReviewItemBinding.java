/*
 * Holds the image view of the photo page. The data-binding hooks track only one dirty bit:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. All of these access the bit under the binding's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;
import thumbnail.ThumbnailView;

/** Photo page: the image. */
public class ReviewItemBinding extends ViewDataBinding {
  /**
   * Maps the layout's one id-bearing view to slot 1. The constructor gets the view directly and
   * does not read this map.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fModeIv, 1);
  }

  public long mDirtyFlags;
  public final ThumbnailView image;

  public ReviewItemBinding(DataBindingComponent bindingComponent, View root, ThumbnailView image) {
    super(bindingComponent, root, 0);
    this.image = image;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // The rebind it schedules runs executeBindings, which clears the bit again.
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
    // Accepts every variable id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so running the bindings only clears the pending state.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
