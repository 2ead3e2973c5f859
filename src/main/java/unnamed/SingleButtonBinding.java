/*
 * Abstract binding that exposes one Button as button and registers no observable fields with
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract  class SingleButtonBinding extends ViewDataBinding {
  public final Button button;

  public SingleButtonBinding(DataBindingComponent _bindingComponent, View _root, Button mBtn) {
    super((Object)_bindingComponent, _root, 0);
    this.button = mBtn;
  }
}
