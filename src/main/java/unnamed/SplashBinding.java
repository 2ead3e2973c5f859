/*
 * Data-binding class for a layout whose views are handed to the ActivityConvertBinding superclass.
 * It binds no variables, so the binding cycle only manages a dirty flag: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it. A static table
 * maps seven view ids to slot indexes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import q.p.x.v.u.w.ng.R;

public final class SplashBinding extends ActivityConvertBinding {
   /**
    * Maps the seven view ids to slots 1 through 7 of the array data binding builds for the layout.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.mTopLl, 1);
      sViewsWithIds.put(R.id.mTitleTv, 2);
      sViewsWithIds.put(R.id.mSv, 3);
      sViewsWithIds.put(R.id.mAnimLv, 4);
      sViewsWithIds.put(R.id.mProgressTv, 5);
      sViewsWithIds.put(R.id.mTipsTv, 6);
      sViewsWithIds.put(R.id.mAdFl, 7);
   }

   @Override
   public final void executeBindings() {
      // Clearing the flag is the whole binding pass, because there are no variables or expressions
      // to apply.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Returns true for any id and ignores the value, so no variable of this binding holds state.
      return true;
   }

   /**
    * Receives views that were already looked up and passes them straight to the superclass. Unlike
    * VideoItemBinding, it neither sets the dirty flag nor tags the root.
    */
   public SplashBinding(DataBindingComponent bindingComponent, View root, FrameLayout adLayout, LottieAnimationView animView, TextView progressText, TextView tipsText, TextView titleText) {
      super(bindingComponent, root, adLayout, animView, progressText, tipsText, titleText);
   }
}
