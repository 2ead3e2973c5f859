package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

/**
 * Binding with no variables or observed fields, so a rebind does nothing but clear dirtyFlags.
 */
public final class ActivityResultBindingImpl extends ActivityResultBinding {
  public static final SparseIntArray viewIndexMap;

  public long dirtyFlags;

  static {
    // Gives each view id an index, numbered 1 to 9.
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.mTopLl,1);
        viewIndexMap.put(R.id.mBackIv,2);
        viewIndexMap.put(R.id.mTitleTv,3);
        viewIndexMap.put(R.id.mSv,4);
        viewIndexMap.put(R.id.mStatusIv,5);
        viewIndexMap.put(R.id.mStatusTv,6);
        viewIndexMap.put(R.id.mPathTv,7);
        viewIndexMap.put(R.id.mAdFl,8);
        viewIndexMap.put(R.id.mConfirmBt,9);
  }

  public ActivityResultBindingImpl(DataBindingComponent bC,View r,
             FrameLayout mAdFl,  ImageView mBackIv,  AppCompatButton mConfirmBt,  TextView mPathTv,  ImageView mStatusIv,  TextView mStatusTv, TextView mTitleTv) {
      // Views go to the superclass in its parameter order, not map order. Three are TextViews, so
      // a swap would still compile but bind the wrong view.
      super(bC,  r,  mAdFl,   mBackIv,   mConfirmBt,   mPathTv,   mStatusIv,   mStatusTv,  mTitleTv);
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
        // Set under the lock before requestRebind, so hasPendingBindings already reports true when
        // the rebind is scheduled.
        dirtyFlags = 1L;
    }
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
