package unnamed;

/** One video of a Dailymotion response (VideoCacheHelper walks them); ordered by sequence, highest first. */
public final class DailymotionVideo {
    public long sequence;
}
