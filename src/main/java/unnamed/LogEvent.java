/*
 * Immutable value object for one logged session event, made of a timestamp, a type, application
 * and device info, and optional log data and rollouts. toBuilder copies every field into a
 * LogEventBuilder so a changed copy can be made. equals and hashCode both cover all six fields;
 * they treat log and rollouts as nullable and dereference the other fields directly.
 */
package unnamed;

public final class LogEvent extends SessionEventModel {
    public final ApplicationInfo application;
    public final DeviceInfo device;
    public final String eventType;
    public final LogData log;
    public final RolloutsInfo rollouts;
    public final long timestampMs;

    public LogEvent(long timestampMs, String eventType, ApplicationInfo applicationInfo, DeviceInfo deviceInfo, LogData logData, RolloutsInfo rolloutsInfo) {
        this.timestampMs = timestampMs;
        this.eventType = eventType;
        this.application = applicationInfo;
        this.device = deviceInfo;
        this.log = logData;
        this.rollouts = rolloutsInfo;
    }

    public final LogEventBuilder toBuilder() {
        LogEventBuilder logEventBuilder = new LogEventBuilder();
        logEventBuilder.timestampMs = this.timestampMs;
        logEventBuilder.eventType = this.eventType;
        logEventBuilder.application = this.application;
        logEventBuilder.device = this.device;
        logEventBuilder.log = this.log;
        logEventBuilder.rollouts = this.rollouts;
        logEventBuilder.setFlags = 1;
        return logEventBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionEventModel)) {
            return false;
        }
        SessionEventModel sessionEventModel = (SessionEventModel) obj;
        // eventType, application and device are compared without null checks, so they must be
        // non-null on this event.
        if (this.timestampMs == ((LogEvent) sessionEventModel).timestampMs && this.eventType.equals(((LogEvent) sessionEventModel).eventType) && this.application.equals(((LogEvent) sessionEventModel).application) && this.device.equals(((LogEvent) sessionEventModel).device)) {
            LogData logData = this.log;
            // A null log matches only a null log, and the rollouts are compared the same way.
            if (logData == null ? ((LogEvent) sessionEventModel).log == null : logData.equals(((LogEvent) sessionEventModel).log)) {
                RolloutsInfo rolloutsInfo = this.rollouts;
                RolloutsInfo rolloutsInfo2 = ((LogEvent) sessionEventModel).rollouts;
                return rolloutsInfo == null ? rolloutsInfo2 == null : rolloutsInfo.equals(rolloutsInfo2);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timestamp = this.timestampMs;
        // The long timestamp is folded to an int by XORing its high and low 32 bits, so 5 gives 5,
        // and 5 ^ 1000003 = 1000006. After that, each field's hash is XORed in and the result is
        // multiplied by 1000003, letting the int wrap on overflow. A null log adds 0, which keeps
        // the hash consistent with equals.
        int hashCode = (((((((((((int) (timestamp ^ (timestamp >>> 32))) ^ 1000003) * 1000003) ^ this.eventType.hashCode()) * 1000003) ^ this.application.hashCode()) * 1000003) ^ this.device.hashCode()) * 1000003) ^ (this.log == null ? 0 : this.log.hashCode())) * 1000003;
        RolloutsInfo rolloutsInfo = this.rollouts;
        return hashCode ^ (rolloutsInfo != null ? rolloutsInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Event{timestamp=" + this.timestampMs + ", type=" + this.eventType + ", app=" + this.application + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
    }
}
