/*
 * A Paint whose compatMode decides how two calls behave. In mode 0, setTextLocales is dropped and
 * alpha is clamped to 0..255. In any other mode, both calls go to Paint unchanged. The no-argument
 * and PorterDuff constructors both choose mode 0.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class CompatPaint extends Paint {
    /**
     * Fixed at construction: 0 selects the altered behavior, and any other value selects plain
     * Paint behavior.
     */
    public final int compatMode;

    public CompatPaint() {
        this.compatMode = 0;
    }

    public CompatPaint(int flags, int mode) {
        super(flags);
        this.compatMode = mode;
    }

    public CompatPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the given mode is installed as the transfer mode.
        super(1);
        this.compatMode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private final void applyLocales(LocaleList list) {
    }

    @Override // android.graphics.Paint
    public void setTextLocales(LocaleList localeList) {
        switch (this.compatMode) {
            case 0:
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }

    @Override // android.graphics.Paint
    public void setAlpha(int alpha) {
        switch (this.compatMode) {
            case 0:
                // Before API 30 the clamped alpha is written straight into the color's top byte
                if (Build.VERSION.SDK_INT < 30) {
                    int color = getColor();
                    PointF point = AlphaCompat.point;
                    // Example: color 0x80FF0000 with alpha 300 keeps RGB 0xFF0000 and gets top
                    // byte 255, giving 0xFFFF0000. An alpha of -5 gives 0x00FF0000.
                    setColor((color & 0xffffff) | (Math.max(0, Math.min(255, alpha)) << 24));
                    return;
                }
                PointF point = AlphaCompat.point;
                super.setAlpha(Math.max(0, Math.min(255, alpha)));
                return;
            default:
                super.setAlpha(alpha);
                return;
        }
    }
}
