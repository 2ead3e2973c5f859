package unnamed;

import android.view.animation.Animation;

public final class SpinnerAnimationListener implements Animation.AnimationListener {

    /**
     * The drawable whose animation is observed
     */
    public final ProgressDrawable progress;

    /**
     * The ring element that is animated
     */
    public final SpinnerRenderer ring;

    /**
     * Creates a new animation listener.
     *
     * @param progress The drawable whose animation is observed
     * @param ring     The ring to animate.
     */
    public SpinnerAnimationListener(ProgressDrawable progress, SpinnerRenderer ring) {
        this.progress = progress;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The rotation count restarts at zero each time the animation starts.
        progress.rotationOffset = 0f;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        SpinnerRenderer ring = this.ring;

        // These assignments run in order. offset is copied into arrowRadius before being replaced
        // by startAngle on the next lines.
        ring.arrowRadius = ring.offset;
        ring.rotation = ring.startAngle;
        float startAngle = ring.rotation;
        ring.borderWidth = ring.lastAngle;

        // Progress to the next color.
        ring.alpha = (ring.alpha + 1) % ring.colors.length;
        ring.arrowCount = ring.colors[ring.alpha];
        ring.offset = startAngle;

        ProgressDrawable progress = this.progress;
        // A pending reset is consumed once. It sets the duration to 1332 ms and stops sweeping,
        // and rotationOffset is not advanced on that repeat.
        if (progress.pendingReset) {
            progress.pendingReset = false;
            animation.setDuration(1332L);
            progress.setSweeping(false);
        } else {
            // Count completed rotations, wrapping around after five.
            progress.rotationOffset = (progress.rotationOffset + 1) % 5.0F;
        }
    }
}
