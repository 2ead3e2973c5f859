/*
 * Builds the launch screen's binding from a root view. mapBindings finds the nine views listed in
 * sViewsWithIds, and the private constructor casts them into the ProgressPanelBinding base. The
 * constructor then tags the root and sets the dirty flag, so a first rebind is pending.
 * executeBindings only clears that flag, since no variable or field is bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xactivity_axypp_lxyaunch. */
public class LaunchActivityBinding extends ProgressPanelBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fTitleTv, 1);
    sViewsWithIds.put(R.id.mRetryBt, 2);
    sViewsWithIds.put(R.id.mDisclaimerLl, 3);
    sViewsWithIds.put(R.id.fModeIv, 4);
    sViewsWithIds.put(R.id.kDesTv, 5);
    sViewsWithIds.put(R.id.mBarPb, 6);
    sViewsWithIds.put(R.id.mDes2Tv, 7);
    sViewsWithIds.put(R.id.mCountTv, 8);
    sViewsWithIds.put(R.id.fBottomTv, 9);
  }

  public long mDirtyFlags;

  public LaunchActivityBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings walks the root and fills a 10-slot array at the indexes sViewsWithIds gives;
    // slot 0 has no entry, so views[1] to views[9] hold the nine mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private LaunchActivityBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Each cast follows the slot number in sViewsWithIds, so a layout view of another type throws
    // ClassCastException here.
    super(bindingComponent, root, (TextView) views[1], (Button) views[2], (LinearLayout) views[3], (ImageView) views[4], (TextView) views[5], (ProgressBar) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9]);
    // -1 marks every bit dirty until the invalidateAll call below narrows it to 1.
    this.mDirtyFlags = -1L;
    root.setTag(null);
    // setRootTag links the root view to this binding, so the binding can be found again from the
    // view.
    setRootTag(root);
    // Requests the first rebind, after which executeBindings clears the flag.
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
