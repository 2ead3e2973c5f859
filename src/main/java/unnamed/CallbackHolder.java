/*
 * Holds a TaskHolder source and an untyped HashSet, both public and unset until assigned.
 */
package unnamed;

import java.util.HashSet;

public final class CallbackHolder {
    public TaskHolder source;
    public HashSet items;
}
