/*
 * Holds a file name and its raw bytes in mutable public fields, both null until set.
 */
package unnamed;

/**
 * A log file's name and its bytes.
 */
public final class LogFileData extends LogFile {
    public String filename;
    public byte[] contents;
}
