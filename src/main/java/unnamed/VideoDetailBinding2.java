/*
 * Binds a video detail screen with a thumbnail, duration, format, resolution, title and size
 * texts, a list, an ad frame and a top bar with back and convert buttons, without binding
 * variables. Fourteen ids sit in a static slot table, and the only mutable state is mDirtyFlags,
 * accessed under the instance lock. Callers request a rebind through invalidateAll, and the pass
 * in executeBindings only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import thumbnail.ThumbnailView;

import q.p.x.v.u.w.ng.R;

public final class VideoDetailBinding2 extends ListContentBinding {

    /**
     * Ids are numbered 1 to 14; mGap1, mGap2, mSizeTv and mTopLl have slots but no constructor
     * parameter.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.mThumbnailIv, 1);
        sViewsWithIds.put(R.id.mDurationTv, 2);
        sViewsWithIds.put(R.id.mGap1, 3);
        sViewsWithIds.put(R.id.mFormatTv, 4);
        sViewsWithIds.put(R.id.mGap2, 5);
        sViewsWithIds.put(R.id.mResolutionTv, 6);
        sViewsWithIds.put(R.id.mTitleTv, 7);
        sViewsWithIds.put(R.id.mSizeTv, 8);
        sViewsWithIds.put(R.id.mRv, 9);
        sViewsWithIds.put(R.id.mAdFl, 10);
        sViewsWithIds.put(R.id.mTopLl, 11);
        sViewsWithIds.put(R.id.mBackIv, 12);
        sViewsWithIds.put(R.id.mTopTitleTv, 13);
        sViewsWithIds.put(R.id.mConvertBt, 14);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * True exactly while invalidateAll's 1 has not yet been cleared by executeBindings.
     */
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
     * Accepts any id and drops the value.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * The ten views pass on to the superclass in the order received.
     */
    public VideoDetailBinding2(DataBindingComponent bindingComponent, View root, FrameLayout mAdFlParam, final ImageView mBackIvParam, final AppCompatButton mConvertBtParam, TextView mDurationTvParam, TextView mFormatTvParam, androidx.recyclerview.widget.RecyclerView mRvParam, TextView mResolutionTvParam, ThumbnailView mThumbnailIvParam, TextView mTitleTvParam, TextView mTopTitleTv) {
        super(bindingComponent, root, mAdFlParam, mBackIvParam, mConvertBtParam, mDurationTvParam, mFormatTvParam, mRvParam, mResolutionTvParam, mThumbnailIvParam, mTitleTvParam, mTopTitleTv);
    }
}
