/*
 * Data binding for the cancel-conversion sheet. It exposes the ad container and two buttons and
 * binds no variables.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Cancel-conversion sheet: ad frame, confirm and cancel. */
public class DialogBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Six view ids with slots 1 to 6. The preview, the views text and the bottom Space are found
    // but get no field.
    sViewsWithIds.put(R.id.mPreviewIv, 1);
    sViewsWithIds.put(R.id.mViewsTv, 2);
    sViewsWithIds.put(R.id.mAdFl, 3);
    sViewsWithIds.put(R.id.mBottomMidSp, 4);
    sViewsWithIds.put(R.id.mCancelBt, 5);
    sViewsWithIds.put(R.id.mConfirmTv, 6);
  }

  public long mDirtyFlags;
  public final FrameLayout mAdFl;
  public final AppCompatButton mConfirmTv;
  public final AppCompatButton mCancelBt;

  public DialogBinding(DataBindingComponent bindingComponent, View root, FrameLayout mAdFl, AppCompatButton mConfirmTv, AppCompatButton mCancelBt) {
    // Zero local fields, so onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.mAdFl = mAdFl;
    this.mConfirmTv = mConfirmTv;
    this.mCancelBt = mCancelBt;
  }

  @Override
  public void invalidateAll() {
    // Marks work as pending. requestRebind then leads to executeBindings, which sets the flag back
    // to 0.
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
    // Every id is accepted and ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No bound expressions exist, so a rebind only clears the flag.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
