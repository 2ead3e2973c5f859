/*
 * Abstract data-binding class that holds references to a layout's frame container, action button
 * and constraint root, which the caller passes in already inflated.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameButtonLayoutBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final ConstraintLayout constraintRoot;
    public final FrameLayout frameLayout;
    /**
     * Fixed at 0 in the static initializer and never changed.
     */
    public static final int layoutVersion;

    static {
        layoutVersion = 0;
    }

    public FrameButtonLayoutBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout, AppCompatButton actionButton, ConstraintLayout constraintRoot) {
        // The trailing 0 is ViewDataBinding's local field count, since this binding observes no
        // fields.
        super((Object) bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.actionButton = actionButton;
        this.constraintRoot = constraintRoot;
    }
}
