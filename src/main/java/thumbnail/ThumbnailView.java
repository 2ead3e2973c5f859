/*
 * An AppCompatImageView fixed to center-crop scaling.
 */
package thumbnail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows a media thumbnail (Glide loads into it); it crops to fill its bounds.
 */
public class ThumbnailView extends AppCompatImageView {
  public ThumbnailView(Context context) {
    this(context, null);
  }

  public ThumbnailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // This is set after super() has read the XML attributes, so any scaleType given in layout XML
    // is overridden.
    setScaleType(ScaleType.CENTER_CROP);
  }
}
