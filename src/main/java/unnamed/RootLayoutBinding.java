/*
 * Base binding that holds the root ConstraintLayout of a layout for its subclasses.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout) {
        // The last argument is the number of local observable fields; zero means this binding
        // observes none.
        super((Object) dataBindingComponent, view, 0);
        this.rootLayout = constraintLayout;
    }
}
