/*
 * Data-binding holder that exposes a layout's two buttons and caption text view as final fields
 * set once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChoiceBinding extends ViewDataBinding {
	public static final int NO_ID = 0;
	public final AppCompatButton firstButton;
	public final AppCompatButton secondButton;
	public final TextView captionText;
	public ChoiceBinding(DataBindingComponent binding, View view,
			AppCompatButton firstButton,
			AppCompatButton secondButton,
			TextView captionText) {
		// The 0 tells ViewDataBinding that this layout observes no local fields.
		super((Object) binding, view, 0);
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.captionText = captionText;
	}
}
