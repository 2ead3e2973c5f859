/*
 * Holds the browser homepage dialog's cancel, confirm and input views, which a concrete binding
 * passes in; getUrlEdit returns the same EditText as mInputEt.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Browser homepage input dialog: cancel, confirm and the URL input. */
public abstract class InputDialogBindingBase extends ViewDataBinding {
  public final TextView mCancelBt;
  public final TextView mConfirmBt;
  public final EditText mInputEt;

  public InputDialogBindingBase(DataBindingComponent bindingComponent, View root, TextView mCancelBt, TextView mConfirmBt, EditText mInputEt) {
    // A local field count of zero means the binding observes no data, so no field change ever
    // triggers a rebind.
    super(bindingComponent, root, 0);
    this.mCancelBt = mCancelBt;
    this.mConfirmBt = mConfirmBt;
    this.mInputEt = mInputEt;
  }

  /** Also read as {@code urlEdit}. */
  public EditText getUrlEdit() {
    return mInputEt;
  }
}
