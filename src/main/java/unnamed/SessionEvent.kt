/*
 * Pairs session data with application info as one session-start event with value equality. The
 * event type is always SESSION_START and is not stored. As a result, equals compares only the two
 * fields, while hashCode and toString still fold in the constant.
 */
package unnamed

import com.google.firebase.sessions.EventType

class SessionEvent(
    @JvmField val sessionData: SessionInfo,
    @JvmField val applicationInfo: ApplicationInfo,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SessionEvent) {
            return false
        }
        val event = other
        if (sessionData != event.sessionData) {
            return false
        }
        if (applicationInfo != event.applicationInfo) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var i = EventType.SESSION_START.hashCode() * 31
        i = (sessionData.hashCode() + i) * 31
        return applicationInfo.hashCode() + i
    }

    override fun toString(): String {
        return "SessionEvent(eventType=" + EventType.SESSION_START + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ')'
    }
}
