/*
 * Base binding that exposes an image view and a frame layout as public final fields; the zero
 * passed to ViewDataBinding means no observable local fields are tracked.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFrameBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final FrameLayout containerFrame;

    public ImageFrameBinding(DataBindingComponent component, View root, ImageView iconImage, FrameLayout containerFrame) {
        super((Object) component, root, 0);
        this.iconImage = iconImage;
        this.containerFrame = containerFrame;
    }
}
