/*
 * JsonConfig subclass that only forwards its driver and callback to the superclass constructor.
 */
package unnamed;

public final class SimpleCallbackHandler extends JsonConfig {
    public SimpleCallbackHandler(ConfigDriver driver, ConfigCallback callback) {
        super(driver, callback);
    }
}
