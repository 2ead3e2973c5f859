/*
 * Maps layout id 0 to the binding key "_all" in a one-entry table.
 */
package unnamed;

import android.util.SparseArray;

public abstract class BindingKeys {
	public static final SparseArray keysByLayoutId = new SparseArray<String>(1);

	static {
		keysByLayoutId.put(0, "_all");
	}
}
