/*
 * Stores the share, stop and root rows for a subclass. The 0 passed up tells ViewDataBinding that
 * no observable fields exist, so none is watched.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Audio control menu: share row, stop row, root. */
public abstract class AudioControlDialogBinding extends ViewDataBinding {
  public final LinearLayout shareLl;
  public final LinearLayout stopLl;
  public final LinearLayout rootLayout;

  public AudioControlDialogBinding(DataBindingComponent bindingComponent, View root, LinearLayout shareLl, LinearLayout stopLl, LinearLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.shareLl = shareLl;
    this.stopLl = stopLl;
    this.rootLayout = rootLayout;
  }
}
