/*
 * Static helpers for an activity's status bar: one lays content out behind a transparent bar, and
 * the other switches the bar's icons between light and dark style.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.base.BaseActivity;

public abstract class WindowStyleUtil {

    //在状态栏使用沉浸式显示
    public static void makeStatusBarTransparent(BaseActivity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and system-bar drawing enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int visibility = window.getDecorView().getSystemUiVisibility();
        // OR-ing keeps the flags already set, while LAYOUT_STABLE and LAYOUT_FULLSCREEN let
        // content extend under the status bar.
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(visibility);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setLightStatusBar(BaseActivity activity, boolean lightMode) {
        View decor = activity.getWindow().getDecorView();
        int ui = decor.getSystemUiVisibility();

        if (lightMode) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit leaves every other visibility flag unchanged.
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);
    }
}
