/*
 * Plain mutable holder for scale, translation and rotation values, plus an untyped interpolator
 * and target object.
 */
package unnamed;

public final class AnimationKeyframe {
    public float scaleX;
    public float scaleY;
    public Object interpolator;
    public float translateX;
    public float translateY;
    public float rotation;
    public Object target;

    public AnimationKeyframe() {
        super();
    }
}
