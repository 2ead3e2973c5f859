/*
 * Gives a saved-records page role-named getters over the views its base binding already holds.
 * Every getter returns a base field unchanged, and no view is copied or wrapped. As a result,
 * getMRv and getListContainer hand back the same RecyclerView, and a change made through either
 * name shows in the other.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.FlashLightingView;
import app.widget.TouchInterceptRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.databinding.DataBindingComponent;

/** Saved-records list page: the same views as the task list page (HowListLayoutBaseBinding). */
public abstract class RecordListBinding extends HowListLayoutBaseBinding {
  /**
   * The base constructor takes the views by position. emptyText and howButton are both TextViews
   * (AppCompatButton extends TextView), so passing them in swapped order would still compile.
   */
  public RecordListBinding(DataBindingComponent bindingComponent, View root, TextView emptyText, ClassicsHeader header, AppCompatButton howButton, FlashLightingView bottomBar, RecyclerView recyclerView, TouchInterceptRefreshLayout topBar) {
    super(bindingComponent, root, emptyText, header, howButton, bottomBar, recyclerView, topBar);
  }

  /** Also read as {@code emptyView}. */
  public TextView getEmptyView() {
    return emptyText;
  }

  /** Also read as {@code retryView}. */
  public AppCompatButton getRetryView() {
    return howButton;
  }

  /** Also read as {@code loadingView}. */
  public FlashLightingView getLoadingView() {
    return bottomBar;
  }

  /** Also read as {@code mRv}. */
  public RecyclerView getMRv() {
    return recyclerView;
  }

  /** Also read as {@code listContainer}. */
  public RecyclerView getListContainer() {
    return recyclerView;
  }

  /** Also read as {@code refreshLayout}. */
  public TouchInterceptRefreshLayout getRefreshLayout() {
    return topBar;
  }
}
