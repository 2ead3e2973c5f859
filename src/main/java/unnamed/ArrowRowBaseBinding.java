/*
 * Holds four already-found views for a subclass to bind. The 0 passed to ViewDataBinding means no
 * observable fields are watched, so no data change ever triggers a rebind here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Instagram log-in tips dialog: arrow, bottom button, description and title. */
public abstract class ArrowRowBaseBinding extends ViewDataBinding {
  public final ImageView mArrowIv;
  public final AppCompatButton mBottomTv;
  public final TextView mDes2Tv;
  public final TextView mTitle2Tv;

  /**
   * Views arrive already looked up, and this constructor only stores them.
   */
  public ArrowRowBaseBinding(DataBindingComponent bindingComponent, View root, ImageView mArrowIv, AppCompatButton mBottomTv, TextView mDes2Tv, TextView mTitle2Tv) {
    super(bindingComponent, root, 0);
    this.mArrowIv = mArrowIv;
    this.mBottomTv = mBottomTv;
    this.mDes2Tv = mDes2Tv;
    this.mTitle2Tv = mTitle2Tv;
  }
}
