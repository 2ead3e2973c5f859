/*
 * Clamps the requested range, seeks to its start once the player is prepared, and checks every 100
 * ms to pause at its end.
 */
package timeline;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays one stretch of a video: setVideoPath(path, start, end) takes the start and end as
 * fractions (0..1) of the video's length; playback begins at start and pauses at end.
 */
public class TimelineView extends VideoView implements MediaPlayer.OnPreparedListener {
  private float startFraction;
  private float endFraction = 1f;
  private final Runnable endCheck = new Runnable() {
    @Override
    public void run() {
      // end is recomputed on each check from getDuration(). With a 60000 ms video and end 0.5,
      // playback pauses once the position reaches 30000 ms, up to about 100 ms late.
      int end = (int) (getDuration() * endFraction);
      if (isPlaying() && getCurrentPosition() >= end) {
        pause();
        return;
      }
      // Checking stops once the video is not playing; only onPrepared posts the check again.
      if (isPlaying()) {
        postDelayed(this, 100L);
      }
    }
  };

  public TimelineView(Context context) {
    this(context, null);
  }

  public TimelineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnPreparedListener(this);
  }

  public void setVideoPath(String path, float start, float end) {
    startFraction = Math.max(0f, Math.min(start, 1f));
    // end is clamped to the range from start to 1. For example, start 0.6 with end 0.3 gives end
    // 0.6, so playback pauses on the first check.
    endFraction = Math.max(startFraction, Math.min(end, 1f));
    setVideoPath(path);
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    seekTo((int) (getDuration() * startFraction));
    start();
    // Removing the callback first keeps a single checking loop if the player is prepared again.
    removeCallbacks(endCheck);
    post(endCheck);
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(endCheck);
    super.onDetachedFromWindow();
  }
}
