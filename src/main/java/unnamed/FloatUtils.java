/*
 * Static float helpers only; the private constructor prevents instances.
 */
package unnamed;

/** Float helpers of the zoom animation (ScaleStepRunnable). */
public final class FloatUtils {
    private FloatUtils() {
    }

    /** Linear interpolation: (end - start) * fraction + base; base is usually start. */
    public static float interpolate(float end, float start, float fraction, float base) {
        // Worked example: end 6, start 2, fraction 0.5, base 2 gives (6-2)*0.5+2 = 4.
        return (end - start) * fraction + base;
    }
}
