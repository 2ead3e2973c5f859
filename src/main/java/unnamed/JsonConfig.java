/*
 * Pairs a ConfigDriver with a ConfigCallback in final fields, so neither can be swapped after
 * construction.
 */
package unnamed;

/**
 * Holds the driver and callback it was built with.
 */
public class JsonConfig {
    public final ConfigDriver driver;
    public final ConfigCallback callback;

    public JsonConfig(ConfigDriver driver, ConfigCallback callback) {
        this.driver = driver;
        this.callback = callback;
    }
}
