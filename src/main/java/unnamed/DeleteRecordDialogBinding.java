/*
 * Data binding for the delete-record dialog that exposes four views as fields and binds no
 * variables. Its dirty flag only schedules and clears empty rebinds.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Record delete dialog: delete, keep, icon and title. */
public class DeleteRecordDialogBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Seven view ids with slots 1 to 7. The buttons, the preview image and the title get fields;
    // the three guidelines are found but not kept.
    sViewsWithIds.put(R.id.fBottomGl, 1);
    sViewsWithIds.put(R.id.fMiddleGl, 2);
    sViewsWithIds.put(R.id.kTop2Gl, 3);
    sViewsWithIds.put(R.id.fTitleTv, 4);
    sViewsWithIds.put(R.id.mPreviewIv, 5);
    sViewsWithIds.put(R.id.mDenyBt, 6);
    sViewsWithIds.put(R.id.mAllowBt, 7);
  }

  public long mDirtyFlags;
  public final TextView allowButton;
  public final TextView denyButton;
  public final ImageView imageView;
  public final TextView titleText;

  public DeleteRecordDialogBinding(DataBindingComponent bindingComponent, View root, TextView allowButton, TextView denyButton, ImageView imageView, TextView titleText) {
    // No local observable fields, so onFieldChange is never asked to react.
    super(bindingComponent, root, 0);
    this.allowButton = allowButton;
    this.denyButton = denyButton;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  public void invalidateAll() {
    // Synchronized with hasPendingBindings and executeBindings, so a flag set from another thread
    // is seen consistently.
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
    // Returns true for any id, so a variable passed in is dropped without an error.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply, so a rebind only resets the flag to zero.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
