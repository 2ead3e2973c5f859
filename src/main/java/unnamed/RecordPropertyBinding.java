/*
 * Holds the views of the record properties dialog as public final fields for a caller to fill in.
 * It implements the data-binding hooks with no variables: invalidateAll sets the one dirty bit and
 * requests a rebind, executeBindings only clears that bit, and hasPendingBindings reports whether
 * it is set. mDirtyFlags is touched only under the binding's own lock, which keeps the flag
 * consistent across threads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;
import q.p.x.v.u.w.ng.R;

/** Record properties dialog. */
public class RecordPropertyBinding extends ViewDataBinding {
  /**
   * Maps each view id of the layout to a slot number from 1 to 16. The constructor gets its views
   * as arguments and does not read this map.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fBottomGl, 1);
    sViewsWithIds.put(R.id.fMiddleGl, 2);
    sViewsWithIds.put(R.id.kTop2Gl, 3);
    sViewsWithIds.put(R.id.mNameTv, 4);
    sViewsWithIds.put(R.id.mPathTv, 5);
    sViewsWithIds.put(R.id.mTimeTv, 6);
    sViewsWithIds.put(R.id.mDisclaimerLl, 7);
    sViewsWithIds.put(R.id.mResolutionTv, 8);
    sViewsWithIds.put(R.id.mSizeTv, 9);
    sViewsWithIds.put(R.id.mDurationLl, 10);
    sViewsWithIds.put(R.id.fDurationTv, 11);
    sViewsWithIds.put(R.id.mFormatTv, 12);
    sViewsWithIds.put(R.id.mWebLl, 13);
    sViewsWithIds.put(R.id.mPreviewIv, 14);
    sViewsWithIds.put(R.id.mWebTv, 15);
    sViewsWithIds.put(R.id.mConfirmBt, 16);
  }

  /**
   * The value 1 means a rebind is pending and 0 means none. No other bit is ever set here.
   */
  public long mDirtyFlags;
  public final TextView confirmButton;
  public final LinearLayout durationLayout;
  public final TextView durationText;
  public final TextView typeText;
  public final TextView nameText;
  public final TextView pathText;
  public final LinearLayout resolutionLayout;
  public final TextView resolutionText;
  public final TextView sizeText;
  public final TextView timeText;
  public final ShapeableImageView iconView;
  public final LinearLayout webSourceLayout;
  public final TextView webSourceText;

  public RecordPropertyBinding(DataBindingComponent bindingComponent, View root, TextView confirmButton, LinearLayout durationLayout, TextView durationText, TextView typeText, TextView nameText, TextView pathText, LinearLayout resolutionLayout, TextView resolutionText, TextView sizeText, TextView timeText, ShapeableImageView iconView, LinearLayout webSourceLayout, TextView webSourceText) {
    // 0 is the count of observable local fields, so this binding registers nothing to watch.
    super(bindingComponent, root, 0);
    this.confirmButton = confirmButton;
    this.durationLayout = durationLayout;
    this.durationText = durationText;
    this.typeText = typeText;
    this.nameText = nameText;
    this.pathText = pathText;
    this.resolutionLayout = resolutionLayout;
    this.resolutionText = resolutionText;
    this.sizeText = sizeText;
    this.timeText = timeText;
    this.iconView = iconView;
    this.webSourceLayout = webSourceLayout;
    this.webSourceText = webSourceText;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // requestRebind schedules executeBindings, which clears the bit just set. Between the two
    // calls, hasPendingBindings returns true.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  /**
   * Reports every variable id as accepted but stores nothing, so setting a variable on this
   * binding has no effect.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  /**
   * No field is observed, so a change never triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There is nothing to bind, so running the bindings only marks them as done.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
