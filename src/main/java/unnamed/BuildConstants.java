/*
 * Abstract holder for a single int constant, FLAG_NONE, fixed at zero.
 */
package unnamed;

public abstract class BuildConstants {

    public static final int FLAG_NONE = 0;

    static {
        BuildConstants.class.getClassLoader();
    }
}
