/*
 * Holds the int identifier of the one menu resource, 2131689474, for menu inflation.
 */
package q.p.x.v.u.w.ng;

public final class R$menu {
    public static int xmain_txvdab_bxvdottom_mxvdenu = 2131689474;

    private R$menu() {}
}
