/*
 * Singleton encoder that writes a session event into the given context as six named fields, in a
 * fixed order: timestamp, type, app, device, log and rollouts. The descriptors are created once in
 * static fields and reused for every event.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements oOsh0Xo {

    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

    public static final o0O0onoou0q TIMESTAMP_DESCRIPTOR = o0O0onoou0q.d000O0000jc0o0( "timestamp" );

    public static final o0O0onoou0q TYPE_DESCRIPTOR = o0O0onoou0q.d000O0000jc0o0( "type" );

    public static final o0O0onoou0q APP_DESCRIPTOR = o0O0onoou0q.d000O0000jc0o0( "app" );

    public static final o0O0onoou0q DEVICE_DESCRIPTOR = o0O0onoou0q.d000O0000jc0o0( "device" );

    public static final o0O0onoou0q LOG_DESCRIPTOR = o0O0onoou0q.d000O0000jc0o0( "log" );

    public static final o0O0onoou0q ROLLOUTS_DESCRIPTOR = o0O0onoou0q.d000O0000jc0o0( "rollouts" );

    @Override
    public final void d000O0000jc0o0( final Object obj, final Object obj2 ) throws IOException {

        // The event must be a LogEvent: it is cast to SessionEventModel and then to LogEvent, so
        // any other type throws ClassCastException before anything is written.
        final SessionEventModel sessionEventModel = (SessionEventModel) obj;

        final boHO0oVO000 objectEncoderContext = (boHO0oVO000) obj2;

        final LogEvent logEvent = ( LogEvent ) sessionEventModel;

        final long timestampMs = logEvent.timestampMs;

        // The timestamp is a primitive long and goes through V00Or0000bo, while the other five
        // fields all use d000O0000jc0o0.
        objectEncoderContext.V00Or0000bo( TIMESTAMP_DESCRIPTOR, timestampMs );

        final String eventType = logEvent.eventType;

        objectEncoderContext.d000O0000jc0o0( TYPE_DESCRIPTOR, eventType );

        objectEncoderContext.d000O0000jc0o0( APP_DESCRIPTOR, logEvent.application );

        objectEncoderContext.d000O0000jc0o0( DEVICE_DESCRIPTOR, logEvent.device );

        objectEncoderContext.d000O0000jc0o0( LOG_DESCRIPTOR, logEvent.log );

        objectEncoderContext.d000O0000jc0o0( ROLLOUTS_DESCRIPTOR, logEvent.rollouts );

    }

}
