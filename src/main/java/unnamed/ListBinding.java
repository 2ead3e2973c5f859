/*
 * Abstract data-binding base that keeps final references to a layout's root ConstraintLayout, its
 * RecyclerView and a TouchInterceptRefreshLayout, each assigned once in the constructor.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.TouchInterceptRefreshLayout;

public abstract class ListBinding extends ViewDataBinding {
    public final ConstraintLayout mRootView;
    public final RecyclerView mRecyclerView;
    public final TouchInterceptRefreshLayout mPlaceholder;

    public ListBinding(DataBindingComponent component, View rootView, ConstraintLayout rootViewLocal, RecyclerView recyclerView, TouchInterceptRefreshLayout placeholder) {
        // The 0 is the count of observable local fields passed to ViewDataBinding.
        super((Object) component, rootView, 0);
        this.mRootView = rootViewLocal;
        this.mRecyclerView = recyclerView;
        this.mPlaceholder = placeholder;
    }
}
