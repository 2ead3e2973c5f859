package unnamed;

/**
 * Scroll listener of ScrollWebView; the web view hands its scroll changes to the browser tab
 * controller that registered it.
 */
public interface OnCustomScrollChangeListener {
}
