/*
 * One frame of a zoom from startScale to endScale around a fixed focus point. Each run measures
 * the time since construction, eases it through the host's interpolator and passes the resulting
 * scale to the host's listener. It then reposts itself on the host view until the eased fraction
 * reaches 1.
 */
package unnamed;

public final class ScaleStepRunnable implements Runnable {

    public final float startScale;

    public final AnimationHost host;

    public final long startTime;

    public final float focusX;

    public final float focusY;

    public final float endScale;

    public ScaleStepRunnable(AnimationHost animationHost, float startScale, float endScale, float focusX, float focusY) {
        this.host = animationHost;
        this.focusX = focusX;
        this.focusY = focusY;
        // Timing starts at construction, so any delay before the first post already counts toward
        // the animation.
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public final void run() {
        float elapsed = (System.currentTimeMillis() - this.startTime) * 1.0f;
        AnimationHost animationHost = this.host;
        // Example: with zoomDuration 300 and 150 ms elapsed, min is 0.5. From 300 ms on it stays
        // at 1, so the last frame uses the end of the curve.
        float min = Math.min(1.0f, elapsed / animationHost.zoomDuration);
        float interpolation = animationHost.interpolator.getInterpolation(min);
        float end = this.endScale;
        float start = this.startScale;
        float scale = FloatUtils.interpolate(end, start, interpolation, start) / animationHost.getBaseSize();
        float x = this.focusX;
        float y = this.focusY;
        animationHost.scaleListener.applyScale(scale, x, y, 0.0f, 0.0f);
        // Reposting stops only once the interpolator returns 1.0 or more.
        if (interpolation < 1.0f) {
            animationHost.view.postOnAnimation(this);
        }
    }
}
