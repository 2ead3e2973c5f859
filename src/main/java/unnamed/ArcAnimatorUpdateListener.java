/*
 * Animator update listener that stores each frame's animated float into one slot of an
 * ImpressionHolder's float array, then has the holder's view redraw through postInvalidate. Both
 * switch branches run the same steps, so kind does not change the result.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ArcAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImpressionHolder target;
    /**
     * Slot in the holder's float array that this listener writes; a value outside the array's
     * bounds throws ArrayIndexOutOfBoundsException on the first frame.
     */
    public final int index;

    public ArcAnimatorUpdateListener(ImpressionHolder target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final int kind = this.kind;
        // Every kind writes into the holder's float array (latch); a target of another type fails
        // with ClassCastException.
        switch (kind) {
            case 0: {
                ImpressionHolder target = (ImpressionHolder) this.target;
                ((float[]) target.latch)[this.index] = (Float) animation.getAnimatedValue();
                // A holder with no view still gets its value stored, but nothing is redrawn.
                if (target.getView() != null) {
                    target.getView().postInvalidate();
                }
                return;
            }
            default: {
                ImpressionHolder target = (ImpressionHolder) this.target;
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
