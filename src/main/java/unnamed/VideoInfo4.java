/*
 * Plain holder for a video's duration, thumbnail, length, title and two display strings, with
 * toString printing every field under the label TT.
 */
package unnamed;

public final class VideoInfo4 {
    public double duration;
    public String thumbnail;
    public long length;
    public String title;
    public String uiDesDuration;
    public String uiDesLength;

    /**
     * String fields are wrapped in quotes, and null values print as null.
     */
    @Override
    public String toString() {
        return "TT(" +
                "duration=" + duration +
                ", thumbnail='" + thumbnail + '\'' +
                ", length=" + length +
                ", title='" + title + '\'' +
                ", uiDesDuration='" + uiDesDuration + '\'' +
                ", uiDesLength='" + uiDesLength + '\'' +
                ')';
    }
}
