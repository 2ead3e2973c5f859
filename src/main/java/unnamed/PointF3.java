/*
 * Immutable named point with float coordinates; the constructor takes x before y, even though the
 * fields are declared y first.
 */
package unnamed;

public final class PointF3 {
    public final String name;
    public final float y;
    public final float x;

    public PointF3(String name, float x, float y) {
        this.name = name;
        this.y = y;
        this.x = x;
    }
}
