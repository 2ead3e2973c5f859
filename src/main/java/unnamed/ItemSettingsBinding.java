/*
 * Holds the nine views of the properties dialog, which a concrete binding passes in; the
 * superclass gets zero local fields, so no data is observed and callers fill the texts themselves.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Media file properties dialog. */
public abstract class ItemSettingsBinding extends ViewDataBinding {
  /**
   * This view is typed AppCompatButton, not TextView, despite its suffix.
   */
  public final AppCompatButton mBottomTv;
  public final TextView mDurationTv;
  public final TextView mFormatTv;
  public final TextView mNameTv;
  public final TextView mPathTv;
  /**
   * A LinearLayout, kept apart from mResolutionTv so callers can reach the resolution row as a
   * whole.
   */
  public final LinearLayout mResolutionLl;
  public final TextView mResolutionTv;
  public final TextView mSizeTv;
  public final TextView mTimeTv;

  public ItemSettingsBinding(DataBindingComponent bindingComponent, View root, AppCompatButton mBottomTv, TextView mDurationTv, TextView mFormatTv, TextView mNameTv, TextView mPathTv, LinearLayout mResolutionLl, TextView mResolutionTv, TextView mSizeTv, TextView mTimeTv) {
    super(bindingComponent, root, 0);
    this.mBottomTv = mBottomTv;
    this.mDurationTv = mDurationTv;
    this.mFormatTv = mFormatTv;
    this.mNameTv = mNameTv;
    this.mPathTv = mPathTv;
    this.mResolutionLl = mResolutionLl;
    this.mResolutionTv = mResolutionTv;
    this.mSizeTv = mSizeTv;
    this.mTimeTv = mTimeTv;
  }
}
