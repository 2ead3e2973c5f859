/*
 * Concrete pager binding with no variables or observed fields: invalidateAll marks a rebind as
 * pending and schedules it, hasPendingBindings reports the flag, and executeBindings only resets
 * it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import q.p.x.v.u.w.ng.R;

public final class MainPagerBinding extends MainPagerBaseBinding {

  /**
   * Two view IDs map to slots 1 and 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mViewPager, 1);
    sViewsWithIds.put(R.id.mAmbBottomNav, 2);
  }

  /**
   * Only 1 or 0 is written to this flag, and each write in this class happens inside
   * synchronized(this).
   */
  public long mDirtyFlags;

  public MainPagerBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull BottomNavigationView mAmbBottomNav, @NonNull LinearLayout mActivityOneLayout,
      @NonNull ViewPager2 mViewPager) {
    super(bindingComponent, root, mAmbBottomNav, mActivityOneLayout, mViewPager);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    // Requested outside the lock, so the rebind is not scheduled while the lock is held.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable field is registered, so field changes never trigger a
    // rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
