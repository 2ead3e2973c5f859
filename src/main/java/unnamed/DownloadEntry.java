/*
 * Holds one entry's Info, whose timestamp is the only value exposed.
 */
package unnamed;

/**
 * A cached download entry; RowComparator kind 4 orders entries by their info's timestamp.
 */
public class DownloadEntry {
    public Info info;

    public interface Info {
        long getTimestamp();
    }
}
