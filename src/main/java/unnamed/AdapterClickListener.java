/*
 * Callback contract receiving the adapter, the clicked child view and its position.
 */
package unnamed;

import android.view.View;

public interface AdapterClickListener {
    void onItemChildClick(BaseItemAdapter adapter, View view, int position);
}
