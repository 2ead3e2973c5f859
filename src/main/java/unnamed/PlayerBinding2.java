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
 * dirtyFlags.
 */
public final class PlayerBinding2 extends ItemLayoutBinding {
  public static final SparseIntArray viewIndexMap;

  public long dirtyFlags;

  static {
    viewIndexMap = new SparseIntArray();
    // Ids run 1 to 25. Each f-prefixed Ll entry comes directly before its matching Iv entry, for
    // example fPlayLl 11 and fPlayIv 12.
    viewIndexMap.put(R.id.mPlayingBgIv,1);
        viewIndexMap.put(R.id.mTopCl,2);
        viewIndexMap.put(R.id.mBackIv,3);
        viewIndexMap.put(R.id.mTitleTv,4);
        viewIndexMap.put(R.id.mArtistTv,5);
        viewIndexMap.put(R.id.mMoreIv,6);
        viewIndexMap.put(R.id.mAlbumCv,7);
        viewIndexMap.put(R.id.fBottomGl,8);
        viewIndexMap.put(R.id.mBottomCl,9);
        viewIndexMap.put(R.id.fMiddleGl,10);
        viewIndexMap.put(R.id.fPlayLl,11);
        viewIndexMap.put(R.id.fPlayIv,12);
        viewIndexMap.put(R.id.fPauseLl,13);
        viewIndexMap.put(R.id.fPauseIv,14);
        viewIndexMap.put(R.id.fPrevLl,15);
        viewIndexMap.put(R.id.fPrevIv,16);
        viewIndexMap.put(R.id.fNextLl,17);
        viewIndexMap.put(R.id.fNextIv,18);
        viewIndexMap.put(R.id.fModeLl,19);
        viewIndexMap.put(R.id.fModeIv,20);
        viewIndexMap.put(R.id.fPlaylistLl,21);
        viewIndexMap.put(R.id.fPlaylistIv,22);
        viewIndexMap.put(R.id.fPositionTv,23);
        viewIndexMap.put(R.id.fDurationTv,24);
        viewIndexMap.put(R.id.fTimeBar,25); }

  /**
   * The parameter order follows neither the alphabet nor the map. ExtraLayoutBinding and
   * InnerLayoutBinding arrive as binding objects, not views.
   */
  public PlayerBinding2(DataBindingComponent bC,View r,
             TextView mTitleTv,  ImageView mBackIv,  LinearLayout mPlayerLl,  ImageView mFPlayIv,  LinearLayout mFPauseLl,  LinearLayout mFPrevLl,  LinearLayout mFNextLl,  LinearLayout mFModeLl,  TextView mArtistTv,  ImageView mFModeIv,  LinearLayout mFPlaylistLl,  ExtraLayoutBinding extraInclude,  InnerLayoutBinding innerInclude,  TextView mFPositionTv,  ImageView mFNextIv,  ImageView mFPrevIv,  ImageView mFPauseIv,  TextView mFDurationTv, ConstraintLayout mTopCl) {
      // Several LinearLayouts, ImageViews and TextViews share types, so a positional swap against
      // ItemLayoutBinding compiles but wires the wrong control.
      super(bC,  r,  mTitleTv,   mBackIv,   mPlayerLl,   mFPlayIv,   mFPauseLl,   mFPrevLl,   mFNextLl,   mFModeLl,   mArtistTv,   mFModeIv,   mFPlaylistLl,   extraInclude,   innerInclude,   mFPositionTv,   mFNextIv,   mFPrevIv,   mFPauseIv,   mFDurationTv,  mTopCl);
  }

  @Override
public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
}

@Override
public final boolean hasPendingBindings() {
    synchronized(this) {  return dirtyFlags != 0;
    }
}

@Override
public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    // Called after the lock is released. The flag set above keeps hasPendingBindings true until
    // executeBindings runs.
    requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId) {
        return false;
}

@Override
public final boolean setVariable(int variableId,  Object variable) {
        // Every variable id is accepted and ignored.
        return true;
}

}
