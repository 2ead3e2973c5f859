package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_lxyist_sxyort_mxyenu. */
public class ListSortMenuDialogBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mViewsTv, 1);
    sViewsWithIds.put(R.id.mDisclaimerLl, 2);
    sViewsWithIds.put(R.id.mPreviewIv, 3);
    sViewsWithIds.put(R.id.fModeLl, 4);
    sViewsWithIds.put(R.id.fModeIv, 5);
    sViewsWithIds.put(R.id.fNextLl, 6);
    sViewsWithIds.put(R.id.fNextIv, 7);
    sViewsWithIds.put(R.id.fPauseLl, 8);
    sViewsWithIds.put(R.id.fPauseIv, 9);
    sViewsWithIds.put(R.id.fPlayIv, 10);
    sViewsWithIds.put(R.id.fPlayLl, 11);
    sViewsWithIds.put(R.id.fPlaylistIv, 12);
    sViewsWithIds.put(R.id.fBottomTv, 13);
    sViewsWithIds.put(R.id.fPlaylistLl, 14);
    sViewsWithIds.put(R.id.fPrevIv, 15);
    sViewsWithIds.put(R.id.fDurationTv, 16);
    sViewsWithIds.put(R.id.mOrderBTv, 17);
  }

  public long mDirtyFlags;
  public final AppCompatButton mOrderBTv;
  public final ImageView fModeIv;
  public final LinearLayout fModeLl;
  public final ImageView fPauseIv;
  public final LinearLayout fPauseLl;
  public final ImageView mPreviewIv;
  public final LinearLayout mDisclaimerLl;
  public final ImageView fPlaylistIv;
  public final LinearLayout fPlayLl;
  public final TextView fBottomTv;
  public final ImageView fPrevIv;
  public final LinearLayout fPlaylistLl;
  public final TextView fDurationTv;
  public final ImageView fNextIv;
  public final LinearLayout fNextLl;

  public ListSortMenuDialogBinding(DataBindingComponent bindingComponent, View root, AppCompatButton mOrderBTv, ImageView fModeIv, LinearLayout fModeLl, ImageView fPauseIv, LinearLayout fPauseLl, ImageView mPreviewIv, LinearLayout mDisclaimerLl, ImageView fPlaylistIv, LinearLayout fPlayLl, TextView fBottomTv, ImageView fPrevIv, LinearLayout fPlaylistLl, TextView fDurationTv, ImageView fNextIv, LinearLayout fNextLl) {
    super(bindingComponent, root, 0);
    this.mOrderBTv = mOrderBTv;
    this.fModeIv = fModeIv;
    this.fModeLl = fModeLl;
    this.fPauseIv = fPauseIv;
    this.fPauseLl = fPauseLl;
    this.mPreviewIv = mPreviewIv;
    this.mDisclaimerLl = mDisclaimerLl;
    this.fPlaylistIv = fPlaylistIv;
    this.fPlayLl = fPlayLl;
    this.fBottomTv = fBottomTv;
    this.fPrevIv = fPrevIv;
    this.fPlaylistLl = fPlaylistLl;
    this.fDurationTv = fDurationTv;
    this.fNextIv = fNextIv;
    this.fNextLl = fNextLl;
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
