/*
 * Holds the audio-format screen's eight views as final fields, each handed in through the
 * constructor by a concrete subclass. The class is abstract and adds no binding logic of its own,
 * so rebinding and flag handling come from ViewDataBinding and whatever subclass builds it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import thumbnail.ThumbnailView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Audio format screen: ad frame, back, convert button, duration, format list, size, thumbnail, title. */
public abstract class ActivityAudioConvertFormatBinding extends ViewDataBinding {
  public final FrameLayout mAdFl;
  public final ImageView backIv;
  public final AppCompatButton convertBt;
  public final TextView infoText;
  public final RecyclerView recyclerView;
  public final TextView sizeText;
  public final ThumbnailView thumbnail;
  public final TextView titleText;

  public ActivityAudioConvertFormatBinding(DataBindingComponent bindingComponent, View root, FrameLayout mAdFl, ImageView backIv, AppCompatButton convertBt, TextView infoText, RecyclerView recyclerView, TextView sizeText, ThumbnailView thumbnail, TextView titleText) {
    // The 0 is the count of observable local fields, so ViewDataBinding sets up no change
    // listeners for this binding.
    super(bindingComponent, root, 0);
    this.mAdFl = mAdFl;
    this.backIv = backIv;
    this.convertBt = convertBt;
    this.infoText = infoText;
    this.recyclerView = recyclerView;
    this.sizeText = sizeText;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }
}
