package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

/**
 * Binding with no variables; rebinding only clears dirtyFlags.
 */
public final class VideoDetailBinding extends ItemSettingsBinding {
  public static final SparseIntArray viewIndexMap;

  public long dirtyFlags;

  static {
    // Twelve ids indexed 1 to 12, though the constructor takes nine views.
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.mTopDesTv,1);
        viewIndexMap.put(R.id.mContentCl,2);
        viewIndexMap.put(R.id.mNameTv,3);
        viewIndexMap.put(R.id.mPathTv,4);
        viewIndexMap.put(R.id.mTimeTv,5);
        viewIndexMap.put(R.id.mResolutionLl,6);
        viewIndexMap.put(R.id.mResolutionTv,7);
        viewIndexMap.put(R.id.mSizeTv,8);
        viewIndexMap.put(R.id.mDurationLl,9);
        viewIndexMap.put(R.id.mDurationTv,10);
        viewIndexMap.put(R.id.mFormatTv,11);
        viewIndexMap.put(R.id.mBottomTv,12);
  }

  /**
   * mBottomTv is passed as an AppCompatButton despite its name.
   */
  public VideoDetailBinding(DataBindingComponent bC,View r,
             AppCompatButton mBottomTv,  TextView mDurationTv,  TextView mFormatTv,  TextView mNameTv,  TextView mPathTv,  LinearLayout mResolutionLl,  TextView mResolutionTv,  TextView mSizeTv, TextView mTimeTv) {
      // Seven of these are TextViews, so the order must follow the superclass parameters exactly.
      // A swap compiles but binds the wrong view.
      super(bC,  r,  mBottomTv,   mDurationTv,   mFormatTv,   mNameTv,   mPathTv,   mResolutionLl,   mResolutionTv,   mSizeTv,  mTimeTv);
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
    requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
}

@Override
public final boolean setVariable(int variableId,  Object variable) {
        return true;
}

}
