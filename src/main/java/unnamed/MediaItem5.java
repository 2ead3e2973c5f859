/*
 * Mutable record of one media file's stored attributes, plus preformatted display strings and a
 * selection flag for a list UI, exposed through MediaDescriptor. getPath and getTitle go through
 * getters that replace a missing path or name with an empty string and store that replacement.
 * getSource builds a FileModel2 from the path the first time it is asked and caches it. copy
 * builds a new item by assigning the listed fields one by one.
 */
package unnamed;

import android.text.TextUtils;

public final class MediaItem5 implements MediaDescriptor {
    public long mediaId = -1;
    public long fileSize = 0L;
    public int width = 0;
    public int height = 0;
    public String data = "";
    public String displayName = "";
    public String mimeType = "";
    public long duration = 0L;
    public long dateAdded = 0L;
    public long dateModified = 0L;

    //ui
    public String uiDesDuration = "";
    public String uiDesSize = "";
    public String uiDesTimeAdded = "";
    public String uiDesFormatDate = "";
    public String uiDesBitrate = "";
    public boolean uiIsSelect = false;
    //video
    public String uiDesResolution = "";
    public int rotation = 0;

    public FileModel2 source = null;
    public String getData() {
        // TextUtils.isEmpty counts null as empty, so a null path is replaced and stored as "".
        if (TextUtils.isEmpty(data)) {
            data = "";
        }
        return data;
    }
    public String getDisplayName() {
        // Only null is replaced; an existing empty name is returned unchanged.
        if (displayName == null) {
            displayName = "";
        }
        return displayName;
    }

    public MediaItem5 copy() {
        MediaItem5 mediaItem = new MediaItem5();

        mediaItem.mediaId = mediaId;
        mediaItem.fileSize = fileSize;
        mediaItem.width = width;
        mediaItem.height = height;
        mediaItem.data = data;
        mediaItem.displayName = displayName;
        mediaItem.mimeType = mimeType;
        mediaItem.duration = duration;
        mediaItem.dateAdded = dateAdded;
        mediaItem.dateModified = dateModified;

        mediaItem.uiDesDuration = uiDesDuration;
        mediaItem.uiDesSize = uiDesSize;
        mediaItem.uiDesTimeAdded = uiDesTimeAdded;
        mediaItem.uiDesBitrate = uiDesBitrate;
        mediaItem.uiIsSelect = uiIsSelect;
        mediaItem.uiDesResolution = uiDesResolution;
        mediaItem.rotation = rotation;
        // The source is shared by reference, so both items see any change made to that object.
        mediaItem.source = source;
        return mediaItem;
    }

    @Override
    public long getDuration() {
        return duration;
    }
    @Override
    public String getPath() {
        return getData();
    }

    @Override
    public String getTitle() {
        return getDisplayName();
    }

    public FileModel2 getSource() {
        // Built once from the current path; later changes to data do not refresh a source that is
        // already cached.
        if (source == null) {
            source = new FileModel2(getData());
        }
        return source;
    }

    @Override
    public String toString() {
        // The text shows bitrate as a fixed 0 and leaves out the format date, bitrate text,
        // rotation and source.
        return "DN{" +
                "id=" + mediaId +
                ", fileSize=" + fileSize +
                ", width=" + width +
                ", height=" + height +
                ", data='" + data + '\'' +
                ", displayName='" + displayName + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", duration=" + duration +
                ", bitrate=0" +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +

                ", uiDesDuration='" + uiDesDuration + '\'' +
                ", uiDesSize='" + uiDesSize + '\'' +
                ", uiDesTimeAdded='" + uiDesTimeAdded + '\'' +
                ", uiIsSelect=" + uiIsSelect +
                ", uiDesResolution='" + uiDesResolution + '\'' +
                '}';
    }
}
