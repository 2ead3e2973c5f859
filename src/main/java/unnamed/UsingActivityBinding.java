/*
 * Binding class for a browser screen layout with no data expressions: the public constructor looks
 * up eight views through mapBindings, passes them typed to InputBinding, then marks the binding
 * for a first rebind. Rebinding only clears mDirtyFlags; no view values are set here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.widget.DraggableButton;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xactivity_bxyrowser_uxysing. */
public class UsingActivityBinding extends InputBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mInputEt, 1);
    sViewsWithIds.put(R.id.mAdFl, 2);
    sViewsWithIds.put(R.id.mMenuIv, 3);
    sViewsWithIds.put(R.id.mMiniIv, 4);
    sViewsWithIds.put(R.id.mParseBt, 5);
    sViewsWithIds.put(R.id.mBarPb, 6);
    sViewsWithIds.put(R.id.mTabCountLl, 7);
    sViewsWithIds.put(R.id.fTitleTv, 8);
  }

  public long mDirtyFlags;

  public UsingActivityBinding(View root, DataBindingComponent bindingComponent) {
    // 9 is the size of the views array, slot 0 plus the eight indices in sViewsWithIds; each slot
    // is cast to the type InputBinding expects, so a layout view of another class fails here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private UsingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, (EditText) views[1], (FrameLayout) views[2], (ImageView) views[3], (ImageView) views[4], (DraggableButton) views[5], (ProgressBar) views[6], (LinearLayout) views[7], (TextView) views[8]);
    // -1 marks every flag dirty until invalidateAll below replaces it with 1.
    this.mDirtyFlags = -1L;
    // The root's tag is cleared so that setRootTag can store this binding there.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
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
