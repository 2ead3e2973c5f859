/*
 * Extends media3's DefaultTimeBar to remember the last position and duration it was given, and
 * reports both to one listener after each change.
 */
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

  /** Told each time the player sets the bar's position or duration. */
  public interface OnTimeBarUpdateListener {
    void onTimeBarUpdate(long position, long duration);
  }

  private OnTimeBarUpdateListener updateListener;
  /**
   * Both values start at 0, so a position set before any duration is reported with duration 0; for
   * example, setPosition(5000) first gives the listener (5000, 0).
   */
  private long barPosition;
  private long barDuration;

  public void setOnTimeBarUpdateListener(OnTimeBarUpdateListener listener) {
    updateListener = listener;
  }

  @Override
  public void setPosition(long position) {
    // The bar updates itself before the listener runs; with no listener set, the report is simply
    // skipped.
    super.setPosition(position);
    barPosition = position;
    if (updateListener != null) updateListener.onTimeBarUpdate(barPosition, barDuration);
  }

  @Override
  public void setDuration(long duration) {
    super.setDuration(duration);
    barDuration = duration;
    if (updateListener != null) updateListener.onTimeBarUpdate(barPosition, barDuration);
  }
}
