/*
 * Declares one callback receiving a Bundle together with a string.
 */
package unnamed;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(Bundle bundle, String s);
}
