/*
 * Data-binding implementation for a list layout that has no bound variables, so its only state is
 * a dirty flag. invalidateAll sets the flag and asks for a rebind. executeBindings does no view
 * work beyond clearing the flag, and hasPendingBindings reports whether it is still set. Access to
 * the flag is synchronized on the instance.
 */
package unnamed;

import app.widget.FlashLightingView;
import app.widget.TouchInterceptRefreshLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;

import q.p.x.v.u.w.ng.R;

public final class HowListLayoutBaseBindingImpl extends HowListLayoutBaseBinding {
    /**
     * Maps seven layout view ids to indexes 1 through 7, filled once in the static initializer.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0 means nothing pending; invalidateAll stores 1.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock so the rebind request is not made while holding this instance's
        // monitor.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id without storing the value.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mTopGl, 1);
        sViewsWithIds.put(R.id.mEmptyTv, 2);
        sViewsWithIds.put(R.id.mHowBt, 3);
        sViewsWithIds.put(R.id.mHowLv, 4);
        sViewsWithIds.put(R.id.mSRv, 5);
        sViewsWithIds.put(R.id.mHeaderLl, 6);
        sViewsWithIds.put(R.id.mRv, 7);
    }

    public HowListLayoutBaseBindingImpl(DataBindingComponent bindingComponent, View root, TextView textView, ClassicsHeader classicsHeader, AppCompatButton appCompatButton, FlashLightingView flashLightingView, RecyclerView recyclerView, TouchInterceptRefreshLayout touchInterceptRefreshLayout) {
        super(bindingComponent, root, textView, classicsHeader, appCompatButton, flashLightingView, recyclerView, touchInterceptRefreshLayout);
    }
}
