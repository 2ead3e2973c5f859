package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import q.p.x.v.u.w.ng.R;

/** Photo viewer: back, title, page number and total, the pager and the control bar. */
public class PhotoReviewBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mBackIv, 1);
    sViewsWithIds.put(R.id.fTitleTv, 2);
    sViewsWithIds.put(R.id.mPageNowTv, 3);
    sViewsWithIds.put(R.id.mPageAllTv, 4);
    sViewsWithIds.put(R.id.mViewPager, 5);
    sViewsWithIds.put(R.id.mControllerCl, 6);
  }

  public long mDirtyFlags;
  public final ImageView backButton;
  public final TextView titleText;
  public final TextView pageNumberText;
  public final TextView totalText;
  public final ViewPager2 viewPager;
  public final FrameLayout photoControl;

  public PhotoReviewBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private PhotoReviewBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, 0);
    this.backButton = (ImageView) views[1];
    this.titleText = (TextView) views[2];
    this.pageNumberText = (TextView) views[3];
    this.totalText = (TextView) views[4];
    this.viewPager = (ViewPager2) views[5];
    this.photoControl = (FrameLayout) views[6];
    this.mDirtyFlags = -1L;
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
