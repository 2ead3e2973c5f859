/*
 * Keeps four views handed in by the creator in final fields, each set once. Each getter returns
 * its field itself, so the field and the getter always give the same view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Folder detail screen: back, container, loading image and title. */
public abstract class FolderDetailBinding extends ViewDataBinding {
  public final ImageView mBackIv;
  public final FrameLayout mContainerFl;
  public final ImageView mLoadingView;
  public final TextView mTitleTv;

  /**
   * Two arguments share the ImageView type, so passing them in swapped order still compiles and
   * puts each view in the other's field.
   */
  public FolderDetailBinding(DataBindingComponent bindingComponent, View root, ImageView mBackIv, FrameLayout mContainerFl, ImageView mLoadingView, TextView mTitleTv) {
    // The 0 is the number of observable fields; this binding watches none.
    super(bindingComponent, root, 0);
    this.mBackIv = mBackIv;
    this.mContainerFl = mContainerFl;
    this.mLoadingView = mLoadingView;
    this.mTitleTv = mTitleTv;
  }

  /** Also read as {@code backIv}. */
  public ImageView getBackIv() {
    return mBackIv;
  }

  /** Also read as {@code containerFl}. */
  public FrameLayout getContainerFl() {
    return mContainerFl;
  }

  /** Also read as {@code loadingView}. */
  public ImageView getLoadingView() {
    return mLoadingView;
  }

  /** Also read as {@code titleTv}. */
  public TextView getTitleTv() {
    return mTitleTv;
  }
}
