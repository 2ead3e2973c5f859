/*
 * Creates an animation from the shape layer's path, registers it on the base layer and redraws the
 * drawable whenever it updates; shapeData caches the output shape that ShapeKeyframeAnimation
 * builds from this animation's value.
 */
package unnamed;

import java.util.List;

public final class ShapeContent implements AnimationListener, PathContent {

    public final com.airbnb.lottie.LottieDrawable drawable;
    public final BaseKeyframeAnimation animation;
    public ShapeData shapeData;

    public ShapeContent(com.airbnb.lottie.LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeLayer shapeLayer) {
        this.drawable = lottieDrawable;
        shapeLayer.getClass();
        BaseKeyframeAnimation a = shapeLayer.shapePath.createAnimation();
        this.animation = a;
        baseLayer.addAnimation(a);
        a.addUpdateListener(this);
    }

    /**
     * Floor modulo, signed like b: floorMod(-1, 4) computes quotient -1 and returns 3, which keeps
     * wrapped list indices in range.
     */
    public static int floorMod(int a, int b) {
        int a2;
        a2 = a / b;
        return a - (((a ^ b) < 0 && a2 * b != a ? a2 - 1 : a2) * b);
    }

    @Override // unnamed.PathContent
    public final void setContents(List list, List list2) {
    }

    @Override // unnamed.AnimationListener
    public final void onValueChanged() {
        this.drawable.invalidateSelf();
    }
}
