/*
 * Groups one immutable sample, a timestamp, device and network objects, CPU and memory usage, and
 * battery level, set once in the constructor and exposed as final fields.
 */
package unnamed;

public final class TelemetrySnapshot {
    public final long timestamp;
    public final GradientColorParser device;
    public final NetworkState network;
    public final double cpuUsage;
    public final double memoryUsage;
    public final int batteryLevel;

    public TelemetrySnapshot(long timestamp,
                             GradientColorParser device,
                             NetworkState network,
                             double cpuUsage,
                             double memoryUsage,
                             int batteryLevel) {
        this.timestamp = timestamp;
        this.device = device;
        this.network = network;
        this.cpuUsage = cpuUsage;
        this.memoryUsage = memoryUsage;
        this.batteryLevel = batteryLevel;
    }
}
