/*
 * Static wrappers over java.nio.file: walking a tree, writing bytes, building relative paths, and
 * creating the exception used when file deletion fails.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public abstract class FileUtils {
    public static void walkTree(
            Path path, Set<FileVisitOption> set, int maxDepth, FileVisitor<? super Path> visitor)
            throws IOException {
        Files.walkFileTree(path, set, maxDepth, visitor);
    }

    public static Path pathOf(String[] names) {
        // Joins the names under an empty first part, giving a relative path: {"a","b"} gives a/b.
        // An empty array gives the empty path.
        return Paths.get("", names);
    }

    public static void writeBytes(
            Path path, byte[] bytes, OpenOption[] options) throws IOException {
        Files.write(path, bytes, options);
    }

    /**
     * Returns the exception without throwing it. The caller decides when to throw and what to
     * attach.
     */
    public static FileSystemException deleteFailedException() {
        return new FileSystemException(
                "Failed to delete one or more files. See suppressed exceptions for details.");
    }

    public static Path parentPathOf(String[] names) {
        // Puts ".." before the names: {"a","b"} gives ../a/b.
        return Paths.get("..", names);
    }
}
