package unnamed;

import android.animation.ValueAnimator;

/**
 * Writes each animated float into one slot of the target's float array, then asks its view to
 * redraw.
 */
public final class ArcAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedTarget target;
    public final int index;

    public ArcAnimatorUpdateListener(AnimatedTarget target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final int kind = this.kind;
        // Kind 0 treats target as AnimatedTarget; any other kind casts it to
        // AnimatedTargetSubclass, failing with ClassCastException otherwise.
        switch (kind) {
            case 0: {
                AnimatedTarget target = (AnimatedTarget) this.target;
                ((float[]) target.latch)[this.index] = (Float) animation.getAnimatedValue();
                // postInvalidate can be called off the UI thread; skipped when no view exists.
                if (target.getView() != null) {
                    target.getView().postInvalidate();
                }
                return;
            }
            default: {
                AnimatedTargetSubclass target = (AnimatedTargetSubclass) this.target;
                ((float[]) target.latch)[this.index] = (Float) animation.getAnimatedValue();
                if (target.getView() != null) {
                    target.getView().postInvalidate();
                }
                return;
            }
        }
    }

    public final int kind;
}
