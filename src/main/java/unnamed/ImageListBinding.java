/*
 * Data Binding base that exposes its layout's ImageView and RecyclerView as final fields. The 0
 * passed to ViewDataBinding is the count of observable fields, and this binding tracks none.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final RecyclerView listView;
    public static final int defaultIndex = 0;

    public ImageListBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, RecyclerView recyclerView) {
        super((Object) dataBindingComponent, view, 0);
        this.iconView = imageView;
        this.listView = recyclerView;
    }
}
