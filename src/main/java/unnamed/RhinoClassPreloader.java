/*
 * On class load, tries to load Rhino's Codegen and Interpreter classes, and shares an empty Object
 * array as emptyArgs.
 */
package unnamed;

import java.io.Closeable;

public abstract class RhinoClassPreloader implements Closeable {
    public static final Object[] emptyArgs = EmptyArrayHolder.EMPTY_ARRAY;

    static {
        VideoMediaUtils.INSTANCE.loadClassOrNull("org.mozilla.javascript.optimizer.Codegen");
        VideoMediaUtils.INSTANCE.loadClassOrNull("org.mozilla.javascript.Interpreter");
    }
}
