/*
 * Holds seventeen view references and a twenty-entry id table. It binds no variables, so its whole
 * rebind cycle is a dirty flag: invalidateAll raises it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it. Each of these runs under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.widget.TitleTabLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import q.p.x.v.u.w.ng.R;

/** Audio tab: mini player bar, permission panel, tabs and pager. */
public class FragmentBinding extends ViewDataBinding {
  /**
   * Shared by all instances and filled once when the class loads. Indices run 1 to 20, so 0 is
   * never assigned here. The fBottomGl guideline is indexed, although no Guideline field exists.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mContentCl, 1);
    sViewsWithIds.put(R.id.mTabTl, 2);
    sViewsWithIds.put(R.id.mSortIv, 3);
    sViewsWithIds.put(R.id.mViewPager, 4);
    sViewsWithIds.put(R.id.mBarCl, 5);
    sViewsWithIds.put(R.id.mBarThumbnailLl, 6);
    sViewsWithIds.put(R.id.mBarThumbnailIv, 7);
    sViewsWithIds.put(R.id.mBarPlayIv, 8);
    sViewsWithIds.put(R.id.mBarPauseIv, 9);
    sViewsWithIds.put(R.id.mBarPb, 10);
    sViewsWithIds.put(R.id.mBarNextIv, 11);
    sViewsWithIds.put(R.id.mBarPlaylistIv, 12);
    sViewsWithIds.put(R.id.mBarTitleTv, 13);
    sViewsWithIds.put(R.id.mContentGp, 14);
    sViewsWithIds.put(R.id.fBottomGl, 15);
    sViewsWithIds.put(R.id.mPreviewIv, 16);
    sViewsWithIds.put(R.id.kDesTv, 17);
    sViewsWithIds.put(R.id.mPerGrantBt, 18);
    sViewsWithIds.put(R.id.mPerGp, 19);
    sViewsWithIds.put(R.id.fModeIv, 20);
  }

  /**
   * The field is public, but every method in this class touches it only while holding this
   * object's lock. 1 means a rebind is pending, 0 means none is.
   */
  public long mDirtyFlags;
  public final ConstraintLayout barLayout;
  public final ImageView pauseButton;
  public final ImageView playlistButton;
  public final CircularProgressIndicator progressBar;
  public final ImageView nextButton;
  public final ImageView playButton;
  public final ShapeableImageView thumbnailView;
  public final LinearLayout thumbnailLayout;
  public final TextView titleView;
  public final ImageView spinnerImage;
  public final TextView permDescView;
  public final Group permissionLayout;
  public final Button grantButton;
  public final ConstraintLayout contentLayout;
  public final ImageView sortButton;
  public final TitleTabLayout tabLayout;
  public final ViewPager2 viewPager;

  /**
   * Arguments are positional and many share a type (six are ImageView). Swapping two of the same
   * type compiles and puts the wrong view in a field.
   */
  public FragmentBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout barLayout, ImageView pauseButton, ImageView playlistButton, CircularProgressIndicator progressBar, ImageView nextButton, ImageView playButton, ShapeableImageView thumbnailView, LinearLayout thumbnailLayout, TextView titleView, ImageView spinnerImage, TextView permDescView, Group permissionLayout, Button grantButton, ConstraintLayout contentLayout, ImageView sortButton, TitleTabLayout tabLayout, ViewPager2 viewPager) {
    // 0 observable fields, so no field listener is registered.
    super(bindingComponent, root, 0);
    this.barLayout = barLayout;
    this.pauseButton = pauseButton;
    this.playlistButton = playlistButton;
    this.progressBar = progressBar;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.thumbnailView = thumbnailView;
    this.thumbnailLayout = thumbnailLayout;
    this.titleView = titleView;
    this.spinnerImage = spinnerImage;
    this.permDescView = permDescView;
    this.permissionLayout = permissionLayout;
    this.grantButton = grantButton;
    this.contentLayout = contentLayout;
    this.sortButton = sortButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A plain long write is not atomic in Java, so the lock keeps hasPendingBindings from
      // reading a torn value.
      mDirtyFlags = 1L;
    }
    // Called after the lock is released, so the rebind request never runs while this object is
    // held.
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
    // Returns true for every id but stores nothing, so binding a variable has no effect on the
    // views.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flag; no view is updated here.
      mDirtyFlags = 0L;
    }
  }
}
