/*
 * Holds the views of a settings screen for the data-binding library, which calls these overrides.
 * The constructor keeps each row's view in a final field. One dirty flag, shared by invalidateAll,
 * hasPendingBindings and executeBindings, drives the library's rebind cycle: invalidateAll sets it
 * and schedules a rebind, and the bind pass clears it. No variables or observable fields are
 * bound, so a rebind changes no view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Settings screen rows. */
public class SettingsBinding extends ViewDataBinding {
  /**
   * Static table from view id to a small index, 1 through 13, filled once when the class loads and
   * shared by every instance.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mRootLl, 1);
    sViewsWithIds.put(R.id.mBackIv, 2);
    sViewsWithIds.put(R.id.kDesTv, 3);
    sViewsWithIds.put(R.id.mDisclaimerLl, 4);
    sViewsWithIds.put(R.id.mTitleTv, 5);
    sViewsWithIds.put(R.id.mFeedbackLl, 6);
    sViewsWithIds.put(R.id.mLogoutInsLl, 7);
    sViewsWithIds.put(R.id.mTermsLl, 8);
    sViewsWithIds.put(R.id.mShareLl, 9);
    sViewsWithIds.put(R.id.mRateUsLl, 10);
    sViewsWithIds.put(R.id.mPrivacyLl, 11);
    sViewsWithIds.put(R.id.fPauseLl, 12);
    sViewsWithIds.put(R.id.fDurationTv, 13);
  }

  /**
   * Pending-bind bits: 1 after invalidateAll, 0 after executeBindings, always read and written
   * under this object's lock in this class.
   */
  public long mDirtyFlags;
  public final ImageView thumbnailView;
  public final LinearLayout thumbnailLayout;
  public final TextView titleText;
  public final LinearLayout titleLayout;
  public final LinearLayout descriptionLayout;
  public final LinearLayout durationLayout;
  public final LinearLayout lengthLayout;
  public final LinearLayout infoLayout;
  public final LinearLayout uiDesDurationLayout;
  public final LinearLayout uiDesLengthLayout;
  public final TextView descriptionText;
  public final TextView durationView;

  public SettingsBinding(DataBindingComponent bindingComponent, View root, ImageView thumbnailView, LinearLayout thumbnailLayout, TextView titleText, LinearLayout titleLayout, LinearLayout descriptionLayout, LinearLayout durationLayout, LinearLayout lengthLayout, LinearLayout infoLayout, LinearLayout uiDesDurationLayout, LinearLayout uiDesLengthLayout, TextView descriptionText, TextView durationView) {
    // A count of zero means no observable fields are tracked, which is why onFieldChange has
    // nothing to react to.
    super(bindingComponent, root, 0);
    this.thumbnailView = thumbnailView;
    this.thumbnailLayout = thumbnailLayout;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.descriptionLayout = descriptionLayout;
    this.durationLayout = durationLayout;
    this.lengthLayout = lengthLayout;
    this.infoLayout = infoLayout;
    this.uiDesDurationLayout = uiDesDurationLayout;
    this.uiDesLengthLayout = uiDesLengthLayout;
    this.descriptionText = descriptionText;
    this.durationView = durationView;
  }

  @Override
  public void invalidateAll() {
    // The flag is set under the same lock that hasPendingBindings and executeBindings use, so a
    // bind pass on another thread sees it whole; requestRebind runs after the lock is released.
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
    // Accepts any variable id and stores nothing, so setting a variable never marks the binding
    // dirty.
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
