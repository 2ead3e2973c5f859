/*
 * Gives each named color resource an int identifier that color lookups through Resources or
 * Context resolve to an actual color. The values ascend down the list, from 2131099685 for
 * app_base to 2131100552 for white_p10.
 */
package q.p.x.v.u.w.ng;

public final class R$color {

    /**
     * An identifier is not an ARGB value: handing app_base straight to a method that takes a color
     * int makes it treat 2131099685 itself as the color, so resolve it first with a color lookup.
     */
    public static int app_base = 2131099685;

    public static int app_base2 = 2131099686;

    public static int app_base_10 = 2131099687;

    public static int app_base_80 = 2131099688;

    public static int audio_bar_icon = 2131099711;

    public static int audio_progress_divider = 2131099712;

    public static int bg_11 = 2131099717;

    public static int bg_12 = 2131099718;

    public static int bg_8 = 2131099719;

    public static int bg_9 = 2131099720;

    public static int bg_base = 2131099721;

    public static int bg_black = 2131099722;

    public static int bg_gray = 2131099723;

    public static int bg_gray2 = 2131099724;

    public static int bg_gray3 = 2131099725;

    /**
     * black and its suffixed variants form one consecutive run, 2131099726 to 2131099733, eight
     * entries in name order.
     */
    public static int black = 2131099726;

    public static int black_01 = 2131099727;

    public static int black_05 = 2131099728;

    public static int black_10 = 2131099729;

    public static int black_30 = 2131099730;

    public static int black_40 = 2131099731;

    public static int black_50 = 2131099732;

    public static int black_80 = 2131099733;

    public static int browser_tab_bg_normal = 2131099744;

    public static int browser_tab_bg_select = 2131099745;

    public static int browser_top_bg_address = 2131099746;

    public static int browser_top_line_gap = 2131099747;

    public static int browser_top_menu_bg_base = 2131099748;

    public static int browser_top_menu_top_item = 2131099749;

    public static int line = 2131099824;

    public static int line_gray = 2131099825;

    public static int line_gray_50 = 2131099826;

    public static int line_gray_70 = 2131099827;

    public static int pb_fg_a = 2131100485;

    public static int pb_fg_b = 2131100486;

    public static int ripple_for_base = 2131100495;

    public static int text_base = 2131100508;

    public static int text_blue = 2131100509;

    public static int text_des = 2131100510;

    public static int text_gray = 2131100511;

    public static int text_gray2 = 2131100512;

    public static int text_gray3 = 2131100513;

    public static int text_gray4 = 2131100514;

    public static int text_gray5 = 2131100515;

    public static int text_gray6 = 2131100516;

    public static int text_green = 2131100517;

    public static int text_main_black = 2131100518;

    public static int text_main_black_60 = 2131100519;

    public static int text_red = 2131100520;

    public static int text_red2 = 2131100521;

    public static int text_unknown = 2131100522;

    public static int text_wait = 2131100523;

    public static int text_yellow = 2131100524;

    public static int title_base = 2131100525;

    public static int trans = 2131100528;

    public static int trans_base = 2131100529;

    /**
     * In the white run, 2131100545 to 2131100552, white_p10 comes last, matching name order, since
     * the letter p compares above the digits that begin the other suffixes.
     */
    public static int white = 2131100545;

    public static int white_01 = 2131100546;

    public static int white_10 = 2131100547;

    public static int white_30 = 2131100548;

    public static int white_40 = 2131100549;

    public static int white_70 = 2131100550;

    public static int white_90 = 2131100551;

    public static int white_p10 = 2131100552;

    /**
     * The private constructor blocks instantiation from outside the class; callers read the static
     * fields directly.
     */
    private R$color() {}
}
