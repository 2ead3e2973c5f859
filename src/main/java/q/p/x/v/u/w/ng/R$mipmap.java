/*
 * Holds identifiers for four mipmap resources with consecutive values, 2131755008 to 2131755011,
 * ascending in name order.
 */
package q.p.x.v.u.w.ng;

public final class R$mipmap {
    public static int ixvdcon_nxvdew_lxvdauncher = 2131755008;

    public static int ixvdcon_nxvdew_lxvdauncher_bxvdackground = 2131755009;

    public static int ixvdcon_nxvdew_lxvdauncher_fxvdoreground = 2131755010;

    public static int ixvdcon_nxvdew_lxvdauncher_round = 2131755011;

    private R$mipmap() {}
}
