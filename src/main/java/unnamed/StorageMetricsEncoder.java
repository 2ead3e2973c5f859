/*
 * Encodes a StorageMetrics object by writing only its value under the single field storageMetrics,
 * through the one shared instance. The field descriptor is built once in the static block and
 * carries that annotation in its properties, so proto-aware encoders can read the field number
 * from it.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder instance;
    public static final FieldDescriptor storageMetricsKey;

    static {
        instance = new StorageMetricsEncoder();

        // Protobuf annotation with tag 1
        com.google.firebase.encoders.proto.d000O0000jc0o0 protobuf =
                new com.google.firebase.encoders.proto.d000O0000jc0o0();
        protobuf.d000O0000jc0o0 = 1;
        Annotation annotation = protobuf.d000O0000jc0o0();
        HashMap properties = new HashMap();
        properties.put(annotation.annotationType(), annotation);
        // Properties are copied into a new map and wrapped as unmodifiable, so the descriptor
        // cannot be changed through the local map.
        storageMetricsKey = new FieldDescriptor("storageMetrics", Collections.unmodifiableMap(new HashMap(properties)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        StorageMetrics metrics = (StorageMetrics) value;

        StorageMetricsValue metricsValue = metrics.value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;

        encoderContext.add(storageMetricsKey, metricsValue);
    }
}
