/*
 * Lets the user drag a ConstraintLayout around inside its parent and, on release, animates it to
 * the nearer left or right edge. Parent size is read lazily on a touch while no size is cached,
 * and the 15 dp margin set by the constructors is then replaced by 5% of the parent width. Each
 * move applies the change in raw screen coordinates since the last event, clamped so the view
 * stays inside the parent. Touches are consumed while dragging; otherwise the result falls back to
 * ConstraintLayout's handling.
 */
package app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.VideoMediaUtils;

public final class DraggableLayout extends ConstraintLayout {
    /**
     * Raw screen coordinates of the previous event, so deltas stay correct while the view itself
     * moves.
     */
    public int lastTouchY;
    public int parentWidth;
    public int lastTouchX;
    /**
     * Set by any move with a nonzero distance and cleared on ACTION_DOWN; it decides both the snap
     * on release and the return value.
     */
    public boolean dragging;
    public int parentHeight = 0;
    public int parentHalfWidth = 0;
    public int edgeMargin = 0;

    public DraggableLayout(Context context) {
        super(context);
        this.edgeMargin = VideoMediaUtils.INSTANCE.dp2px(context, 15.0F);
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.edgeMargin = VideoMediaUtils.INSTANCE.dp2px(context, 15.0F);
    }

    public DraggableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.edgeMargin = VideoMediaUtils.INSTANCE.dp2px(context, 15.0F);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Sizes are re-read while either one is still 0, for example when the parent had not been
        // laid out yet.
        if (parentHeight <= 0 || parentWidth <= 0) {
            View rawParent = ((View) getParent());
            parentHeight = rawParent.getHeight();
            parentWidth = rawParent.getWidth();
            parentHalfWidth = parentWidth / 2;
            edgeMargin = (int) (parentWidth * 0.05f);
        }
        int xPos = (int) event.getRawX();
        int yPos = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setPressed(false);
                    // snap to the nearer horizontal edge
                    if (xPos >= parentHalfWidth) {
                        // The side is chosen by the finger's raw X, not the view's position. With
                        // a parent width of 1080, the margin is 54 and the halfway line is 540; a
                        // 200 px wide view released right of it animates to x = 1080 - 200 - 54 =
                        // 826.
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), parentWidth - getWidth() - edgeMargin);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    } else {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), edgeMargin);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                //assume we are not dragging
                dragging = false;
                //disallow parent views to intercept our touch event
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = xPos;
                lastTouchY = yPos;
                break;

            case MotionEvent.ACTION_MOVE:
                //we are dragging!
                dragging = true;

                int dx = xPos - lastTouchX;
                int dy = yPos - lastTouchY;

                // Used only to detect a move with no change in position.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);

                //a move without distance does not count as dragging
                if (distance == 0) {
                    dragging = false;
                    break;
                }

                float x = getX() + dx;
                float y = getY() + dy;

                //keep the view inside its parent
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }

                if (y < 0) {
                    y = 0;
                } else if (y + getHeight() > parentHeight) {
                    y = parentHeight - getHeight();
                }

                setX(x);
                setY(y);

                lastTouchX = xPos;
                lastTouchY = yPos;

                break;
        }
        // ACTION_DOWN always falls through to super, because dragging was just cleared.
        return dragging || super.onTouchEvent(event);
    }
}
