/*
 * Data-binding holder for an input layout: an edit text, a title text, leading and trailing icons,
 * a progress bar, a draggable button, and a frame and a linear container, each stored once as a
 * final field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.widget.DraggableButton;

public abstract class InputBinding extends ViewDataBinding {
	public final EditText inputText;
	public final FrameLayout container;
	public final ImageView leadingIcon;
	public final ImageView trailingIcon;
	public final DraggableButton content;
	public final ProgressBar progressBar;
	public final LinearLayout layout;
	public final TextView titleText;

	public InputBinding(DataBindingComponent binding, View view, EditText inputText,
			FrameLayout container, ImageView leadingIcon,
			ImageView trailingIcon, DraggableButton content, ProgressBar progressBar,
			LinearLayout layout, TextView titleText) {
		// The 0 passed to ViewDataBinding is its count of observed local fields; none are declared
		// here.
		super((Object) binding, view, 0);
		this.inputText = inputText;
		this.container = container;
		this.leadingIcon = leadingIcon;
		this.trailingIcon = trailingIcon;
		this.content = content;
		this.progressBar = progressBar;
		this.layout = layout;
		this.titleText = titleText;
	}
}
