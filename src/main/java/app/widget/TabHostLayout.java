/*
 * A ConstraintLayout that adds no behavior; the one-argument constructor passes null attributes to
 * the two-argument one.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Root layout of the home tab fragments (audios, home, tasks). */
public class TabHostLayout extends ConstraintLayout {
  public TabHostLayout(Context context) {
    this(context, null);
  }

  public TabHostLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
