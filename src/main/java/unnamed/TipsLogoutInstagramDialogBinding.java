/*
 * Binding class for a dialog layout that keeps direct fields for three of its views, one image and
 * two buttons, and binds no data. It passes 0 to the base class as its count of observed local
 * fields, so onFieldChange has nothing to react to and always returns false. executeBindings only
 * clears mDirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_txyips_lxyogout_ixynstagram. */
public class TipsLogoutInstagramDialogBinding extends ViewDataBinding {
  /**
   * Maps eight view ids to indices 1 through 8 of a views array; the constructor here does not use
   * it.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fBottomGl, 1);
    sViewsWithIds.put(R.id.fMiddleGl, 2);
    sViewsWithIds.put(R.id.mPreviewIv, 3);
    sViewsWithIds.put(R.id.mViewsTv, 4);
    sViewsWithIds.put(R.id.fBottomTv, 5);
    sViewsWithIds.put(R.id.kTop2Gl, 6);
    sViewsWithIds.put(R.id.mOrderBTv, 7);
    sViewsWithIds.put(R.id.mTabTv, 8);
  }

  public long mDirtyFlags;
  public final ImageView mPreviewIv;
  public final AppCompatButton mTabTv;
  public final AppCompatButton mOrderBTv;

  /**
   * The views are not looked up here, so callers must pass them in, and mDirtyFlags stays 0 until
   * invalidateAll is called, so at first no rebind is pending.
   */
  public TipsLogoutInstagramDialogBinding(DataBindingComponent bindingComponent, View root, ImageView mPreviewIv, AppCompatButton mTabTv, AppCompatButton mOrderBTv) {
    super(bindingComponent, root, 0);
    this.mPreviewIv = mPreviewIv;
    this.mTabTv = mTabTv;
    this.mOrderBTv = mOrderBTv;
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
