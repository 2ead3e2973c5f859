/*
 * Abstract data-binding base for a list item that exposes only its root ConstraintLayout.
 */
package unnamed;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** List item whose root ConstraintLayout is kept; the adapters find the rest by id. */
public abstract class MusicItemBaseBinding extends ViewDataBinding {
  public final ConstraintLayout mRootCl;

  public MusicItemBaseBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout mRootCl) {
    // Zero local fields means this binding observes no variables, so nothing here triggers
    // rebinding.
    super(bindingComponent, root, 0);
    this.mRootCl = mRootCl;
  }
}
