/*
 * Holds a mutable on/off flag and string, defaulting to false and empty.
 */
package unnamed;

public final class ConfigValue2 {
    public boolean enabled = false;
    public String value = "";
}
