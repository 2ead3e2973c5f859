/*
 * Encodes a ClientMetrics object as two protobuf-tagged fields, logSource as tag 1 and
 * logEventDropped as tag 2. The field descriptors are built once in the static initializer. Each
 * descriptor pairs a field name with an unmodifiable map from annotation type to its AtProtobuf
 * annotation, and the proto encoder reads that map to find the field number.
 */
package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ObjectEncoder {
    /**
     * Shared instance; the encoder keeps no per-call state.
     */
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor LOG_SOURCE_FIELD;
    public static final FieldDescriptor LOG_EVENT_DROPPED_FIELD;

    @Override
    public final void encode(Object obj, ObjectEncoderContext objectEncoderContext) throws IOException {
        ClientMetrics clientMetrics = (ClientMetrics) obj;
        ObjectEncoderContext context = objectEncoderContext;
        context.add(LOG_SOURCE_FIELD, clientMetrics.logSource);
        context.add(LOG_EVENT_DROPPED_FIELD, clientMetrics.logEventDropped);
    }

    static {
        AtProtobuf protobufBuilder = new AtProtobuf();
        // The tag is the field number written on the wire, so changing it breaks compatibility
        // with data that is already encoded.
        protobufBuilder.tag = 1;
        Annotation logSourceTag = protobufBuilder.build();
        HashMap properties = new HashMap<>();
        properties.put(logSourceTag.annotationType(), logSourceTag);
        // The properties map is copied before it is wrapped, so later changes to the local map
        // cannot reach the descriptor.
        LOG_SOURCE_FIELD = new FieldDescriptor("logSource", Collections.unmodifiableMap(new HashMap<>(properties)));
        AtProtobuf protobufBuilder2 = new AtProtobuf();
        protobufBuilder2.tag = 2;
        Annotation logEventDroppedTag = protobufBuilder2.build();
        HashMap properties2 = new HashMap<>();
        properties2.put(logEventDroppedTag.annotationType(), logEventDroppedTag);
        LOG_EVENT_DROPPED_FIELD = new FieldDescriptor("logEventDropped", Collections.unmodifiableMap(new HashMap<>(properties2)));
    }
}
