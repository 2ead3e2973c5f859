/*
 * Media item whose title, author, thumbnail URL and extra info are mutable public strings that
 * start empty, while URL, size, MIME type, duration and dimensions come back as fixed constants.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class VideoInfo6 implements MediaItem6 {

  @NonNull
  public String mTitle = "";

  @NonNull
  public String mAuthor = "";

  @NonNull
  public String mThumbnailUrl = "";

  @NonNull
  public String mExtraInfo = "";

  @NonNull
  public final String getSourceType() {
    return "UNKNOWN";
  }

  @NonNull
  public final String getTitle() {
    return mTitle;
  }

  @NonNull
  @Override
  public final String getUrl() {
    return "";
  }

  @NonNull
  public final String getThumbnailUrl() {
    return mThumbnailUrl;
  }

  @NonNull
  @Override
  public final String getExtra() {
    // Returns the same field as getExtraInfo.
    return mExtraInfo;
  }

  @NonNull
  public final String getExtraInfo() {
    return mExtraInfo;
  }

  @NonNull
  public final String getSizeText() {
    // Constant text, independent of any field.
    return "0KB";
  }

  public final long getFileSize() {
    return 0;
  }

  public final String getMimeType() {
    return "video/*";
  }

  public final long getDuration() {
    return 0;
  }

  @Override
  public final int getWidth() {
    return 0;
  }

  @Override
  public final int getHeight() {
    return 0;
  }

  @NonNull
  @Override
  public final String toString() {
    // Prints the extra info only as its length, so a value of "abc" appears as pExtraInfo='length
    // 3'. mAuthor is read nowhere else in this class.
    return "XF"
        + "(pTitle='" + mTitle + "', "
        + "pAuthor='" + mAuthor + "', "
        + "pThumbnailUrl='" + mThumbnailUrl + "', "
        + "pExtraInfo='length " + mExtraInfo.length()
        + "')";
  }

}
