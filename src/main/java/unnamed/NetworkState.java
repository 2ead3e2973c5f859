/*
 * Three immutable flags fixed by the constructor, so a snapshot never changes once built; a new
 * settings state needs a new instance.
 */
package unnamed;

/**
 * Which reports a settings snapshot allows: crash reports, ANR reports and build ids.
 */
public final class NetworkState {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public NetworkState(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
