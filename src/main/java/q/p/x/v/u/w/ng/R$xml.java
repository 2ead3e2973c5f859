/*
 * Holds identifiers for four XML resources, ascending from 2132148224 to 2132148230.
 */
package q.p.x.v.u.w.ng;

public final class R$xml {
    public static int backup_rules = 2132148224;

    public static int data_extraction_rules = 2132148225;

    public static int network_security_config = 2132148229;

    public static int provider_path = 2132148230;

    private R$xml() {}
}
