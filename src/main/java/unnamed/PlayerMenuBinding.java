/*
 * Binding for a menu layout made of title text and row containers; it holds no variables, and its
 * only state is a dirty flag that invalidateAll sets and executeBindings resets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import q.p.x.v.u.w.ng.R;

public final class PlayerMenuBinding extends PlaylistMenuBinding {

  /**
   * Four view IDs map to slots 1 to 4; the mMp3Ll view passed to the constructor has no entry.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTitleTv, 1);
    sViewsWithIds.put(R.id.mPlayLl, 2);
    sViewsWithIds.put(R.id.mRenameLl, 3);
    sViewsWithIds.put(R.id.mDeleteLl, 4);
  }

  public long mDirtyFlags;

  public PlayerMenuBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull LinearLayout mDeleteLl, @NonNull LinearLayout mPlayLl,
      @NonNull LinearLayout mRenameLl, @NonNull LinearLayout mMp3Ll,
      @NonNull TextView mTitleTv) {
    // Arguments are reordered here: the constructor takes the delete row first, but the superclass
    // receives the play, rename and delete rows, then mMp3Ll and the title.
    super(bindingComponent, root, mPlayLl, mRenameLl, mDeleteLl, mMp3Ll, mTitleTv);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True between an invalidateAll and the next executeBindings.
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
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
