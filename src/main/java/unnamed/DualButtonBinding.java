/*
 * Abstract base for a two-button dialog layout: it keeps final references to the two buttons and
 * the title and message texts, and passes 0 observable fields to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract  class DualButtonBinding
  extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatButton leftButton;

  public final AppCompatButton rightButton;

  public final TextView messageText;

  public final TextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Parameter names differ from the fields: mButtonLeft goes to leftButton, mTvContent to
   * messageText and mTvTitle to titleText.
   */
  public DualButtonBinding(DataBindingComponent bC, View r, AppCompatButton mButtonLeft, AppCompatButton mButtonRight, TextView mTvContent, TextView mTvTitle) {
      super((Object)bC, r, 0);
      this.leftButton = mButtonLeft;this.rightButton = mButtonRight;this.messageText = mTvContent;this.titleText = mTvTitle;
  }
}
