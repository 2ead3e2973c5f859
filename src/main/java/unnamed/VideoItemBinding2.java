/*
 * Binds a list item layout with thumbnail, title, views and duration ids and no binding variables;
 * only the root ConstraintLayout goes to the superclass. A dirty flag, guarded by the instance
 * lock, goes to 1 on invalidateAll and back to 0 in executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class VideoItemBinding2 extends MusicItemBaseBinding {

    /**
     * Slots 1 to 4 for four ids; none of those views is a constructor parameter.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.mThumbnailIv, 1);
        sViewsWithIds.put(R.id.mTitleTv, 2);
        sViewsWithIds.put(R.id.mViewsTv, 3);
        sViewsWithIds.put(R.id.mDurationTv, 4);
    }

    @Override
    public final void executeBindings() {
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public VideoItemBinding2(DataBindingComponent bindingComponent, View root, androidx.constraintlayout.widget.ConstraintLayout mRootClParam) {
        super(bindingComponent, root, mRootClParam);
    }
}
