/*
 * Data-binding base class for a video info layout, holding references to its thumbnail image,
 * title and description texts, duration text and the linear layouts that group each part. A
 * subclass passes the views in through the constructor, and because the fields are final they stay
 * fixed for the binding's lifetime.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VideoInfoBinding extends ViewDataBinding {

  public final ImageView thumbnailView;
  public final LinearLayout durationLayout;
  public final TextView durationView;
  public final LinearLayout lengthLayout;
  public final LinearLayout titleLayout;
  public final LinearLayout uiDesDurationLayout;
  public final LinearLayout uiDesLengthLayout;
  public final LinearLayout thumbnailLayout;
  public final LinearLayout descriptionLayout;
  public final LinearLayout infoLayout;
  public final TextView titleText;
  public final TextView descriptionText;

  public VideoInfoBinding(DataBindingComponent component, View view, ImageView thumbnailView,
      LinearLayout durationLayout, TextView durationView, LinearLayout lengthLayout,
      LinearLayout titleLayout,
      LinearLayout uiDesDurationLayout, LinearLayout uiDesLengthLayout, LinearLayout thumbnailLayout,
      LinearLayout descriptionLayout, LinearLayout infoLayout, TextView titleText,
      TextView descriptionText) {
    // The cast selects ViewDataBinding's Object-typed constructor, and the trailing 0 is the count
    // of local observable fields, so this binding watches none.
    super((Object) component, view, 0);
    this.thumbnailView = thumbnailView;
    this.durationLayout = durationLayout;
    this.durationView = durationView;
    this.lengthLayout = lengthLayout;
    this.titleLayout = titleLayout;
    this.uiDesDurationLayout = uiDesDurationLayout;
    this.uiDesLengthLayout = uiDesLengthLayout;
    this.thumbnailLayout = thumbnailLayout;
    this.descriptionLayout = descriptionLayout;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

}
