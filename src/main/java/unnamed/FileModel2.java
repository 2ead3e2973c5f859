/*
 * Both public mutable fields feed equals and hashCode. Changing path, or calling refresh, after
 * the model is used as a key changes that key.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

/**
 * Thumbnail model of a local video file for Glide: the path plus the file's last change time, so
 * a changed file gets a new cache key once refresh() has run.
 */
public final class FileModel2 {
    public String path;
    public long lastModified;

    public FileModel2(String path) {
        this.path = path;
        refresh();
    }

    /** Re-reads the file's last change time from disk. */
    public void refresh() {
        // A null or empty path gives 0 without touching the disk. File.lastModified also returns 0
        // for a missing file, so both cases give the same time.
        lastModified = path == null || path.isEmpty() ? 0L : new File(path).lastModified();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileModel2)) return false;
        FileModel2 other = (FileModel2) o;
        return lastModified == other.lastModified && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, lastModified);
    }

    @Override
    public String toString() {
        return "FileModel2{path='" + path + "', lastModified=" + lastModified + '}';
    }
}
