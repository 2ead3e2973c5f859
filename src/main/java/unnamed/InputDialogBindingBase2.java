/*
 * Holds the four views of the playlist dialog, which a concrete binding passes in; each getter
 * returns the field of the same view, so either name reaches one object.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Playlist create/rename dialog: cancel, confirm, input and title. */
public abstract class InputDialogBindingBase2 extends ViewDataBinding {
  public final TextView mCancelBt;
  public final TextView mConfirmBt;
  public final EditText mInputEt;
  public final TextView mTitleTv;

  public InputDialogBindingBase2(DataBindingComponent bindingComponent, View root, TextView mCancelBt, TextView mConfirmBt, EditText mInputEt, TextView mTitleTv) {
    // Zero local fields: nothing observable is bound, so the views change only when callers set
    // them directly.
    super(bindingComponent, root, 0);
    this.mCancelBt = mCancelBt;
    this.mConfirmBt = mConfirmBt;
    this.mInputEt = mInputEt;
    this.mTitleTv = mTitleTv;
  }

  /** Also read as {@code cancelButton}. */
  public TextView getCancelButton() {
    return mCancelBt;
  }

  /** Also read as {@code confirmButton}. */
  public TextView getConfirmButton() {
    return mConfirmBt;
  }

  /** Also read as {@code titleText}. */
  public TextView getTitleText() {
    return mTitleTv;
  }
}
