/*
 * Concrete binding for a page with a top bar, back image, title, container and loading image. It
 * has no layout variables, so its bind cycle only sets and clears a dirty flag under this object's
 * lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class PageLoadingBinding extends FolderDetailBinding {
   /**
    * Assigns slot numbers 1 to 5 to the layout's view ids, filled once in the static block.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.mTopLl, 1);
      sViewsWithIds.put(R.id.mBackIv, 2);
      sViewsWithIds.put(R.id.mTitleTv, 3);
      sViewsWithIds.put(R.id.mContainerFl, 4);
      sViewsWithIds.put(R.id.mLoadingIv, 5);
   }

   public PageLoadingBinding(DataBindingComponent component, View view, ImageView backIv, FrameLayout containerFl, ImageView loadingIv, TextView titleTv) {
      super(component, view, backIv, containerFl, loadingIv, titleTv);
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
      // The flag is set before requestRebind, so hasPendingBindings reports true until
      // executeBindings clears it.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int changeId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Every variable id is accepted, and nothing is stored.
      return true;
   }
}
