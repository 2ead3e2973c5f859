/*
 * Holds a ConstraintLayout, a RecyclerView and a TouchInterceptRefreshLayout as final references,
 * so concrete list bindings have direct access to those views after construction without any
 * lookups.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.TouchInterceptRefreshLayout;

public abstract class ListBaseBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout mRecycler1;

  @NonNull
  public final RecyclerView mContainer;

  @NonNull
  public final TouchInterceptRefreshLayout mAdapterHolder;

  public ListBaseBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull ConstraintLayout mRecycler1, @NonNull RecyclerView mContainer,
      @NonNull TouchInterceptRefreshLayout mAdapterHolder) {
    // Declares no observed local fields, so this base registers no field listeners for data
    // changes.
    super((Object) bindingComponent, root, 0);
    this.mRecycler1 = mRecycler1;
    this.mContainer = mContainer;
    this.mAdapterHolder = mAdapterHolder;
  }
}
