/*
 * Holds the sort dialog's views in its RewardCardBinding base and keeps a one-bit dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, all under the binding's lock. Variables are accepted and ignored,
 * and no field is observed, so a rebind never changes the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import q.p.x.v.u.w.ng.R;

/** Binding of layout xdialog_lxyist_sxyort_mxyenu; a RewardCardBinding, the class SortBottomSheet reads it as. */
public class ListSortMenuDialogBinding extends RewardCardBinding {
  /**
   * Slots 1 to 17 in layout order; the constructor takes its views in a different, alphabetical
   * order and passes them on directly, so no code in this class reads this map.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTitleTv, 1);
    sViewsWithIds.put(R.id.mNameLl, 2);
    sViewsWithIds.put(R.id.mNameIv, 3);
    sViewsWithIds.put(R.id.mDateLl, 4);
    sViewsWithIds.put(R.id.mDateIv, 5);
    sViewsWithIds.put(R.id.mSizeLl, 6);
    sViewsWithIds.put(R.id.mSizeIv, 7);
    sViewsWithIds.put(R.id.mLengthLl, 8);
    sViewsWithIds.put(R.id.mLengthIv, 9);
    sViewsWithIds.put(R.id.fPlayIv, 10);
    sViewsWithIds.put(R.id.mOrderALl, 11);
    sViewsWithIds.put(R.id.mOrderAIv, 12);
    sViewsWithIds.put(R.id.mOrderATv, 13);
    sViewsWithIds.put(R.id.mOrderBLl, 14);
    sViewsWithIds.put(R.id.mOrderBIv, 15);
    sViewsWithIds.put(R.id.mOrderBTv, 16);
    sViewsWithIds.put(R.id.mBottomTv, 17);
  }

  /**
   * Starts at 0, since the constructor neither sets it nor calls invalidateAll.
   */
  public long mDirtyFlags;

  public ListSortMenuDialogBinding(DataBindingComponent bindingComponent, View root, AppCompatButton mBottomTv, ImageView mDateIv, LinearLayout mDateLl, ImageView mLengthIv, LinearLayout mLengthLl, ImageView mNameIv, LinearLayout mNameLl, ImageView mOrderAIv, LinearLayout mOrderALl, TextView mOrderATv, ImageView mOrderBIv, LinearLayout mOrderBLl, TextView mOrderBTv, ImageView mSizeIv, LinearLayout mSizeLl) {
    // Passes all fifteen views on in the order received; mTitleTv and fPlayIv have slots in the
    // map but are not among them.
    super(bindingComponent, root, mBottomTv, mDateIv, mDateLl, mLengthIv, mLengthLl, mNameIv, mNameLl, mOrderAIv, mOrderALl, mOrderATv, mOrderBIv, mOrderBLl, mOrderBTv, mSizeIv, mSizeLl);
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
    // Returns true for every id and stores nothing.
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
