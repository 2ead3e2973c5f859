/*
 * Equality needs both the same path and the same hash, while hashCode is the hash alone.
 * lastModified is in neither, so it only affects fileKey and toString.
 */
package unnamed

import java.io.File

/**
 * Cover/thumbnail model of a local media file for Glide. [hash] (set by the owner from the path
 * and [fileKey]) is the cache identity, so a changed file is loaded again.
 */
class FileModel(var path: String) {
    /**
     * Starts at 0 and is set only from outside, so fileKey reads 0 until the owner assigns it.
     */
    var lastModified: Long = 0L
    var hash: Int = 0

    /** The file's last change time and length as one key. */
    fun fileKey(): String = "$lastModified:${File(path).length()}"

    override fun equals(other: Any?): Boolean = other is FileModel && other.path == path && other.hash == hash

    override fun hashCode(): Int = hash

    override fun toString(): String = "FileModel{path='$path', lastModified=$lastModified}"
}
