/*
 * Concrete binding for the list layout that declares no layout variables, so binding work is
 * reduced to a dirty flag. invalidateAll sets the flag and requests a rebind, and executeBindings
 * clears it. hasPendingBindings reads the flag under the same lock, so all three calls see a
 * consistent value across threads.
 */
package unnamed;

import app.widget.FlashLightingView;
import app.widget.TouchInterceptRefreshLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;

import q.p.x.v.u.w.ng.R;

public final class HowListLayoutBinding extends RecordListBinding {
   /**
    * Maps seven view ids from the layout to slot numbers 1 through 7, filled once in the static
    * block below.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Pending-change bits; within this class only 1 (set by invalidateAll) and 0 (set by
    * executeBindings) are ever written.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.mTopGl, 1);
      sViewsWithIds.put(R.id.mEmptyTv, 2);
      sViewsWithIds.put(R.id.mHowBt, 3);
      sViewsWithIds.put(R.id.mHowLv, 4);
      sViewsWithIds.put(R.id.mSRv, 5);
      sViewsWithIds.put(R.id.mHeaderLl, 6);
      sViewsWithIds.put(R.id.mRv, 7);
   }

   public HowListLayoutBinding(DataBindingComponent component, View view, TextView emptyText, ClassicsHeader header, AppCompatButton howButton, FlashLightingView bottomBar, RecyclerView recyclerView, TouchInterceptRefreshLayout topBar) {
      super(component, view, emptyText, header, howButton, bottomBar, recyclerView, topBar);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int changeId) {
      // No observable fields are registered, so a field change never marks this binding dirty.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Returns true for any variable id, reporting it as handled although nothing is stored.
      return true;
   }
}
