/*
 * Concrete binding for a music player screen layout, built on ItemLayoutBinding. A static table
 * indexes its view ids, and the constructor forwards views and two included bindings to the
 * superclass, which holds them. With nothing to bind, executeBindings only resets the dirty flag
 * that invalidateAll set, and hasPendingBindings reports whether that reset is still due.
 */
package unnamed;

import app.widget.ExtraLayoutBinding;
import app.widget.InnerLayoutBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

/**
 * 25 indexed ids and 19 constructor arguments, but no variables, so rebinding only clears
 * mDirtyFlags.
 */
public final class PlayerBinding2 extends ItemLayoutBinding {
  /**
   * Slots are not assigned in listing order: mAlbumCv takes slot 25 and fTimeBar slot 7. With
   * those two placements every slot from 1 to 25 is used exactly once, so a new or moved entry
   * must keep the indexes unique. No entry uses slot 0.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mPlayingBgIv,1);
        sViewsWithIds.put(R.id.mTopCl,2);
        sViewsWithIds.put(R.id.mBackIv,3);
        sViewsWithIds.put(R.id.mTitleTv,4);
        sViewsWithIds.put(R.id.mArtistTv,5);
        sViewsWithIds.put(R.id.mMoreIv,6);
        sViewsWithIds.put(R.id.mAlbumCv,25);
        sViewsWithIds.put(R.id.fBottomGl,8);
        sViewsWithIds.put(R.id.mBottomCl,9);
        sViewsWithIds.put(R.id.fMiddleGl,10);
        sViewsWithIds.put(R.id.fPlayLl,11);
        sViewsWithIds.put(R.id.fPlayIv,12);
        sViewsWithIds.put(R.id.fPauseLl,13);
        sViewsWithIds.put(R.id.fPauseIv,14);
        sViewsWithIds.put(R.id.fPrevLl,15);
        sViewsWithIds.put(R.id.fPrevIv,16);
        sViewsWithIds.put(R.id.fNextLl,17);
        sViewsWithIds.put(R.id.fNextIv,18);
        sViewsWithIds.put(R.id.fModeLl,19);
        sViewsWithIds.put(R.id.fModeIv,20);
        sViewsWithIds.put(R.id.fPlaylistLl,21);
        sViewsWithIds.put(R.id.fPlaylistIv,22);
        sViewsWithIds.put(R.id.fPositionTv,23);
        sViewsWithIds.put(R.id.fDurationTv,24);
        sViewsWithIds.put(R.id.fTimeBar,7); }

  /**
   * mPlayerLl, the third view argument, has no matching id in sViewsWithIds.
   */
  public PlayerBinding2(DataBindingComponent bC,View r,
             TextView mTitleTv,  ImageView mBackIv,  LinearLayout mPlayerLl,  ImageView mFPlayIv,  LinearLayout mFPauseLl,  LinearLayout mFPrevLl,  LinearLayout mFNextLl,  LinearLayout mFModeLl,  TextView mArtistTv,  ImageView mFModeIv,  LinearLayout mFPlaylistLl,  ExtraLayoutBinding extraInclude,  InnerLayoutBinding innerInclude,  TextView mFPositionTv,  ImageView mFNextIv,  ImageView mFPrevIv,  ImageView mFPauseIv,  TextView mFDurationTv, ConstraintLayout mTopCl) {
      // The two included bindings reach super in the order innerInclude then extraInclude, the
      // reverse of their order in this constructor's parameter list. Callers must still pass
      // extraInclude first.
      super(bC,  r,  mTitleTv,   mBackIv,   mPlayerLl,   mFPlayIv,   mFPauseLl,   mFPrevLl,   mFNextLl,   mFModeLl,   mArtistTv,   mFModeIv,   mFPlaylistLl,   innerInclude,   extraInclude,   mFPositionTv,   mFNextIv,   mFPrevIv,   mFPauseIv,   mFDurationTv,  mTopCl);
  }

  @Override
public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
}

@Override
public final boolean hasPendingBindings() {
    synchronized(this) {  return mDirtyFlags != 0;
    }
}

@Override
public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Runs outside the synchronized block, after the flag is already 1.
    requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId) {
        return false;
}

@Override
public final boolean setVariable(int variableId,  Object variable) {
        return true;
}

}
