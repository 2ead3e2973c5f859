/*
 * Draws a clockwise arc on a ring to show a 0–100 progress value, starting at the top. setProgress
 * stores the value and redraws. onDraw builds the arc bounds once from the measured size and
 * reuses them until setReset clears them.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.VideoMediaUtils;

public final class CircleProgressView extends View {
    /**
     * Cached arc bounds, built on the first draw; null means they are rebuilt on the next draw.
     */
    public RectF rect;
    public Paint paint;
    public float strokeWidth = 0.0F;// 设置圆环宽度
    public int progress = 0;

    public CircleProgressView(Context context) {
        super(context);
        this.initPaint(context);
    }

    /**
     * Every constructor calls this, so the paint and strokeWidth are ready before the first draw.
     */
    public final void initPaint(Context context) {
        this.strokeWidth = VideoMediaUtils.INSTANCE.dp2px(context, 2.0F);
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);// 设置圆环颜色
        this.paint.setAntiAlias(true);// 设置是否抗锯齿
        this.paint.setStyle(Paint.Style.STROKE);// 设置空心
        this.paint.setStrokeWidth(this.strokeWidth);// 设置圆环宽度
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int startX;
        int startY;
        int endX;
        int endY;
        // The bounds are inset by half the stroke so the whole stroke stays inside the view. For
        // example, width 100 with stroke 6 gives left 3 and right 97.
        if (this.rect == null) {
            int width = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();
            this.rect = new RectF();
            startX = (int) (0.0F + this.strokeWidth / 2.0F);// 左上角x
            startY = (int) (0.0F + this.strokeWidth / 2.0F);// 左上角y
            endX = (int) (width - this.strokeWidth / 2.0F); // 右下角x
            endY = (int) (height - this.strokeWidth / 2.0F);// 右下角y
            this.rect.set(startX, startY, endX, endY);
        }

        // This is float division, so progress 25 gives 0.25, a 90-degree sweep from -90 (twelve
        // o'clock). Values outside 0–100 are not clamped.
        float percent = (float) this.progress / 100;
        float sweepAngle = 360.0F * percent;
        canvas.drawArc(this.rect, -90.0F, sweepAngle, false, this.paint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    /**
     * Only drops the cached bounds, which are rebuilt from the current measured size at the next
     * draw. This call does not itself request a redraw.
     */
    public void setReset() {
        this.rect = null;
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint(context);
    }
}
