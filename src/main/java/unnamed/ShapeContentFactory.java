/*
 * Factory that holds a shape's name, item source, merge mode and two flags. On createContent it
 * builds a ShapeContent from itself, the given lottie object and the content context.
 */
package unnamed;

public final class ShapeContentFactory implements ContentFactory {
    public final String name;
    public final ItemSource shape;
    public final MergeMode mergeMode;
    public final boolean hidden;
    public final boolean expanded;

    public ShapeContentFactory(String str, ItemSource shape, MergeMode mergeMode, boolean hidden, boolean hidden2) {
        this.name = str;
        this.shape = shape;
        this.mergeMode = mergeMode;
        this.hidden = hidden;
        // The last constructor argument, named hidden2, is stored as expanded.
        this.expanded = hidden2;
    }

    @Override
    public final PathContent createContent(com.airbnb.lottie.Q000O00dr000oO lottie, Invalidator invalidator, ContentContext contentContext) {
        return new ShapeContent(lottie, contentContext, this);
    }
}
