/*
 * Fields are set directly, so whoever sets pid, importance or defaultProcess must also set that
 * bit in setFlags.
 */
package unnamed;

/**
 * Builds a ProcessInfoValue; setFlags marks which of pid (1), importance (2) and defaultProcess (4)
 * were given, and build refuses a value with any of them or the name missing.
 */
public final class ProcessInfoBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    public byte setFlags;

    public ProcessInfoValue build() {
        // Compared to exactly 7, so a bit above 4 also fails the build, and then the message may
        // list nothing after its prefix.
        if (setFlags != 7 || processName == null) {
            // Example: setFlags 5 with a name gives "Missing required properties: importance".
            String missing = (processName == null ? " processName" : "") + ((setFlags & 1) == 0 ? " pid" : "")
                    + ((setFlags & 2) == 0 ? " importance" : "") + ((setFlags & 4) == 0 ? " defaultProcess" : "");
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new ProcessInfoValue(processName, pid, importance, defaultProcess);
    }
}
