package app.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.cardview.widget.CardView;

/**
 * The audio player's album card (a custom view despite its name): it turns while playing.
 * start() turns it (or resumes), pause() holds the angle, stop() ends and returns to 0 degrees.
 */
public class ExtraLayoutBinding extends CardView {
  private final ObjectAnimator rotation;

  public ExtraLayoutBinding(Context context) {
    this(context, null);
  }

  public ExtraLayoutBinding(Context context, AttributeSet attrs) {
    super(context, attrs);
    rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
    rotation.setDuration(20000L);
    rotation.setRepeatCount(ValueAnimator.INFINITE);
    rotation.setInterpolator(new LinearInterpolator());
  }

  public void start() {
    if (rotation.isPaused()) {
      rotation.resume();
    } else if (!rotation.isStarted()) {
      rotation.start();
    }
  }

  public void pause() {
    if (rotation.isRunning()) {
      rotation.pause();
    }
  }

  public void stop() {
    rotation.cancel();
    setRotation(0f);
  }

  @Override
  protected void onDetachedFromWindow() {
    rotation.cancel();
    super.onDetachedFromWindow();
  }
}
