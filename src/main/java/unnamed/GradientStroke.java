/*
 * Holds the settings of a Lottie gradient stroke (name, gradient type and colors, opacity, width,
 * dashes, caps, joins and miter limit) as public final fields. Through ContentFactory it builds a
 * GradientStrokeContent that reads those settings when drawing on a layer.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke$LineCapType;
import com.airbnb.lottie.model.content.ShapeStroke$LineJoinType;

import java.util.ArrayList;

public final class GradientStroke implements ContentFactory {
    public final ArrayList dashPatterns;
    public final boolean hidden;
    public final String name;
    public final float miterLimit;
    public final ShapeStroke$LineCapType capType;
    public final ShapeStroke$LineJoinType joinType;
    public final EventHandler dashOffset;
    public final GradientType gradientType;
    public final ConfigValue gradientColor;
    public final EventHandler width;
    public final EventHandler opacity;
    public final EventHandler miterLimitAnimation;
    public final ConfigValue dashPattern;

    /**
     * Each argument is stored as given, with no copying or null checks, so the caller's
     * dashPatterns list stays shared with this object.
     */
    public GradientStroke(String name, GradientType gradientType, EventHandler opacity, EventHandler width, EventHandler dashOffset, EventHandler miterLimitAnimation, ConfigValue dashPattern, ShapeStroke$LineCapType capType, ShapeStroke$LineJoinType joinType, float miterLimit, ArrayList dashPatterns, ConfigValue gradientColor, boolean hidden) {
        this.name = name;
        this.gradientType = gradientType;
        this.opacity = opacity;
        this.width = width;
        this.dashOffset = dashOffset;
        this.miterLimitAnimation = miterLimitAnimation;
        this.dashPattern = dashPattern;
        this.capType = capType;
        this.joinType = joinType;
        this.miterLimit = miterLimit;
        this.dashPatterns = dashPatterns;
        this.gradientColor = gradientColor;
        this.hidden = hidden;
    }

    /**
     * The layer argument is not passed on; the content gets only the drawable, the base layer and
     * this model.
     */
    @Override // unnamed.ContentFactory
    public final PathContent createContent(com.airbnb.lottie.Q000O00dr000oO drawable, Invalidator layer, BaseLayer baseLayer) {
        return new GradientStrokeContent(drawable, baseLayer, this);
    }
}
