/*
 * Holds one identifier; the true or false value itself comes from a boolean resource lookup.
 */
package q.p.x.v.u.w.ng;

public final class R$bool {
    public static int FIREBASE_ANALYTICS_DEACTIVATED = 2131034112;

    private R$bool() {}
}
