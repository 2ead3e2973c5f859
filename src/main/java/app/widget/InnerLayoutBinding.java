package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.ui.DefaultTimeBar;

/**
 * The audio player's time bar (a custom view despite its name): position, buffered position and
 * duration, with scrub listeners, from media3's DefaultTimeBar.
 */
public class InnerLayoutBinding extends DefaultTimeBar {
  public InnerLayoutBinding(Context context) {
    this(context, null);
  }

  public InnerLayoutBinding(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
