/*
 * Lists int identifiers of custom view attributes; R$styleable arrays reuse these values, for
 * example animDuration at index 0.
 */
package q.p.x.v.u.w.ng;

public final class R$attr {
    public static int animDuration = 2130968667;

    public static int circle_size = 2130968823;

    public static int roundedCornerRadius = 2130969557;

    public static int s_indicator = 2130969558;

    public static int s_indicator_color = 2130969559;

    private R$attr() {}
}
