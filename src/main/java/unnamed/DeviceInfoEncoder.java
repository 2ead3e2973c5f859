/*
 * Writes a DeviceInfo into a Firebase ObjectEncoderContext as nine named fields in a fixed order,
 * using one shared INSTANCE and descriptors that are created once as static constants.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DeviceInfoEncoder implements ObjectEncoder {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    /**
     * The strings given to FieldDescriptor.of become the keys in the encoded output, so renaming
     * one changes the format read by whatever consumes it.
     */
    public static final FieldDescriptor ARCH_KEY = FieldDescriptor.of("arch");
    public static final FieldDescriptor MODEL_KEY = FieldDescriptor.of("model");
    public static final FieldDescriptor CORES_KEY = FieldDescriptor.of("cores");
    public static final FieldDescriptor RAM_KEY = FieldDescriptor.of("ram");
    public static final FieldDescriptor DISK_SPACE_KEY = FieldDescriptor.of("diskSpace");
    public static final FieldDescriptor SIMULATOR_KEY = FieldDescriptor.of("simulator");
    public static final FieldDescriptor STATE_KEY = FieldDescriptor.of("state");
    public static final FieldDescriptor MANUFACTURER_KEY = FieldDescriptor.of("manufacturer");
    public static final FieldDescriptor MODEL_CLASS_KEY = FieldDescriptor.of("modelClass");
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks: an object that is not a DeviceInfo, or a context
        // that is not an ObjectEncoderContext, throws ClassCastException before any field is
        // written.
        DeviceInfo deviceInfo = (DeviceInfo) ((AbstractStub) obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Each add writes one field from the matching DeviceInfo member; an IOException from the
        // context stops encoding partway, with the earlier fields already added.
        objectEncoderContext.add(ARCH_KEY, deviceInfo.arch);
        objectEncoderContext.add(MODEL_KEY, deviceInfo.model);
        objectEncoderContext.add(CORES_KEY, deviceInfo.cores);
        objectEncoderContext.add(RAM_KEY, deviceInfo.ram);
        objectEncoderContext.add(DISK_SPACE_KEY, deviceInfo.diskSpace);
        objectEncoderContext.add(SIMULATOR_KEY, deviceInfo.simulator);
        objectEncoderContext.add(STATE_KEY, deviceInfo.state);
        objectEncoderContext.add(MANUFACTURER_KEY, deviceInfo.manufacturer);
        objectEncoderContext.add(MODEL_CLASS_KEY, deviceInfo.modelClass);
    }
}
