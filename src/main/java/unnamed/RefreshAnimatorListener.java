/*
 * Runs one of two end-of-animation actions on a SmartRefreshLayout, chosen by kind. With kind 0,
 * target is the layout itself. With any other value, target is a LoadMoreFinishStep whose finisher
 * owns the layout. Both actions move the layout's state field S0OV0OJ0OoO through p000Ox0x00OoOO
 * or setViceState.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class RefreshAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public RefreshAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // Both branches act only when the animator is null or has a nonzero duration, so
                // an ended zero-length animation changes nothing.
                if (animator == null || animator.getDuration() != 0) {
                    SmartRefreshLayout layout = (SmartRefreshLayout) this.target;
                    // Clears the layout's Z0O0OOooovt reference before any state is chosen.
                    layout.Z0O0OOooovt = null;
                    // With u00WO0000ooY at 0, the layout moves to w00O0MO00OoO and stops only if
                    // the current state is not already that state and neither of its two flags is
                    // set.
                    if (layout.u00WO0000ooY == 0) {
                        RefreshState state = layout.S0OV0OJ0OoO;
                        RefreshState idle = RefreshState.w00O0MO00OoO;
                        if (state != idle && !state.C00OM000OO0mo && !state.b00O00c0Ou0o) {
                            layout.p000Ox0x00OoOO(idle);
                            return;
                        }
                    }
                    RefreshState state = layout.S0OV0OJ0OoO;
                    // Otherwise setViceState is called only when the state differs from
                    // F000AO0RO0ooO.
                    if (state != layout.F000AO0RO0ooO) {
                        layout.setViceState(state);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (animator == null || animator.getDuration() != 0) {
                    LoadMoreFinishStep holder = (LoadMoreFinishStep) this.target;
                    LoadMoreFinisher owner = holder.finisher;
                    SmartRefreshLayout layout = owner.layout;
                    // Clears mC0O0OOOK0 first, then calls z00O000go0c00(true) only when the
                    // finisher's noMoreData is set.
                    layout.mC0O0OOOK0 = false;
                    if (owner.noMoreData) {
                        layout.z00O000go0c00(true);
                    }
                    SmartRefreshLayout layout1 = holder.finisher.layout;
                    // Only a layout still in state B00O00O0Uou0O is moved to w00O0MO00OoO; any
                    // other state is left alone.
                    if (layout1.S0OV0OJ0OoO == RefreshState.B00O00O0Uou0O) {
                        layout1.p000Ox0x00OoOO(RefreshState.w00O0MO00OoO);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
