/*
 * Data-binding base that keeps the root ConstraintLayout, passing the binding component and root
 * view to ViewDataBinding with zero local observable fields.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public ConstraintLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

}
