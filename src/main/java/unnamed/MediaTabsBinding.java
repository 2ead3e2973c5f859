/*
 * Holds the records tab's views as final fields set once in the constructor; the getters return
 * those same instances under longer names.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.widget.DraggableLayout;
import app.widget.TitleTabLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Records tab: floating player, its thumbnail and holder, the tab strip and the pager. */
public abstract class MediaTabsBinding extends ViewDataBinding {
  public final DraggableLayout fFloat;
  public final ShapeableImageView fThumbnail;
  public final LinearLayout llThumbnail;
  public final TitleTabLayout tl;
  public final ViewPager2 vp;

  public MediaTabsBinding(DataBindingComponent bindingComponent, View root, DraggableLayout fFloat, ShapeableImageView fThumbnail, LinearLayout llThumbnail, TitleTabLayout tl, ViewPager2 vp) {
    // The 0 tells ViewDataBinding that no observable fields are tracked.
    super(bindingComponent, root, 0);
    this.fFloat = fFloat;
    this.fThumbnail = fThumbnail;
    this.llThumbnail = llThumbnail;
    this.tl = tl;
    this.vp = vp;
  }

  /** Also read as {@code floatView}. */
  public DraggableLayout getFloatView() {
    return fFloat;
  }

  /** Also read as {@code thumbnail}. */
  public ShapeableImageView getThumbnail() {
    return fThumbnail;
  }

  /** Also read as {@code rotatingView}. */
  public LinearLayout getRotatingView() {
    // This is the LinearLayout holding the thumbnail, not the image view itself.
    return llThumbnail;
  }

  /** Also read as {@code tabLayout}. */
  public TitleTabLayout getTabLayout() {
    return tl;
  }

  /** Also read as {@code viewPager}. */
  public ViewPager2 getViewPager() {
    return vp;
  }
}
