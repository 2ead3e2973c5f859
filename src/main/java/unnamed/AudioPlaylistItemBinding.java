/*
 * Exposes only the root ConstraintLayout of a playlist row. Its child views get binding slots but
 * no fields, and a rebind updates no view.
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
import animation.LoadingIndicatorView;
import com.google.android.material.imageview.ShapeableImageView;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xitem_axyudio_pxylaylist_ixytem. */
public class AudioPlaylistItemBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 6 go to the guideline, thumbnail, control, wave, title and artist views.
    sViewsWithIds.put(R.id.fBottomGl, 1);
    sViewsWithIds.put(R.id.mThumbnailIv, 2);
    sViewsWithIds.put(R.id.mControlIv, 3);
    sViewsWithIds.put(R.id.mWaveIv, 4);
    sViewsWithIds.put(R.id.mTitleTv, 5);
    sViewsWithIds.put(R.id.mArtistTv, 6);
  }

  public long mDirtyFlags;
  public final ConstraintLayout rootLayout;

  public AudioPlaylistItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value counts as dirty, and hasPendingBindings reads the same field under the
      // same lock.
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
    // Every variable is accepted and ignored, so nothing is ever bound.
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
