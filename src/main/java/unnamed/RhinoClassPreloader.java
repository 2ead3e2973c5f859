package unnamed;

import java.io.Closeable;

public abstract class RhinoClassPreloader implements Closeable {
    public static final Object[] emptyArgs = EmptyArrayHolder.EMPTY_ARRAY;

    static {
        VideoMediaUtils.classForNameOrNull("org.mozilla.javascript.optimizer.Codegen");
        VideoMediaUtils.classForNameOrNull("org.mozilla.javascript.Interpreter");
    }
}
