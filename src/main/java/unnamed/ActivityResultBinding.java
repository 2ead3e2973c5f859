/*
 * Keeps the result screen's seven views as final fields handed in by a subclass, and adds getters
 * so views can be read under other names. The status image answers to two getters and the status
 * text to two more, while the toolbar title is its own view, reached through getToolbarTitle.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Conversion result screen: ad frame, back, confirm, output path, status image and text, title. */
public abstract class ActivityResultBinding extends ViewDataBinding {
  public final FrameLayout mAdFl;
  public final ImageView mBackIv;
  public final AppCompatButton mConfirmBt;
  public final TextView mPathTv;
  public final ImageView mStatusIv;
  public final TextView mStatusTv;
  public final TextView mTitleTv;

  public ActivityResultBinding(DataBindingComponent bindingComponent, View root, FrameLayout mAdFl, ImageView mBackIv, AppCompatButton mConfirmBt, TextView mPathTv, ImageView mStatusIv, TextView mStatusTv, TextView mTitleTv) {
    // The 0 is the count of observable local fields, so no change listeners are set up.
    super(bindingComponent, root, 0);
    this.mAdFl = mAdFl;
    this.mBackIv = mBackIv;
    this.mConfirmBt = mConfirmBt;
    this.mPathTv = mPathTv;
    this.mStatusIv = mStatusIv;
    this.mStatusTv = mStatusTv;
    this.mTitleTv = mTitleTv;
  }

  /** Also read as {@code adLayout}. */
  public FrameLayout getAdLayout() {
    return mAdFl;
  }

  /** Also read as {@code backButton}. */
  public ImageView getBackButton() {
    return mBackIv;
  }

  /** Also read as {@code confirmButton}. */
  public AppCompatButton getConfirmButton() {
    return mConfirmBt;
  }

  /** Also read as {@code pathTextView}. */
  public TextView getPathTextView() {
    return mPathTv;
  }

  /** Also read as {@code imageView}. */
  public ImageView getImageView() {
    return mStatusIv;
  }

  /** Also read as {@code mResultIv}. */
  public ImageView getMResultIv() {
    // Returns the same object as getImageView, so both names always give the one status image.
    return mStatusIv;
  }

  /** Also read as {@code titleTextView}. */
  public TextView getTitleTextView() {
    // Returns the status text mStatusTv, not mTitleTv; the screen's title is read through
    // getToolbarTitle.
    return mStatusTv;
  }

  /** Also read as {@code mResultTv}. */
  public TextView getMResultTv() {
    return mStatusTv;
  }

  /** Also read as {@code toolbarTitle}. */
  public TextView getToolbarTitle() {
    return mTitleTv;
  }
}
