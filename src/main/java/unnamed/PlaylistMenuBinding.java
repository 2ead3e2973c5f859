/*
 * Holds the playlist menu layout's views, each assigned once by the constructor, so callers attach
 * click listeners to the rows directly.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Playlist menu: play, rename, delete rows, the root row and the title. */
public abstract class PlaylistMenuBinding extends ViewDataBinding {
  public final LinearLayout mPlayLl;
  public final LinearLayout mRenameLl;
  public final LinearLayout mDeleteLl;
  public final LinearLayout rootLayout;
  public final TextView mTitleTv;

  public PlaylistMenuBinding(DataBindingComponent bindingComponent, View root, LinearLayout mPlayLl, LinearLayout mRenameLl, LinearLayout mDeleteLl, LinearLayout rootLayout, TextView mTitleTv) {
    // Zero local fields: no data variable is observed, and the views are reached only through
    // these fields.
    super(bindingComponent, root, 0);
    this.mPlayLl = mPlayLl;
    this.mRenameLl = mRenameLl;
    this.mDeleteLl = mDeleteLl;
    this.rootLayout = rootLayout;
    this.mTitleTv = mTitleTv;
  }
}
