/*
 * Abstract one-argument operation. toString joins the simple class name and a hex value from
 * DebugStrings with @.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class Processor {

    public abstract Object perform(Object obj);

    @Override
    @NotNull
    public String toString() {
        return DebugStrings.getClassSimpleName(this) + "@" + DebugStrings.getHexAddress(this);
    }
}
