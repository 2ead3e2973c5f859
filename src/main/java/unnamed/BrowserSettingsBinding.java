/*
 * Data binding for the browser settings layout. The constructor maps the layout's views once and
 * keeps the back button and the homepage field. No variables are bound, so the dirty flag only
 * records that a rebind was asked for, and executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import q.p.x.v.u.w.ng.R;

/** Browser settings screen: back and the homepage field. */
public class BrowserSettingsBinding extends ViewDataBinding {
  /**
   * Ids map to slots 1 and 2 of the three-slot array that mapBindings fills for the constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mBackIv, 1);
    sViewsWithIds.put(R.id.mHomepageEt, 2);
  }

  public long mDirtyFlags;
  public final ImageView backButton;
  public final EditText homepageEdit;

  /** Also read as {@code urlEdit}. */
  public EditText getUrlEdit() {
    return homepageEdit;
  }

  public BrowserSettingsBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private BrowserSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, 0);
    this.backButton = (ImageView) views[1];
    this.homepageEdit = (EditText) views[2];
    // All bits start set; invalidateAll at the end of the constructor then sets the single flag.
    this.mDirtyFlags = -1L;
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written only under the binding's lock, here and in the two methods
    // below, so a reader never sees a half-written long.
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
    // Reports every variable as accepted while storing nothing.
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
