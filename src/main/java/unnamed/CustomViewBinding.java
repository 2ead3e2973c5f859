/*
 * Abstract binding that holds a single TimelineView as content and registers no observable fields,
 * as the 0 passed to ViewDataBinding shows.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import timeline.TimelineView;

public abstract  class CustomViewBinding extends ViewDataBinding {
  public final TimelineView content;

  public CustomViewBinding(DataBindingComponent _bindingComponent, View _root, TimelineView content) {
    super((Object)_bindingComponent, _root, 0);
    this.content = content;
  }
}
