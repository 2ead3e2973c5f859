/*
 * Binds the add-to-playlist dialog layout through ImageListBinding, which keeps the preview image
 * and the list. It binds no variables and observes no fields, so its only state is mDirtyFlags.
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_vxyideo_axydd_pxylaylist. */
public class VideoAddPlaylistDialogBinding extends ImageListBinding {
  /**
   * Maps four view ids of the layout to the indices 1 to 4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mControllerCl, 1);
    sViewsWithIds.put(R.id.mViewsTv, 2);
    sViewsWithIds.put(R.id.mAddIv, 3);
    sViewsWithIds.put(R.id.fRv, 4);
  }

  /**
   * The flag is 1 while a rebind is pending and 0 after executeBindings. Every method here reads
   * or writes it only under the lock on this.
   */
  public long mDirtyFlags;

  public VideoAddPlaylistDialogBinding(DataBindingComponent bindingComponent, View root, ImageView mPreviewIv, RecyclerView fRv) {
    super(bindingComponent, root, mPreviewIv, fRv);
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
