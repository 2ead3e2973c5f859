/*
 * Immutable pair of a library name and a version string, compared and hashed by both fields.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;
    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        // Only version is null-checked here, throwing NullPointerException; equals and hashCode
        // dereference libraryName, so it must be non-null as well.
        if (str2 != null) {
            this.version = str2;
            return;
        }
        throw new NullPointerException("Null version");
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            // Equality needs both fields to match, and hashCode mixes the same two fields, so
            // equal instances hash alike.
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final int hashCode() {
        String str = this.libraryName;
        // XORs the name hash with 1000003, multiplies by 1000003, then XORs the version hash, so
        // swapping name and version generally gives a different hash.
        return ((str.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        sb.append(this.version);
        sb.append("}");
        return sb.toString();
    }
}
