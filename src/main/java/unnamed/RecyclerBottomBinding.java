/*
 * Abstract base that keeps final references to a button, a ConstraintLayout, a RecyclerView and a
 * bottom text view, and passes 0 observable fields to ViewDataBinding. FolderListBinding extends
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract  class RecyclerBottomBinding
  extends ViewDataBinding {
  /**
   * Set to 0 in the static block, matching the 0 given to the super constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatButton button;

  public final ConstraintLayout layout;

  public final RecyclerView recyclerView;

  public final TextView bottomText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RecyclerBottomBinding(DataBindingComponent bC, View r, AppCompatButton mBtn, ConstraintLayout mCl, RecyclerView mRv, TextView mTv) {
      super((Object)bC, r, 0);
      this.button = mBtn;this.layout = mCl;this.recyclerView = mRv;this.bottomText = mTv;
  }
}
