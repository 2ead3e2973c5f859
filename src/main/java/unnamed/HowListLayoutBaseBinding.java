/*
 * Abstract data-binding holder that keeps direct references to the views of one list screen: a
 * refresh layout, a header, a recycler view, an empty-state text, a button and a bottom bar. The
 * constructor only stores the views it is given, and subclasses supply the binding behavior.
 */
package unnamed;

import app.widget.FlashLightingView;
import app.widget.TouchInterceptRefreshLayout;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;

public abstract class HowListLayoutBaseBinding extends ViewDataBinding {
    public final FlashLightingView bottomBar;
    public final TextView emptyText;
    public final AppCompatButton howButton;
    public final ClassicsHeader header;
    public final RecyclerView recyclerView;

    public final TouchInterceptRefreshLayout topBar;

    public HowListLayoutBaseBinding(DataBindingComponent component, View view, TextView emptyText, ClassicsHeader header, AppCompatButton howButton, FlashLightingView bottomBar, RecyclerView recyclerView, TouchInterceptRefreshLayout topBar) {
        // Passing zero as the local field count means this binding tracks no observable fields.
        super((Object)component, view, 0);
        this.emptyText = emptyText;
        this.header = header;
        this.howButton = howButton;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }
}
