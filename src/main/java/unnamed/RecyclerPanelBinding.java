/*
 * Data Binding base that holds a title TextView, an ImageView, the root ConstraintLayout, a
 * RecyclerView and a TouchInterceptRefreshLayout as final fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.TouchInterceptRefreshLayout;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final RecyclerView listView;

    public final ConstraintLayout rootLayout;

    public final TouchInterceptRefreshLayout contentHolder;

    public final TextView titleView;

    /**
     * Arguments arrive as title, image, root layout, list, refresh layout, which is not the field
     * order. The 0 tells ViewDataBinding that no observable fields are tracked.
     */
    public RecyclerPanelBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, RecyclerView recyclerView, TouchInterceptRefreshLayout touchInterceptRefreshLayout) {
        super((Object) dataBindingComponent, view, 0);
        this.titleView = textView;
        this.imageView = imageView;
        this.rootLayout = constraintLayout;
        this.listView = recyclerView;
        this.contentHolder = touchInterceptRefreshLayout;
    }
}
