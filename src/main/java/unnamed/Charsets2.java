/*
 * Shares one UTF-8 Charset instance, looked up once when the class loads.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Charsets2 {
    public static final Charset utf8 = Charset.forName("UTF-8");
}
