/*
 * Base binding that stores the five views a generated subclass hands in, as public final fields
 * for the explore screen to use directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.TouchInterceptRefreshLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Explore tab: breathing icon, root, feed list, refresh layout, search icon. */
public abstract class ExploreBinding extends ViewDataBinding {
  public final ImageView breatheView;
  public final ConstraintLayout rootLayout;
  public final RecyclerView recyclerView;
  public final TouchInterceptRefreshLayout loadMore;
  public final ImageView searchIcon;

  public ExploreBinding(DataBindingComponent bindingComponent, View root, ImageView breatheView, ConstraintLayout rootLayout, RecyclerView recyclerView, TouchInterceptRefreshLayout loadMore, ImageView searchIcon) {
    // Zero local fields means this binding observes no observable fields, so no change to one
    // triggers a rebind.
    super(bindingComponent, root, 0);
    this.breatheView = breatheView;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.loadMore = loadMore;
    this.searchIcon = searchIcon;
  }
}
