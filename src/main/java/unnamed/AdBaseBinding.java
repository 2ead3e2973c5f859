/*
 * Holds the three views of an ad layout, a frame container and two buttons, as final references
 * fixed at construction so that concrete bindings can extend it and read them directly.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AdBaseBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout mAdFl;

  @NonNull
  public final AppCompatButton mLeftBt;

  @NonNull
  public final AppCompatButton mRightIv;

  public AdBaseBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull FrameLayout mAdFl, @NonNull AppCompatButton mLeftBt,
      @NonNull AppCompatButton mRightIv) {
    // Passes zero as the count of observed local fields, so this binding registers no field
    // listeners for data changes.
    super((Object) bindingComponent, root, 0);
    this.mAdFl = mAdFl;
    this.mLeftBt = mLeftBt;
    this.mRightIv = mRightIv;
  }

  public static final int DEFAULT_FLAG = 0;
}
