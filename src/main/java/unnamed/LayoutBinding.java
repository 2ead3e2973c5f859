/*
 * An abstract ViewDataBinding base with no view fields; it only forwards the binding component,
 * root and local field count.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the red-dot tab layout's binding; its two images are looked up by id (mTopIv, mRedIv). */
public abstract class LayoutBinding extends ViewDataBinding {
  public LayoutBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
