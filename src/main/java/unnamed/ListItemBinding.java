/*
 * Data-binding holder for a layout that has three images, a title, a search field, a RecyclerView
 * list, a TouchInterceptRefreshLayout and a close button. A subclass passes in the views belonging
 * to the root, and this class stores them in final fields for direct access.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.TouchInterceptRefreshLayout;

public abstract class ListItemBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final TextView titleText;
    public final EditText searchField;
    public final RecyclerView list;
    /**
     * Holds the TouchInterceptRefreshLayout given to the constructor, despite the field's name.
     */
    public final TouchInterceptRefreshLayout toolbar;
    public final ImageView closeButton;

    public ListItemBinding(final DataBindingComponent bindingComponent, final View root, final ImageView firstImage, final ImageView secondImage, final ImageView thirdImage, final TextView titleText, final EditText searchField, final RecyclerView list, final TouchInterceptRefreshLayout toolbar, final ImageView closeButton) {
        // The final 0 is the count of local observable fields, so this binding registers no
        // observable-field listeners.
        super((Object)bindingComponent, root, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.titleText = titleText;
        this.searchField = searchField;
        this.list = list;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
    }
}
