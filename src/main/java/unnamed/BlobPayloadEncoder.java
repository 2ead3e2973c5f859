/*
 * Writes a BlobPayload into a Firebase ObjectEncoderContext as two named fields, clearBlob and
 * encryptedBlob, through the one shared instance and the two static descriptors.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class BlobPayloadEncoder implements ObjectEncoder {
    public static final BlobPayloadEncoder instance = new BlobPayloadEncoder();
    public static final FieldDescriptor clearBlobKey = FieldDescriptor.of("clearBlob");
    public static final FieldDescriptor encryptedBlobKey = FieldDescriptor.of("encryptedBlob");

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        // The object is cast through BlobSource to BlobPayload, so any other type fails with
        // ClassCastException.
        BlobPayload blobPayload = (BlobPayload) ((BlobSource) obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        // clearBlob is added before encryptedBlob, and each goes under its own descriptor.
        objectEncoderContext.add(clearBlobKey, blobPayload.clearBlob);
        objectEncoderContext.add(encryptedBlobKey, blobPayload.encryptedBlob);
    }
}
