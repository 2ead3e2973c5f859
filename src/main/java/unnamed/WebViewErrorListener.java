/*
 * Callback contract for WebView failures: a load error carrying text and a boolean, a lost render
 * process that returns a boolean, and an unresponsive renderer, where the view and process may be
 * null.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebViewErrorListener {

    void onReceivedError(@NotNull String actionText, boolean destroyView);

    boolean onWebRenderingProcessGone(@Nullable WebView view, @Nullable Boolean didCrash);

    void onRenderProcessUnresponsive(@Nullable WebView view, @Nullable WebViewRenderProcess renderer);
}
