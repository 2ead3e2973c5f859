/*
 * Holds nine views of a progress panel as final public fields for data-binding subclasses to
 * expose. The constructor assigns each argument to the field of the same name, so its argument
 * order (title first) differs from the declaration order without mismatching any field.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressPanelBinding extends ViewDataBinding {
    public final Button retryButton;
    public final LinearLayout contentLayout;
    public final ImageView iconImage;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView footerText;
    public final TextView titleText;

    public ProgressPanelBinding(DataBindingComponent component, View root, TextView titleText, Button retryButton, LinearLayout contentLayout, ImageView iconImage, TextView messageText, ProgressBar progressBar, TextView subtitleText, TextView countText, TextView footerText) {
        // The cast to Object matches the ViewDataBinding constructor that takes Object, and the
        // zero tells it there are no observable local fields to track for this layout.
        super((Object) component, root, 0);
        this.titleText = titleText;
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.footerText = footerText;
    }
}
