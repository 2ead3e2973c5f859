/*
 * Encodes a LogFile as two named fields, filename and contents, through the Firebase encoders API,
 * using one shared instance that keeps no per-call state.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogFileEncoder implements ObjectEncoder<Object> {
    public static final LogFileEncoder INSTANCE = new LogFileEncoder();
    public static final FieldDescriptor FILENAME_FIELD = FieldDescriptor.of("filename");
    public static final FieldDescriptor CONTENTS_FIELD = FieldDescriptor.of("contents");

    @Override
    public final void encode(Object obj, ObjectEncoderContext objectEncoderContext) throws IOException {
        LogFile logFile = (LogFile) obj;
        ObjectEncoderContext context = objectEncoderContext;
        // The argument is read as LogFileData, so a LogFile of any other implementation fails with
        // ClassCastException.
        context.add(FILENAME_FIELD, ((LogFileData) logFile).filename);
        context.add(CONTENTS_FIELD, ((LogFileData) logFile).contents);
    }
}
