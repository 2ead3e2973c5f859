/*
 * Data-binding base that exposes the single bottom Button of its layout, handed in by the subclass
 * constructor. It observes no local fields, as the 0 passed to super shows.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Out-of-date dialog with one bottom button. */
public abstract class GuideButtonBindingBase extends ViewDataBinding {
  public final Button mBottomBt;

  public GuideButtonBindingBase(DataBindingComponent bindingComponent, View root, Button mBottomBt) {
    super(bindingComponent, root, 0);
    this.mBottomBt = mBottomBt;
  }

  /** Also read as {@code button}. */
  public Button getButton() {
    return mBottomBt;
  }
}
