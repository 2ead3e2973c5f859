/*
 * Two helpers: checkAssignable answers with whether the matcher matches otherEncoder, and
 * sumOfSizes adds size2 and fieldNumber to zzgww.zzD of its first argument.
 */
package unnamed

import com.google.android.gms.internal.ads.zzgww

object TypeUtils {

    fun checkAssignable(
        encoder: DescriptorMatcher,
        encoderParam: String,
        descriptor: TypeDescriptor,
        descriptorParam: String,
        otherEncoder: TypeDescriptor
    ): Boolean {
        return encoder.matches(otherEncoder)
    }

    fun sumOfSizes(size2FieldNumber: Int, size2: Int, fieldNumber: Int): Int =
        zzgww.zzD(size2FieldNumber) + size2 + fieldNumber
}
