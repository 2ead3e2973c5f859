/*
 * Maps dimension resource names to int identifiers in ascending order, from 2131165311 to
 * 2131166088.
 */
package q.p.x.v.u.w.ng;

public final class R$dimen {

    /**
     * These ints are identifiers, not sizes: pixel values come from a dimension lookup that scales
     * by the display density, so arithmetic on the identifiers themselves gives no usable
     * measurement.
     */
    public static int browser_menu_top_padding_left = 2131165311;

    public static int browser_menu_top_padding_right = 2131165312;

    public static int dialog_sort_menu_padding_bottom = 2131165374;

    public static int dialog_sort_menu_padding_top = 2131165375;

    public static int dialog_sort_menu_text_size = 2131165376;

    public static int dialog_tab_record_property_item_padding_bottom = 2131165377;

    public static int dialog_tab_record_property_item_padding_top = 2131165378;

    public static int dialog_tab_record_property_item_title = 2131165379;

    public static int dialog_tab_record_property_weight_left = 2131165380;

    public static int dialog_tab_record_property_weight_right = 2131165381;

    public static int page_padding_left = 2131166070;

    public static int page_padding_left2 = 2131166071;

    public static int page_padding_right = 2131166072;

    public static int page_padding_right2 = 2131166073;

    public static int page_padding_top = 2131166074;

    public static int settings_menu_height = 2131166075;

    public static int tool_bar_height_tab = 2131166077;

    public static int tool_bar_height_title = 2131166078;

    public static int video_ge_text = 2131166087;

    public static int video_ge_width = 2131166088;

    private R$dimen() {}
}
