/*
 * Data binding for a thumbnail item layout that binds no values. Its only state is a dirty flag
 * that invalidateAll sets before requesting a rebind, executeBindings clears, and
 * hasPendingBindings reports, each under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class VideoThumbnailItemBinding extends MusicItemBaseBinding {

    /**
     * Maps eight layout view ids to indices 1 through 8, filled once at class load.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mMiddleGl, 1);
        sViewsWithIds.put(R.id.mControlIv, 2);
        sViewsWithIds.put(R.id.mThumbnailSp, 3);
        sViewsWithIds.put(R.id.mThumbnailGapSp, 4);
        sViewsWithIds.put(R.id.mThumbnailRightIv, 5);
        sViewsWithIds.put(R.id.mThumbnailIv, 6);
        sViewsWithIds.put(R.id.mNameTv, 7);
        sViewsWithIds.put(R.id.mCountTv, 8);
    }

    public VideoThumbnailItemBinding(DataBindingComponent component, View rootView, ConstraintLayout cRoot) {
        super(component, rootView, cRoot);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
        return;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Nothing is stored, and every variable id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the same lock as the writers means a flag set by invalidateAll on another
        // thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
