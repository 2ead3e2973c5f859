package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.FlashLightingView;
import app.widget.TouchInterceptRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Saved-records list page: empty text, refresh header, how-to button, bottom bar, list, refresh layout. */
public abstract class RecordListBinding extends ViewDataBinding {
  public final TextView emptyText;
  public final ClassicsHeader header;
  public final AppCompatButton howButton;
  public final FlashLightingView bottomBar;
  public final RecyclerView recyclerView;
  public final TouchInterceptRefreshLayout topBar;

  public RecordListBinding(DataBindingComponent bindingComponent, View root, TextView emptyText, ClassicsHeader header, AppCompatButton howButton, FlashLightingView bottomBar, RecyclerView recyclerView, TouchInterceptRefreshLayout topBar) {
    super(bindingComponent, root, 0);
    this.emptyText = emptyText;
    this.header = header;
    this.howButton = howButton;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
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
