/*
 * Pairs each custom view's attribute array with index constants into it; element 1 of
 * SLoadingView, 2130968823, equals R$attr.circle_size, and SLoadingView_circle_size is 1.
 */
package q.p.x.v.u.w.ng;

public final class R$styleable {
    /**
     * Entries ascend in value, and the index constants below name their positions, so reordering
     * an array would misalign its constants.
     */
    public static int[] MyFlashLightingView = {

            2130968667, 2130969557
    };

    public static int MyFlashLightingView_animDuration = 0;

    public static int MyFlashLightingView_roundedCornerRadius = 1;

    public static int[] SLoadingIndicatorView = {

            2130969558, 2130969559
    };

    public static int SLoadingIndicatorView_s_indicator = 0;

    public static int SLoadingIndicatorView_s_indicator_color = 1;

    public static int[] SLoadingView = {
            16843173, 2130968823
    };

    public static int SLoadingView_android_color = 0;

    public static int SLoadingView_circle_size = 1;

    private R$styleable() {}
}
