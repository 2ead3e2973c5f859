/*
 * Keeps seven view references for an arrow row, two buttons and five image views, each set once by
 * the constructor and exposed as a public final field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ArrowItemBaseBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton mFirstTv;

  @NonNull
  public final AppCompatButton mSecondTv;

  @NonNull
  public final ImageView mLeftIv;

  @NonNull
  public final ImageView mRightIv;

  public ArrowItemBaseBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull AppCompatButton mFirstTv, @NonNull AppCompatButton mSecondTv,
      @NonNull ImageView mLeftIv, @NonNull ImageView mRightIv, @NonNull ImageView mArrowIv,
      @NonNull ImageView mThirdIv, @NonNull ImageView mFourthIv) {
    // Zero observed local fields are requested, because the binding tracks no observable data.
    super((Object) bindingComponent, root, 0);
    this.mFirstTv = mFirstTv;
    this.mSecondTv = mSecondTv;
    this.mLeftIv = mLeftIv;
    this.mRightIv = mRightIv;
    // The last three fields are declared below the constructor, but as finals they still must be
    // assigned here exactly once, or the class does not compile.
    this.mArrowIv = mArrowIv;
    this.mThirdIv = mThirdIv;
    this.mFourthIv = mFourthIv;
  }

  @NonNull
  public final ImageView mArrowIv;

  @NonNull
  public final ImageView mThirdIv;

  @NonNull
  public final ImageView mFourthIv;
}
