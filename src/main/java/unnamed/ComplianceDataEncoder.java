/*
 * Encodes a compliance data object through an ObjectEncoderContext as two fields: privacyContext,
 * read from the object's context field after a cast to ContextualEvent, and productIdOrigin,
 * always EVENT_OVERRIDE. Arguments of another type fail with ClassCastException, and the shared
 * INSTANCE holds no state.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ComplianceData$ProductIdOrigin;

import java.io.IOException;

public final class ComplianceDataEncoder implements ObjectEncoder {
  public static final ComplianceDataEncoder INSTANCE = new ComplianceDataEncoder();
  public static final FieldDescriptor PRIVACY_CONTEXT = FieldDescriptor.of("privacyContext");
  public static final FieldDescriptor PRODUCT_ID_ORIGIN = FieldDescriptor.of("productIdOrigin");

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    EmptyBase complianceData = (EmptyBase) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
    encoderContext.add(
        PRIVACY_CONTEXT, ((ContextualEvent) complianceData).context);
    encoderContext.add(
        PRODUCT_ID_ORIGIN, ComplianceData$ProductIdOrigin.EVENT_OVERRIDE);
  }
}
