/*
 * Mutable pair of a float progress value and a Bitmap thumbnail.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ProgressThumbnail {
   public float progress;
   public Bitmap thumbnail;
}
