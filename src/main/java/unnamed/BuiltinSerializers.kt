/*
 * Maps Kotlin classes to their serializer objects and adds a small helper that upper-cases the
 * first letter of a string. The map covers the primitive types, their array types, the unsigned
 * types and their arrays, Unit and Duration; the helper works on its own.
 */
package unnamed

import kotlin.time.Duration

public abstract class BuiltinSerializers() {

    companion object {

        /**
         * Lookups match the exact KClass key, so any class not listed gives null from get. String
         * is the only entry built through a serializer() call rather than a named object.
         */
        val builtinSerializers = mapOf(
            String::class to String.serializer(),
            Char::class to CharSerializer,
            CharArray::class to CharArraySerializer,
            Double::class to DoubleSerializer,
            DoubleArray::class to DoubleArraySerializer,
            Float::class to FloatSerializer,
            FloatArray::class to FloatArraySerializer,
            Long::class to LongSerializer,
            LongArray::class to LongArraySerializer,
            ULong::class to ULongSerializer,
            ULongArray::class to ULongArraySerializer,
            Int::class to IntSerializer,
            IntArray::class to IntArraySerializer,
            UInt::class to UIntSerializer,
            UIntArray::class to UIntArraySerializer,
            Short::class to ShortSerializer,
            ShortArray::class to ShortArraySerializer,
            UShort::class to UShortSerializer,
            UShortArray::class to UShortArraySerializer,
            Byte::class to ByteSerializer,
            ByteArray::class to ByteArraySerializer,
            UByte::class to UByteSerializer,
            UByteArray::class to UByteArraySerializer,
            Boolean::class to BooleanSerializer,
            BooleanArray::class to BooleanArraySerializer,
            Unit::class to UnitSerializer,
            Duration::class to DurationSerializer
        )

        /**
         * Changes only a lowercase first character: "name" becomes "Name", while "Name" and ""
         * come back unchanged.
         */
        public fun capitalize(s: String): String =
            s.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
    }
}
