/*
 * Stores a bottom navigation bar, a linear layout and a ViewPager2 as final fields, so a concrete
 * binding exposes a pager screen's navigation and pages without view lookups.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainPagerBaseBinding extends ViewDataBinding {

  @NonNull
  public final BottomNavigationView mAmbBottomNav;

  @NonNull
  public final LinearLayout mActivityOneLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  public MainPagerBaseBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull BottomNavigationView mAmbBottomNav, @NonNull LinearLayout mActivityOneLayout,
      @NonNull ViewPager2 mViewPager) {
    // Passing zero local fields leaves the binding without any observable-field tracking.
    super((Object) bindingComponent, root, 0);
    this.mAmbBottomNav = mAmbBottomNav;
    this.mActivityOneLayout = mActivityOneLayout;
    this.mViewPager = mViewPager;
  }
}
