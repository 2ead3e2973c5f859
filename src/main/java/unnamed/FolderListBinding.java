/*
 * Concrete binding for a folder list layout, built on RecyclerBottomBinding, which stores the
 * button, container, list and bottom text it is given. A static table indexes three view ids. The
 * binding keeps one dirty-flag word that invalidateAll sets and executeBindings clears, with no
 * variables or observed fields to apply.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import q.p.x.v.u.w.ng.R;

public final class FolderListBinding extends RecyclerBottomBinding {
  /**
   * Only three ids are indexed, at slots 1 to 3, while the constructor takes four views.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fTitleTv,1);
        sViewsWithIds.put(R.id.fRv,2);
        sViewsWithIds.put(R.id.fBottomTv,3);
  }

  public FolderListBinding(DataBindingComponent bC,View r,
             AppCompatButton button,  ConstraintLayout layout,  RecyclerView rv, TextView bottomText) {
      super(bC,  r,  button,   layout,   rv,  bottomText);
  }

  @Override
public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
}

@Override
public final boolean hasPendingBindings() {
    synchronized(this) {  return mDirtyFlags != 0;
    }
}

@Override
public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
}

@Override
public final boolean setVariable(int variableId,  Object variable) {
        return true;
}

}
