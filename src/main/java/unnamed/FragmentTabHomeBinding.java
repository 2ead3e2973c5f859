/*
 * Holds twenty-six view references passed in by its creator and a thirty-three-entry id table. It
 * binds no variables, so its whole rebind cycle is a dirty flag: invalidateAll raises it and
 * executeBindings clears it, both under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.widget.FlashLightingView;
import q.p.x.v.u.w.ng.R;

/** Tools tab: link input, parse, converters, continue card and ad frame. */
public class FragmentTabHomeBinding extends ViewDataBinding {
  /**
   * Static, so it is built once when the class loads and read by every instance. Indices run 1 to
   * 33, while only twenty-six views are kept as fields.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mViewsTv, 1);
    sViewsWithIds.put(R.id.mSettingsIv, 2);
    sViewsWithIds.put(R.id.mSettingsPlusIv, 3);
    sViewsWithIds.put(R.id.mBrowserIv, 4);
    sViewsWithIds.put(R.id.mDownloadIv, 5);
    sViewsWithIds.put(R.id.mBottomMidSp, 6);
    sViewsWithIds.put(R.id.mSv, 7);
    sViewsWithIds.put(R.id.mAdFl, 8);
    sViewsWithIds.put(R.id.mInputEt, 9);
    sViewsWithIds.put(R.id.mPasteTv, 10);
    sViewsWithIds.put(R.id.mClearTv, 11);
    sViewsWithIds.put(R.id.mParseBt, 12);
    sViewsWithIds.put(R.id.mHowBt, 13);
    sViewsWithIds.put(R.id.mAnimLv, 14);
    sViewsWithIds.put(R.id.mControllerCl, 15);
    sViewsWithIds.put(R.id.fBottomTv, 16);
    sViewsWithIds.put(R.id.mAudioConverterCl, 17);
    sViewsWithIds.put(R.id.mAudioConverterTv, 18);
    sViewsWithIds.put(R.id.mVideoConverterCl, 19);
    sViewsWithIds.put(R.id.mVideoConverterTv, 20);
    sViewsWithIds.put(R.id.mVideoToAudioCl, 21);
    sViewsWithIds.put(R.id.mVideoToAudioTv, 22);
    sViewsWithIds.put(R.id.fRootCl, 23);
    sViewsWithIds.put(R.id.fDurationTv, 24);
    sViewsWithIds.put(R.id.mMidSp, 25);
    sViewsWithIds.put(R.id.mThumbnailGapSp, 26);
    sViewsWithIds.put(R.id.mThumbnailSp, 27);
    sViewsWithIds.put(R.id.mContinueCv, 28);
    sViewsWithIds.put(R.id.mContinueLl, 29);
    sViewsWithIds.put(R.id.mDisclaimerLl, 30);
    sViewsWithIds.put(R.id.mBarThumbnailIv, 31);
    sViewsWithIds.put(R.id.fTitleTv, 32);
    sViewsWithIds.put(R.id.mContinueDeleteIv, 33);
  }

  /**
   * 0 means nothing is pending and 1 means a rebind is pending. Every method here reads or writes
   * it under this object's lock.
   */
  public long mDirtyFlags;
  public final FrameLayout mAdFl;
  public final ConstraintLayout mVideoConverterCl;
  public final TextView mVideoConverterTv;
  public final ImageView mBrowserIv;
  public final TextView mPasteTv;
  /**
   * Several field names, such as continueCard and thumbView, do not follow the id names in the
   * table. Which view each field holds is decided only by the constructor's caller.
   */
  public final CardView continueCard;
  public final ImageView mContinueDeleteIv;
  public final ImageView thumbView;
  public final LinearLayout mContinueLl;
  public final TextView titleText;
  public final ImageView mSettingsIv;
  public final AppCompatButton mHowBt;
  public final FlashLightingView animView;
  public final EditText mInputEt;
  public final ImageView mSettingsPlusIv;
  public final Button mParseBt;
  public final TextView mClearTv;
  public final LinearLayout rootLayout;
  public final ImageView mDownloadIv;
  public final Space statusBarView;
  public final ScrollView contentScroll;
  public final TextView longClickView;
  public final ConstraintLayout mAudioConverterCl;
  public final TextView mAudioConverterTv;
  public final ConstraintLayout mVideoToAudioCl;
  public final TextView mVideoToAudioTv;

  /**
   * Arguments are positional and several share a type (six ImageView, seven TextView). Swapping
   * two of one type compiles and binds the wrong view to a field.
   */
  public FragmentTabHomeBinding(DataBindingComponent bindingComponent, View root, FrameLayout mAdFl, ConstraintLayout mVideoConverterCl, TextView mVideoConverterTv, ImageView mBrowserIv, TextView mPasteTv, CardView continueCard, ImageView mContinueDeleteIv, ImageView thumbView, LinearLayout mContinueLl, TextView titleText, ImageView mSettingsIv, AppCompatButton mHowBt, FlashLightingView animView, EditText mInputEt, ImageView mSettingsPlusIv, Button mParseBt, TextView mClearTv, LinearLayout rootLayout, ImageView mDownloadIv, Space statusBarView, ScrollView contentScroll, TextView longClickView, ConstraintLayout mAudioConverterCl, TextView mAudioConverterTv, ConstraintLayout mVideoToAudioCl, TextView mVideoToAudioTv) {
    // The final 0 is the count of observable fields this binding watches: none.
    super(bindingComponent, root, 0);
    this.mAdFl = mAdFl;
    this.mVideoConverterCl = mVideoConverterCl;
    this.mVideoConverterTv = mVideoConverterTv;
    this.mBrowserIv = mBrowserIv;
    this.mPasteTv = mPasteTv;
    this.continueCard = continueCard;
    this.mContinueDeleteIv = mContinueDeleteIv;
    this.thumbView = thumbView;
    this.mContinueLl = mContinueLl;
    this.titleText = titleText;
    this.mSettingsIv = mSettingsIv;
    this.mHowBt = mHowBt;
    this.animView = animView;
    this.mInputEt = mInputEt;
    this.mSettingsPlusIv = mSettingsPlusIv;
    this.mParseBt = mParseBt;
    this.mClearTv = mClearTv;
    this.rootLayout = rootLayout;
    this.mDownloadIv = mDownloadIv;
    this.statusBarView = statusBarView;
    this.contentScroll = contentScroll;
    this.longClickView = longClickView;
    this.mAudioConverterCl = mAudioConverterCl;
    this.mAudioConverterTv = mAudioConverterTv;
    this.mVideoToAudioCl = mVideoToAudioCl;
    this.mVideoToAudioTv = mVideoToAudioTv;
  }

  @Override
  public void invalidateAll() {
    // Java does not make a plain long write atomic, so the lock keeps other threads from reading a
    // torn value.
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Requested after the lock is released, so scheduling the rebind never happens while this
    // object is locked.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from invalidateAll until executeBindings next runs.
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id but stores nothing, so a variable that is set never reaches the
    // views.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With nothing observed, no field change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind. No view is written, so views keep whatever other code
    // set on them.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
