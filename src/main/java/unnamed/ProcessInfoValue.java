/*
 * Immutable value holding a process name, pid, importance and default-process flag. Equality,
 * hashing and the text form are all built from those four fields.
 */
package unnamed;

public final class ProcessInfoValue extends ProcessInfo {

    public final String processName;

    public final int pid;

    public final int importance;

    public final boolean defaultProcess;

    public ProcessInfoValue( final String processName, final int pid, final int importance, final boolean defaultProcess ) {

        this.processName = processName;

        this.pid = pid;

        this.importance = importance;

        this.defaultProcess = defaultProcess;

    }

    @Override
    public final boolean equals( final Object obj ) {

        if ( obj == this ) {

            return true;

        }

        if ( obj instanceof ProcessInfo ) {

            final ProcessInfo processDetails = ( ProcessInfo ) obj;

            // The name is compared with equals and the other three fields with ==, so all four
            // must match for true.
            if ( processName.equals( ( (ProcessInfoValue) processDetails ).processName ) && pid == ( (ProcessInfoValue) processDetails ).pid && importance == ( (ProcessInfoValue) processDetails ).importance && defaultProcess == ( (ProcessInfoValue) processDetails ).defaultProcess ) {

                return true;

            } else {

                return false;

            }

        } else {

            return false;

        }

    }

    @Override
    public final int hashCode() {

        // Starts from processName's hash and folds in each field in declaration order, xoring it
        // and multiplying by 1000003 between steps. The boolean maps to 1231 or 1237, as
        // Boolean.hashCode does. Objects equal under equals share all four fields, so their hashes
        // match.
        return ( ( ( processName.hashCode() ^ 1000003 ) * 1000003 ^ pid ) * 1000003 ^ importance ) * 1000003 ^ ( defaultProcess ? 1231 : 1237 );

    }

    @Override
    public final String toString() {

        return "ProcessDetails{processName=" + processName + ", pid=" + pid + ", importance=" + importance + ", defaultProcess=" + defaultProcess + "}";

    }

}
