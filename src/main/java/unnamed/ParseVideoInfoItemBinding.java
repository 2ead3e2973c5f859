/*
 * Item binding with no variables that keeps only its root ConstraintLayout. The other ids in the
 * table get slots but no fields, and binding work reduces to setting and clearing a dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xitem_pxyarse_vxyideo_ixynfo. */
public class ParseVideoInfoItemBinding extends ViewDataBinding {
  /**
   * Slots 1 to 4 for mTitleLl, mPreviewIv, mViewsTv and fRv.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTitleLl, 1);
    sViewsWithIds.put(R.id.mPreviewIv, 2);
    sViewsWithIds.put(R.id.mViewsTv, 3);
    sViewsWithIds.put(R.id.fRv, 4);
  }

  /**
   * Guarded by this object's lock in every method that touches it.
   */
  public long mDirtyFlags;
  public final ConstraintLayout rootLayout;

  public ParseVideoInfoItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // The flag is set first, so a pending rebind is reported from the moment it is requested.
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
    // Never reports a change, as no field is observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole rebind.
      mDirtyFlags = 0L;
    }
  }
}
