/*
 * Mutable pair of float width and height that defaults to 1 by 1.
 */
package unnamed;

public final class FloatSize {
    public float width;
    public float height;

    public FloatSize() {
        this(1, 1);
    }

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // Width 2 and height 3.5 print as 2.0x3.5.
        return width + "x" + height;
    }
}
