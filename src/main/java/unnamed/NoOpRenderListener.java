/*
 * Abstract SplashAdCallback whose onAdReady ignores the widget and type it receives.
 */
package unnamed;

import com.bykv.vk.openvk.AfE.AfE.AfE.rTB.rTB;

/**
 * 默认空实现，用户只需覆盖关心的方法
 */
public abstract class NoOpRenderListener implements SplashAdCallback {

    @Override
    public void onAdReady(rTB widget, int type) {

    }
}
