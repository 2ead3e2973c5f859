/*
 * One PointF for every caller; each write replaces the previous caller's value.
 */
package unnamed;

import android.graphics.PointF;

/**
 * Holds the scratch point shared by the path helpers.
 */
public final class AlphaCompat {
    public static final PointF point = new PointF();
}
