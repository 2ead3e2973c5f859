/*
 * Callback receiving a clicked list item and the view clicked.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(Object listItem, View view);
}
