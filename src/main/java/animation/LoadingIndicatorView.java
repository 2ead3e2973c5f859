/*
 * Draws four rounded bars whose heights are scaled by floats the ImpressionHolder keeps in its
 * latch array, forming an animated loading indicator. initAttributes reads the indicator type and
 * color from XML, sets up a fill paint, builds the holder with four sizes, and gives the holder a
 * weak reference back to this view. The first layout has the holder create its animators and marks
 * the view initialized. Window attach, detach and visibility changes then become START, CANCEL and
 * END commands on the holder. With no size constraint, each side measures 45 times the integer
 * part of the screen density.
 */
package animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import q.p.x.v.u.w.ng.R;

import unnamed.ImpressionHolder;

/**
 * Loading indicator view.
 */

public class LoadingIndicatorView extends View {
    /**
     * Fill paint shared by all four bars; its color comes from indicatorColor.
     */
    public Paint paint;
    public int indicatorColor;

    /**
     * Set in initAttributes for types 0 to 4, and read by every lifecycle and drawing method
     * below.
     */
    public ImpressionHolder indicator;

    /**
     * Becomes true on the first onLayout, after the holder's animators exist; onAttachedToWindow
     * checks it before sending START.
     */
    public boolean initialized;

    /**
     * Styled attribute value: 0 to 3 select fixed sizes, and 4 selects random sizes.
     */
    public int indicatorType;

    public LoadingIndicatorView(Context context) {
        super(context);
        initAttributes(null);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        // Attributes are read once here, and the TypedArray is recycled before anything else runs;
        // attrs is null when the one-argument constructor is used.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SLoadingIndicatorView);
        indicatorType = arr.getInt(R.styleable.SLoadingIndicatorView_s_indicator, 0);
        indicatorColor = arr.getColor(R.styleable.SLoadingIndicatorView_s_indicator_color, Color.parseColor("#F09636"));
        arr.recycle();

        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Types 0 to 3 are handled identically, so the exact type value in this range does not
        // change the sizes.
        if (indicatorType == 0 || indicatorType == 1 || indicatorType == 2 || indicatorType == 3) {
            int[] sizes = {100, 110, 120, 130};
            indicator = new ImpressionHolder(sizes);
            bringToFront();
        }

        if (indicatorType == 4) {
            int[] sizes = new int[4];
            measure(View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            getMeasuredHeight();
            int whith = 100;
            for (int i = 0; i < 4; i++) {
                // The cast binds to Math.random() * 4 + 1, a value in [1, 5), so each size is 100,
                // 200, 300 or 400.
                int random = (int) (Math.random() * 4 + 1) * whith;
                sizes[i] = random;
            }
            indicator = new ImpressionHolder(sizes);
            bringToFront();
        }
        // A weak reference lets the holder reach the view without keeping it from being garbage
        // collected.
        indicator.source = new WeakReference<>(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initialized) {
            // START is sent only once the first layout has created the animators.
            indicator.applyAnimStatus(AnimStatus.START);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // CANCEL is sent on every detach, whether or not the animators were created.
        indicator.applyAnimStatus(AnimStatus.CANCEL);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!initialized) {
            initialized = true;
            // Animators are built once, on the first layout, when the view already has a size; the
            // holder's result is stored in its timeUnit field.
            indicator.timeUnit = indicator.createAnimators();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ImpressionHolder indicator = this.indicator;
        Paint paint = this.paint;
        // Geometry comes from the holder's view, or 0 when getView() returns null. Integer
        // division applies, so a width of 140 gives space and radius 10.
        int whith = indicator.getView() != null ? indicator.getView().getWidth() : 0;
        float space = whith / 14;
        float radius = space;
        float dY = indicator.getView() != null ? indicator.getView().getHeight() : 0;
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // With space and radius 10, bars 0 to 3 get x offsets 20, 50, 80 and 110; each bar
            // extends radius to the left of its offset, leaving gaps of 2 * space.
            float translateX = i * radius + (i + 1) * 2 * space;
            // Translating down by the full height puts the origin at the bottom edge, so the
            // vertical scale shrinks or grows each bar toward that edge.
            float translateY = dY;
            float rotateDegrees = (float) Math.random() * 360;
            float centerY = indicator.getView() != null ? indicator.getView().getHeight() : 0;
            canvas.translate(translateX, translateY);
            // latch must hold at least four floats, one per bar.
            canvas.scale(1.0f, ((float[]) indicator.latch)[i]);
            // The rect runs from minus the height up to the origin, so a bar scaled by 1 fills the
            // full view height.
            RectF rect = new RectF(-radius, -(indicator.getView() != null ? indicator.getView().getHeight() : 0), 0
                    , 0);
            canvas.drawRoundRect(rect, 6, 6, paint);
            canvas.restore();
        }
    }

    private int measureWidth(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // The density is truncated to an int before the multiply, so a density of 2.75 gives 2 *
        // 45 = 90 px.
        int defaultWidth = (int) getContext().getResources().getDisplayMetrics().density * 45;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                // AT_MOST caps the default at the offered size: with a 90 px default and 60 px
                // available, the result is 60.
                result = Math.min(defaultWidth, specSize);
            } else {
                result = defaultWidth;
            }
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // This uses the same default as the width, so the view is square when both specs are
        // UNSPECIFIED.
        int defaultHeight = (int) getContext().getResources().getDisplayMetrics().density * 45;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(defaultHeight, specSize);
            } else {
                result = defaultHeight;
            }
        }
        return result;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setVisibility(int visibility) {
        // Commands are sent only on an actual change, so repeated calls with the same value do
        // nothing.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            // Both GONE and INVISIBLE end the animation, and any other value starts it.
            if (visibility == GONE || visibility == INVISIBLE) {
                indicator.applyAnimStatus(AnimStatus.END);
            } else {
                indicator.applyAnimStatus(AnimStatus.START);
            }
        }
    }
}
