/*
 * Keeps the views of the video tab in final fields set once by the constructor, which tells the
 * superclass there are no observable fields to watch. Its getters return those views again under
 * other names for callers. getContentView and getRootLayout both return mRootCl, so either name
 * reaches the same layout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;
import app.widget.TitleTabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Video tab: loading icon, permission text, group and button, root, sort icon, tab strip and pager. */
public abstract class VideoListBinding extends ViewDataBinding {
  public final ImageView mLoadingIv;
  public final TextView mPerDesTv;
  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so the permission
   * prompt can be shown or hidden as one.
   */
  public final Group mPerGp;
  public final Button mPerGrantBt;
  public final ConstraintLayout mRootCl;
  public final ImageView mSortIv;
  public final TitleTabLayout mTabTl;
  public final ViewPager2 mViewPager;

  /**
   * Arguments are stored in the order given. A caller that swaps two views of the same type, such
   * as the two images, swaps their roles.
   */
  public VideoListBinding(DataBindingComponent bindingComponent, View root, ImageView mLoadingIv, TextView mPerDesTv, Group mPerGp, Button mPerGrantBt, ConstraintLayout mRootCl, ImageView mSortIv, TitleTabLayout mTabTl, ViewPager2 mViewPager) {
    super(bindingComponent, root, 0);
    this.mLoadingIv = mLoadingIv;
    this.mPerDesTv = mPerDesTv;
    this.mPerGp = mPerGp;
    this.mPerGrantBt = mPerGrantBt;
    this.mRootCl = mRootCl;
    this.mSortIv = mSortIv;
    this.mTabTl = mTabTl;
    this.mViewPager = mViewPager;
  }

  /** Also read as {@code loadingIcon}. */
  public ImageView getLoadingIcon() {
    return mLoadingIv;
  }

  /** Also read as {@code permissionLayout}. */
  public Group getPermissionLayout() {
    return mPerGp;
  }

  /** Also read as {@code grantButton}. */
  public Button getGrantButton() {
    return mPerGrantBt;
  }

  /** Also read as {@code contentView}. */
  public ConstraintLayout getContentView() {
    return mRootCl;
  }

  /** Also read as {@code rootLayout}. */
  public ConstraintLayout getRootLayout() {
    return mRootCl;
  }

  /** Also read as {@code spinnerView}. */
  public ImageView getSpinnerView() {
    // The spinner name leads to the sort image, mSortIv; this binding has no separate spinner
    // view.
    return mSortIv;
  }

  /** Also read as {@code tabLayout}. */
  public TitleTabLayout getTabLayout() {
    return mTabTl;
  }
}
