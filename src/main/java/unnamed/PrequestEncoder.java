/*
 * Encodes a PrequestHolder, reached through an AbstractHolder cast, as one field named prequest
 * carrying its prequest value, using a shared INSTANCE and a descriptor built once.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class PrequestEncoder implements ObjectEncoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final FieldDescriptor PREQUEST_KEY = FieldDescriptor.of("prequest");
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((ObjectEncoderContext) obj2).add(PREQUEST_KEY, ((PrequestHolder) ((AbstractHolder) obj)).prequest);
    }
}
