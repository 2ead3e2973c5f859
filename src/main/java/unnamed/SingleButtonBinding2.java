/*
 * Base binding that keeps one Button as a public final field, passing zero observable local fields
 * to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding2 extends ViewDataBinding {
    public final Button actionButton;

    public SingleButtonBinding2(DataBindingComponent component, View root, Button actionButton) {
        super((Object) component, root, 0);
        this.actionButton = actionButton;
    }
}
