/*
 * Only stores its one button for a subclass. The 0 passed up means no observable field is watched.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Dialog with a single bottom button. */
public abstract class BottomButtonGuideBinding extends ViewDataBinding {
  public final Button mBottomBt;

  public BottomButtonGuideBinding(DataBindingComponent bindingComponent, View root, Button mBottomBt) {
    super(bindingComponent, root, 0);
    this.mBottomBt = mBottomBt;
  }
}
