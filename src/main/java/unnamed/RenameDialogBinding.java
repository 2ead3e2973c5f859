/*
 * Holds the three views of the rename dialog as public final fields that callers read directly. It
 * keeps no variables of its own.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Record rename dialog: cancel, confirm and the name input. */
public abstract class RenameDialogBinding extends ViewDataBinding {
  public final TextView mCancelBt;
  public final TextView mConfirmBt;
  public final EditText mInputEt;

  public RenameDialogBinding(DataBindingComponent bindingComponent, View root, TextView mCancelBt, TextView mConfirmBt, EditText mInputEt) {
    // 0 is the count of observable local fields, so this binding watches nothing.
    super(bindingComponent, root, 0);
    this.mCancelBt = mCancelBt;
    this.mConfirmBt = mConfirmBt;
    this.mInputEt = mInputEt;
  }
}
