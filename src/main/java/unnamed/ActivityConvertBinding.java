/*
 * Keeps the converting screen's five views as final fields handed in by a subclass, and adds
 * getters so each view can also be read under a second name. The fields and getters share one
 * object, so a change made through either name shows through both.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Converting screen: ad frame, animation, progress, tips and title. */
public abstract class ActivityConvertBinding extends ViewDataBinding {
  public final FrameLayout adLayout;
  public final LottieAnimationView lottieView;
  public final TextView progressText;
  public final TextView descView;
  public final TextView titleView;

  public ActivityConvertBinding(DataBindingComponent bindingComponent, View root, FrameLayout adLayout, LottieAnimationView lottieView, TextView progressText, TextView descView, TextView titleView) {
    // The 0 is the count of observable local fields, so no change listeners are set up for this
    // binding.
    super(bindingComponent, root, 0);
    this.adLayout = adLayout;
    this.lottieView = lottieView;
    this.progressText = progressText;
    this.descView = descView;
    this.titleView = titleView;
  }

  /** Also read as {@code adContainer}. */
  public FrameLayout getAdContainer() {
    // Each getter returns its field unchanged.
    return adLayout;
  }

  /** Also read as {@code animView}. */
  public LottieAnimationView getAnimView() {
    return lottieView;
  }

  /** Also read as {@code tipsText}. */
  public TextView getTipsText() {
    return descView;
  }

  /** Also read as {@code titleText}. */
  public TextView getTitleText() {
    return titleView;
  }
}
