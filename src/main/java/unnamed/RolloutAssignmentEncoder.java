/*
 * Encodes a rollout assignment as four named fields: variant, parameter key, parameter value and
 * template version. The first three are written with add, and the template version is written with
 * addInt so it is encoded as a number. A single shared instance does the work.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldDescriptor ROLLOUT_VARIANT_FIELD = FieldDescriptor.of("rolloutVariant");
    public static final FieldDescriptor PARAMETER_KEY_FIELD = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor PARAMETER_VALUE_FIELD = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor TEMPLATE_VERSION_FIELD = FieldDescriptor.of("templateVersion");

    @Override
    public final void encode(Object obj, ObjectEncoderContext objectEncoderContext) throws IOException {
        AbstractCallbackHolder abstractCallbackHolder = (AbstractCallbackHolder) obj;
        ObjectEncoderContext context = objectEncoderContext;
        // The argument is cast to AbstractCallbackHolder and then to RolloutAssignment, so only a
        // RolloutAssignment can be encoded; any other object throws ClassCastException.
        RolloutAssignment rolloutAssignment = (RolloutAssignment) abstractCallbackHolder;
        context.add(ROLLOUT_VARIANT_FIELD, rolloutAssignment.rolloutVariant);
        context.add(PARAMETER_KEY_FIELD, rolloutAssignment.parameterKey);
        context.add(PARAMETER_VALUE_FIELD, rolloutAssignment.parameterValue);
        context.addInt(TEMPLATE_VERSION_FIELD, rolloutAssignment.templateVersion);
    }
}
