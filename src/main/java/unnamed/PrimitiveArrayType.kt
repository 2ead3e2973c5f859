/*
 * Names an array type by suffixing its element's name, so Int becomes IntArray.
 */
package unnamed

class PrimitiveArrayType(primitive: TypeDescriptor) : BaseTypeName(primitive) {

    val arrayName = primitive.typeName() + "Array"

    override fun typeName(): String = arrayName
}
