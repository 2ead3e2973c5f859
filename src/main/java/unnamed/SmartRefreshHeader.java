/*
 * Declares the callbacks a SmartRefreshLayout header implements: setup through the kernel with
 * height and max drag height, drag progress with offset and percent, release, animation start and
 * finish, plus its view, spinner style and primary colors.
 */
package unnamed;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface SmartRefreshHeader extends RefreshComponent {
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onInitialized(RefreshKernel multiModeAdapter, int height, int maxDragHeight);

    void onMoving(boolean dragging, int offset, int height, int maxDragHeight, float percent);

    void onReleased(SmartRefreshLayout smartRefreshLayout, int height, int maxDragHeight);

    SpinnerStyle getSpinnerStyle();

    View getView();

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void setPrimaryColors(int... colors);
}
