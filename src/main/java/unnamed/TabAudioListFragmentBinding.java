/*
 * Binds a list fragment's layout. The constructor passes the count text, preview image, root,
 * recycler and refresh layout up to RecyclerPanelBinding. This class only adds the dirty flag that
 * the library's rebind cycle reads: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.TouchInterceptRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xfragment_txyab_axyudio_lxyist. */
public class TabAudioListFragmentBinding extends RecyclerPanelBinding {
  /**
   * Seven ids mapped to indices 1 to 7, filled once in the static block and shared by every
   * instance.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mControllerCl, 1);
    sViewsWithIds.put(R.id.mHeaderRl, 2);
    sViewsWithIds.put(R.id.fRv, 3);
    sViewsWithIds.put(R.id.mFooterRl, 4);
    sViewsWithIds.put(R.id.fBottomGl, 5);
    sViewsWithIds.put(R.id.mViewsTv, 6);
    sViewsWithIds.put(R.id.mPreviewIv, 7);
  }

  public long mDirtyFlags;

  public TabAudioListFragmentBinding(DataBindingComponent bindingComponent, View root, TextView mViewsTv, ImageView mPreviewIv, ConstraintLayout rootView, RecyclerView fRv, TouchInterceptRefreshLayout mControllerCl) {
    super(bindingComponent, root, mViewsTv, mPreviewIv, rootView, fRv, mControllerCl);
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
    // Any variable id is accepted and ignored, so the caller sees success but nothing is rebound.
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
