/*
 * Static wrappers, placed in the androidx.databinding package, that forward to two ViewDataBinding
 * helpers so code in another package can call them.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Lets the app's hand-kept mapper (q.p.x.v.u.w.ng.DataBinderMapperImpl) reach the two
 * ViewDataBinding helpers that generated bindings call from inside their own classes.
 */
public final class MapperSupport {
  private MapperSupport() {
  }

  /**
   * Passes every argument through unchanged and returns the helper's array of the views found
   * under root.
   */
  public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
      ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
    return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
  }

  public static void setRootTag(ViewDataBinding binding, View view) {
    binding.setRootTag(view);
  }
}
