/*
 * Binding layered on ItemInfoBinding: every view goes to the parent constructor, and this class
 * keeps the root ConstraintLayout once more under its own name. Its dirty flag only tracks a
 * pending rebind, as executeBindings writes nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import app.widget.CircleProgressView;
import com.google.android.material.imageview.ShapeableImageView;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_pxylay_vxyideos_axyuto_nxyext. */
public class PlayVideosAutoNextDialogBinding extends ItemInfoBinding {
  /**
   * Twelve ids in slots 1 to 12; several, such as mNextBt and mReplayBt, are not among the
   * constructor's parameters.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mDisclaimerLl, 1);
    sViewsWithIds.put(R.id.mBackIv, 2);
    sViewsWithIds.put(R.id.fBottomGl, 3);
    sViewsWithIds.put(R.id.fMiddleGl, 4);
    sViewsWithIds.put(R.id.kTop2Gl, 5);
    sViewsWithIds.put(R.id.mViewsTv, 6);
    sViewsWithIds.put(R.id.mThumbnailIv, 7);
    sViewsWithIds.put(R.id.fNextIv, 8);
    sViewsWithIds.put(R.id.mBarPb, 9);
    sViewsWithIds.put(R.id.fBottomTv, 10);
    sViewsWithIds.put(R.id.mNextBt, 11);
    sViewsWithIds.put(R.id.mReplayBt, 12);
  }

  /**
   * Guarded by this object's lock in each method below.
   */
  public long mDirtyFlags;
  /**
   * The same object passed to the parent as rootView.
   */
  public final ConstraintLayout rootLayout;

  public PlayVideosAutoNextDialogBinding(DataBindingComponent bindingComponent, View root, ImageView mPreviewIv, ImageView fNextIv, Guideline fMiddleGl, TextView fBottomTv, TextView fPositionTv, TextView fDurationTv, Guideline kTop2Gl, CircleProgressView mBarPb, ConstraintLayout rootView, ShapeableImageView fModeIv, Guideline fBottomGl, LinearLayout mDisclaimerLl) {
    // Argument order must match the parent's parameter list exactly; several arguments share a
    // type, so a swap would still compile.
    super(bindingComponent, root, mPreviewIv, fNextIv, fMiddleGl, fBottomTv, fPositionTv, fDurationTv, kTop2Gl, mBarPb, rootView, fModeIv, fBottomGl, mDisclaimerLl);
    this.rootLayout = rootView;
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
    // Accepts any variable id and keeps nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field exists to report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
