/*
 * A button the user can drag inside its parent; when released after a drag, it slides to the
 * nearer left or right edge. The parent size, center and edge margin are read on the first touch.
 * DOWN records the start point, MOVE shifts the view by the pointer delta clamped to the parent,
 * and UP animates the snap. While a drag is in progress the base button does not get the events,
 * so no click fires.
 */
package app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import unnamed.VideoMediaUtils;

public final class DraggableButton extends AppCompatButton {
    /**
     * Raw screen coordinates of the previous event; each MOVE delta is measured from these.
     */
    public int lastX;
    public int lastY;
    public boolean isDragging = false;
    public int parentHeight = 0;
    public int parentWidth;
    /**
     * Half the parent width; on UP the release x is compared against it to pick the edge.
     */
    public int centerX = 0;
    /**
     * Gap kept from the edge the button snaps to. It starts at dp2px(context, 15) and is replaced
     * by 5% of the parent width once the parent size is read.
     */
    public int margin = 0;

    public DraggableButton(Context context) {
        super(context);
        this.margin = VideoMediaUtils.INSTANCE.dp2px(context, 15.0F);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // The parent size is re-read on any touch where it is not yet positive. For example, width
        // 1080 gives center 540 and margin 54.
        if (this.parentHeight <= 0 || this.parentWidth <= 0) {
            View vg = (View) this.getParent();
            this.parentHeight = vg.getHeight();
            this.parentWidth = vg.getWidth();
            this.centerX = this.parentWidth / 2;
            this.margin = (int) ((float) this.parentWidth * 0.05F);
        }

        int eventX = (int) ev.getRawX();
        int eventY = (int) ev.getRawY();
        switch (ev.getAction() & 255) {
            case 0:
                this.isDragging = false;
                // Stops the parent from taking over the gesture, such as for its own scrolling,
                // while the button is being dragged.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                this.lastX = eventX;
                this.lastY = eventY;
                break;
            case 1:
                // after a drag, snap to the nearer side edge
                if (this.isDragging) {
                    this.setPressed(false);
                    ObjectAnimator animator;
                    // Example: with parent 1080, button 200 and margin 54, the button snaps to x
                    // 826 on the right or x 54 on the left.
                    if (eventX >= this.centerX) {
                        animator = ObjectAnimator
                                .ofFloat(DraggableButton.this, "x", new float[]{this.getX(), (float) (this.parentWidth - this.getWidth() - this.margin)});
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500L);
                        animator.start();
                    } else {
                        animator = ObjectAnimator
                                .ofFloat(DraggableButton.this, "x", new float[]{this.getX(), (float) this.margin});
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500L);
                        animator.start();
                    }
                }
                break;
            case 2:
                this.isDragging = true;
                int dx = eventX - this.lastX;
                int dy = eventY - this.lastY;
                double d = Math.sqrt((double) (dx * dx + dy * dy));
                int dis = (int) d;
                // A MOVE with no whole-pixel change clears isDragging, so an UP that comes right
                // after it does not snap.
                if (dis == 0) {
                    this.isDragging = false;
                    break;
                }

                float destX = this.getX() + (float) dx;
                float destY = this.getY() + (float) dy;
                // Clamps so the button stays fully inside the parent: with parent 1080 and button
                // 200, x stays within 0..880.
                if (destX < 0.0F) {
                    destX = 0.0F;
                } else if (destX > (float) (this.parentWidth - this.getWidth())) {
                    destX = (float) (this.parentWidth - this.getWidth());
                }

                if (destY < 0.0F) {
                    destY = 0.0F;
                } else if (destY + (float) this.getHeight() > (float) this.parentHeight) {
                    destY = (float) (this.parentHeight - this.getHeight());
                }

                this.setX(destX);
                this.setY(destY);
                this.lastX = eventX;
                this.lastY = eventY;
        }

        // While dragging, the && short-circuits, so super.onTouchEvent is skipped and true is
        // returned; otherwise the base button handles the event.
        return !this.isDragging && !super.onTouchEvent(ev) ? false : true;
    }

    public DraggableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.margin = VideoMediaUtils.INSTANCE.dp2px(context, 15.0F);
    }

    public DraggableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.margin = VideoMediaUtils.INSTANCE.dp2px(context, 15.0F);
    }
}
