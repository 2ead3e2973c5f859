/*
 * Holds the three views of the delete confirmation layout as final fields, each set once by the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Playlist delete tips dialog: cancel, delete and the tips text. */
public abstract class PlaylistDeleteTipsBinding extends ViewDataBinding {
  public final AppCompatButton mCancelTv;
  public final AppCompatButton mDeleteTv;
  public final TextView mTipsTv;

  public PlaylistDeleteTipsBinding(DataBindingComponent bindingComponent, View root, AppCompatButton mCancelTv, AppCompatButton mDeleteTv, TextView mTipsTv) {
    // Zero local fields: this binding observes no data variables.
    super(bindingComponent, root, 0);
    this.mCancelTv = mCancelTv;
    this.mDeleteTv = mDeleteTv;
    this.mTipsTv = mTipsTv;
  }

  /** Also read as {@code mDesTv}. */
  public TextView getMDesTv() {
    // Returns the same view as mTipsTv, so text set through either name shows in one place.
    return mTipsTv;
  }
}
