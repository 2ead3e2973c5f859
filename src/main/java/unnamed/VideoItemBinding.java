/*
 * Data-binding class that resolves a layout's views from its root and hands them to the
 * ActivityAudioConvertFormatBinding superclass. The public constructor has mapBindings fill a
 * 12-slot array using sViewsWithIds, and the private constructor casts the slots it needs and
 * passes them up. No variables are bound, so the binding cycle only manages a dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import thumbnail.ThumbnailView;

import q.p.x.v.u.w.ng.R;

public final class VideoItemBinding extends ActivityAudioConvertFormatBinding {
   /**
    * Maps the eleven view ids to slots 1 through 11; slot 0 holds the root ConstraintLayout.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.mThumbnailIv, 1);
      sViewsWithIds.put(R.id.mDurationTv, 2);
      sViewsWithIds.put(R.id.mGap1, 3);
      sViewsWithIds.put(R.id.mSizeTv, 4);
      sViewsWithIds.put(R.id.mTitleTv, 5);
      sViewsWithIds.put(R.id.mFormatTv, 6);
      sViewsWithIds.put(R.id.mRv, 7);
      sViewsWithIds.put(R.id.mAdFl, 8);
      sViewsWithIds.put(R.id.mTopLl, 9);
      sViewsWithIds.put(R.id.mBackIv, 10);
      sViewsWithIds.put(R.id.mConvertBt, 11);
   }

   public VideoItemBinding(View root, DataBindingComponent bindingComponent) {
      // 12 slots means the root plus the 11 mapped views. This count must grow if an id is added
      // to sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
   }

   /**
    * Each cast must match the view's type in the layout, or construction throws
    * ClassCastException.
    */
   private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (FrameLayout)views[8], (ImageView)views[10], (AppCompatButton)views[11], (TextView)views[2], (RecyclerView)views[7], (TextView)views[4], (ThumbnailView)views[1], (TextView)views[5]);
      // -1 sets every bit, and invalidateAll then replaces it with 1. Either way
      // hasPendingBindings reports true until executeBindings runs.
      this.mDirtyFlags = -1L;
      ((ConstraintLayout)views[0]).setTag(null);
      // Tags the root with this binding so data binding can find the binding from the root view
      // later.
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Reads the flag under the same lock that invalidateAll and executeBindings use when they
         // write it.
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
      // Accepts any id and discards the value, since the layout declares nothing to hold.
      return true;
   }
}
