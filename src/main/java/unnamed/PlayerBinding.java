/*
 * Abstract binding base that stores the player screen's fourteen views as public fields and
 * exposes them again through getters under other names. Two views have two getters each: the
 * portrait unlock icon comes from getProgressBar and getPortraitBar, and the landscape one from
 * getErrorView and getLandscapeBar. Callers using either name therefore act on the same view.
 * Subclasses supply the binding logic.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Video player: gesture panels (brightness, volume, seek), loading, unlock controls and the PlayerView. */
public abstract class PlayerBinding extends ViewDataBinding {
  /**
   * Brightness gesture panel: container, level bar and text.
   */
  public final LinearLayout mGeLightLl;
  public final ProgressBar mGeLightPb;
  public final TextView mGeLightTv;
  /**
   * Volume gesture panel: text, then container and level bar.
   */
  public final TextView mGeVolumeDTv;
  public final LinearLayout mGeVolumeLl;
  public final ProgressBar mGeVolumePb;
  public final ProgressBar mLoadingPb;
  /**
   * Landscape unlock icon, behind getErrorView and getLandscapeBar.
   */
  public final ImageView mMenuUnLock2Iv;
  /**
   * Unlock controls container, returned by getControlsOverlay.
   */
  public final ConstraintLayout mMenuUnLockCl;
  /**
   * Portrait unlock icon, behind getProgressBar and getPortraitBar.
   */
  public final ImageView mMenuUnLockIv;
  public final PlayerView mPlayerView;
  /**
   * Seek readout: mSeekDownTv is read as totalText and mSeekUpTv as nowText, inside the mSeekLl
   * group.
   */
  public final MaterialTextView mSeekDownTv;
  public final LinearLayout mSeekLl;
  public final MaterialTextView mSeekUpTv;

  /**
   * Parameter order must match the fields one for one; several share a type, so a swap still
   * compiles.
   */
  public PlayerBinding(DataBindingComponent bindingComponent, View root, LinearLayout mGeLightLl, ProgressBar mGeLightPb, TextView mGeLightTv, TextView mGeVolumeDTv, LinearLayout mGeVolumeLl, ProgressBar mGeVolumePb, ProgressBar mLoadingPb, ImageView mMenuUnLock2Iv, ConstraintLayout mMenuUnLockCl, ImageView mMenuUnLockIv, PlayerView mPlayerView, MaterialTextView mSeekDownTv, LinearLayout mSeekLl, MaterialTextView mSeekUpTv) {
    // No observed fields; every view arrives ready-made through the parameters.
    super(bindingComponent, root, 0);
    this.mGeLightLl = mGeLightLl;
    this.mGeLightPb = mGeLightPb;
    this.mGeLightTv = mGeLightTv;
    this.mGeVolumeDTv = mGeVolumeDTv;
    this.mGeVolumeLl = mGeVolumeLl;
    this.mGeVolumePb = mGeVolumePb;
    this.mLoadingPb = mLoadingPb;
    this.mMenuUnLock2Iv = mMenuUnLock2Iv;
    this.mMenuUnLockCl = mMenuUnLockCl;
    this.mMenuUnLockIv = mMenuUnLockIv;
    this.mPlayerView = mPlayerView;
    this.mSeekDownTv = mSeekDownTv;
    this.mSeekLl = mSeekLl;
    this.mSeekUpTv = mSeekUpTv;
  }

  /** Also read as {@code progressBar}: the unlock bar that the lock's 3 s hide task hides (portrait). */
  public ImageView getProgressBar() {
    // An ImageView, not a ProgressBar; the same object as getPortraitBar.
    return mMenuUnLockIv;
  }

  /** Also read as {@code errorView}: the landscape unlock bar, hidden with the portrait one. */
  public ImageView getErrorView() {
    // An ImageView; the same object as getLandscapeBar.
    return mMenuUnLock2Iv;
  }

  /** Also read as {@code brightnessLayout}. */
  public LinearLayout getBrightnessLayout() {
    return mGeLightLl;
  }

  /** Also read as {@code brightnessProgress}. */
  public ProgressBar getBrightnessProgress() {
    return mGeLightPb;
  }

  /** Also read as {@code brightnessText}. */
  public TextView getBrightnessText() {
    return mGeLightTv;
  }

  /** Also read as {@code volumeText}. */
  public TextView getVolumeText() {
    return mGeVolumeDTv;
  }

  /** Also read as {@code volumeLayout}. */
  public LinearLayout getVolumeLayout() {
    return mGeVolumeLl;
  }

  /** Also read as {@code volumeProgress}. */
  public ProgressBar getVolumeProgress() {
    return mGeVolumePb;
  }

  /** Also read as {@code loadingView}. */
  public ProgressBar getLoadingView() {
    return mLoadingPb;
  }

  /** Also read as {@code landscapeBar}. */
  public ImageView getLandscapeBar() {
    // Same view as getErrorView.
    return mMenuUnLock2Iv;
  }

  /** Also read as {@code controlsOverlay}. */
  public ConstraintLayout getControlsOverlay() {
    return mMenuUnLockCl;
  }

  /** Also read as {@code portraitBar}. */
  public ImageView getPortraitBar() {
    // Same view as getProgressBar.
    return mMenuUnLockIv;
  }

  /** Also read as {@code playerView}. */
  public PlayerView getPlayerView() {
    return mPlayerView;
  }

  /** Also read as {@code totalText}. */
  public MaterialTextView getTotalText() {
    // The total text comes from mSeekDownTv; getNowText below reads mSeekUpTv.
    return mSeekDownTv;
  }

  /** Also read as {@code timeGroup}. */
  public LinearLayout getTimeGroup() {
    return mSeekLl;
  }

  /** Also read as {@code nowText}. */
  public MaterialTextView getNowText() {
    return mSeekUpTv;
  }
}
