/*
 * Runnable that performs one SearchView action chosen by type. Type 2 shows the view, 0 and 1 call
 * static SearchView helpers, and any other type requests focus and shows the keyboard if needed.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class SearchViewTask implements Runnable {

  public final SearchView searchView;
  public final int type;

  public SearchViewTask(SearchView searchView, int type) {
    this.type = type;
    this.searchView = searchView;
  }

  @Override
  public void run() {
    switch (type) {
      case 2:
        searchView.show();
        break;
      case 0:
        SearchView.o00h0Os0000OoO(searchView);
        break;
      case 1:
        SearchView.a00O00k00Ooon(searchView);
        break;
      // Reached by every type outside 0 to 2, for example 3 or -1.
      default:
        searchView.requestFocusAndShowKeyboardIfNeeded();
        break;
    }
  }
}
