/*
 * Holds the root of a video pick-list row, with no data variables to bind. invalidateAll sets the
 * one dirty bit and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is set. Every access to the bit goes through the binding's own lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xitem_sxyelect_vxyideo_lxyist. */
public class SelectVideoListItemBinding extends ViewDataBinding {
  /**
   * Maps five id-bearing views of the row to slots 1 to 5. The constructor does not read this map,
   * and only the root is kept.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mDesIv, 1);
    sViewsWithIds.put(R.id.mSelectIv, 2);
    sViewsWithIds.put(R.id.mDurationTv, 3);
    sViewsWithIds.put(R.id.mSizeTv, 4);
    sViewsWithIds.put(R.id.mStatusIv, 5);
  }

  public long mDirtyFlags;
  public final ConstraintLayout rootLayout;

  public SelectVideoListItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // The rebind runs executeBindings, which returns the bit to 0.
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
    // Reports every variable as accepted but stores none.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing bound, so this only clears the pending flag.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
