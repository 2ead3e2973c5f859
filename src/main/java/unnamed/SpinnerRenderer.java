/*
 * Holds the state for drawing a spinner: bounds, a stroke paint and a fill paint, angles, colors,
 * arrow geometry and animation flags. The constructor only sets up the two paints and a few
 * defaults. No drawing happens in this class.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class SpinnerRenderer {

    public final RectF bounds = new RectF();
    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();
    public float offset = 0f;
    public float startAngle = 0f;
    public float lastAngle = 0f;
    /**
     * Defaults to 5. arrowOffset gets 2.5 in the constructor. The other floats start at 0.
     */
    public float strokeWidth = 5f;
    public float arrowOffset;
    public float arrowRadius;
    public float sweepAngle;
    public float borderWidth;
    public float rotation;
    public int alpha;
    public int[] colors;
    public int colorIndex;
    public int arrowCount;
    public int activeColorIndex;
    public Path arrowPath;
    public boolean running;
    public double elapsed;

    public SpinnerRenderer() {
        arrowOffset = 2.5f;

        // The stroke paint draws outlines with square ends. The fill paint set below fills shapes,
        // and both are anti-aliased.
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }
}
