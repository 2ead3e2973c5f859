/*
 * Binds a video player page whose layout carries a PlayerView, volume, light and seek panels, a
 * loading bar and unlock controls, none of them driven by binding variables. A static table
 * numbers fifteen view ids, and a single long flag, guarded by the instance monitor, records
 * whether a rebind was requested. The flag moves only between 0 and 1: invalidateAll raises it and
 * asks for a rebind, and executeBindings drops it back.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.media3.ui.PlayerView;

import com.google.android.material.textview.MaterialTextView;

import q.p.x.v.u.w.ng.R;

public final class PlayerPageBinding extends PlayerBinding {
    /**
     * Slot numbers 1 to 15 for each view id, including R.id.mTopGl, which has a slot but no
     * constructor parameter.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.mPlayerView, 1);
        sViewsWithIds.put(R.id.mGeVolumeLl, 2);
        sViewsWithIds.put(R.id.mGeVolumeDTv, 3);
        sViewsWithIds.put(R.id.mGeVolumePb, 4);
        sViewsWithIds.put(R.id.mGeLightLl, 5);
        sViewsWithIds.put(R.id.mGeLightTv, 6);
        sViewsWithIds.put(R.id.mGeLightPb, 7);
        sViewsWithIds.put(R.id.mSeekLl, 8);
        sViewsWithIds.put(R.id.mSeekUpTv, 9);
        sViewsWithIds.put(R.id.mSeekDownTv, 10);
        sViewsWithIds.put(R.id.mLoadingPb, 11);
        sViewsWithIds.put(R.id.mMenuUnLockCl, 12);
        sViewsWithIds.put(R.id.mTopGl, 13);
        sViewsWithIds.put(R.id.mMenuUnLockIv, 14);
        sViewsWithIds.put(R.id.mMenuUnLock2Iv, 15);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so the pass only marks the binding clean; holding the lock
        // keeps this write from interleaving with invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Always false, so observable changes never mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Forwards all fourteen views to the superclass unchanged and in order.
     */
    public PlayerPageBinding(DataBindingComponent bindingComponent, View root, android.widget.LinearLayout mGeLightLlParam, android.widget.ProgressBar mGeLightPbParam, TextView mGeLightTvParam, TextView mGeVolumeDTvParam, android.widget.LinearLayout mGeVolumeLlParam, android.widget.ProgressBar mGeVolumePbParam, android.widget.ProgressBar mLoadingPbParam, ImageView mMenuUnLock2IvParam, androidx.constraintlayout.widget.ConstraintLayout mMenuUnLockClParam, final ImageView mMenuUnLockIvParam, androidx.media3.ui.PlayerView mPlayerViewParam, com.google.android.material.textview.MaterialTextView mSeekDownTvParam, android.widget.LinearLayout mSeekLlParam, com.google.android.material.textview.MaterialTextView mSeekUpTvParam) {
        super(bindingComponent, root, mGeLightLlParam, mGeLightPbParam, mGeLightTvParam, mGeVolumeDTvParam, mGeVolumeLlParam, mGeVolumePbParam, mLoadingPbParam, mMenuUnLock2IvParam, mMenuUnLockClParam, mMenuUnLockIvParam, mPlayerViewParam, mSeekDownTvParam, mSeekLlParam, mSeekUpTvParam);
    }
}
