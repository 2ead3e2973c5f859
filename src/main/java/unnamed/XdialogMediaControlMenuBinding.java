/*
 * Binds the media control menu sheet through PanelLayoutBinding, which holds its rows; this class
 * adds only rootLayout and the flag-based rebind. sViewsWithIds lists ten view ids of the layout
 * at indices 1 to 10. Nothing is bound or observed, so executeBindings only clears mDirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_mxyedia_cxyontrol_mxyenu. */
public class XdialogMediaControlMenuBinding extends PanelLayoutBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTitleTv, 1);
    sViewsWithIds.put(R.id.mConverterLl, 2);
    sViewsWithIds.put(R.id.mShareLl, 3);
    sViewsWithIds.put(R.id.mRenameLl, 4);
    sViewsWithIds.put(R.id.mPropertyLl, 5);
    sViewsWithIds.put(R.id.mRemoveFromPlaylistLl, 6);
    sViewsWithIds.put(R.id.mDeleteLl, 7);
    sViewsWithIds.put(R.id.mVideoToAudioLl, 8);
    sViewsWithIds.put(R.id.mAddPlaylistLl, 9);
    sViewsWithIds.put(R.id.mRepostLl, 10);
  }

  public long mDirtyFlags;
  public final LinearLayout rootLayout;

  /**
   * Arguments reach the superclass in a different order: the ninth, mDisclaimerLl, becomes the
   * convert row, and the fifth, mBarThumbnailLl, becomes the repost row. A caller must pass views
   * in this constructor's order, not in row order.
   */
  public XdialogMediaControlMenuBinding(DataBindingComponent bindingComponent, View root, LinearLayout mAddPlaylistLl, LinearLayout fPlaylistLl, LinearLayout fPauseLl, LinearLayout fPlayLl, LinearLayout mBarThumbnailLl, LinearLayout fNextLl, LinearLayout fModeLl, LinearLayout rootView, LinearLayout mDisclaimerLl, TextView mViewsTv, LinearLayout fPrevLl) {
    // Rows one to nine in PanelLayoutBinding's order: add to playlist, convert, delete, property,
    // remove from playlist, rename, repost, share, the root; then the title and video to audio.
    super(bindingComponent, root, mAddPlaylistLl, mDisclaimerLl, fPlaylistLl, fPauseLl, fPlayLl, fNextLl, mBarThumbnailLl, fModeLl, rootView, mViewsTv, fPrevLl);
    // rootLayout is the same view passed to the superclass as its root row.
    this.rootLayout = rootView;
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
