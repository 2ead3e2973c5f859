/*
 * Serializes object arrays as lists. When decoding, elements are collected into an ArrayList
 * builder and then copied into an array of kClass. When encoding, the size and elements are read
 * straight from the array.
 */
package unnamed

import kotlin.reflect.KClass

class ObjectArraySerializer(@JvmField val kClass: KClass<*>,eSerializer: Serializer) : BaseCollectionSerializer(eSerializer) {
    @JvmField
    val listDescriptor = ListDescriptor((eSerializer as Serializer).descriptor, 0)
    override val descriptor: SerialDescriptor
        get() = listDescriptor
    override fun toBuilder(o: Any): Any {
        return (o as Array<Any?>).asList().toMutableList()
    }
    override fun toNativeArray(o: Any): Any {
        val list =o as ArrayList<Any>
        // newInstance gives an array whose runtime element type is kClass, so toArray fills it
        // instead of returning Object[]; for example, three strings with String::class become a
        // String[] of length 3.
        val array = java.lang.reflect.Array.newInstance(kClass.java, list.size) as Array<Any>
        @Suppress("UNCHECKED_CAST")
        return (list as java.util.ArrayList<Any>).toArray(array)
    }

    override fun getLength(o: Any): Int {
        return (o as Array<Any>).size
    }

    override fun emptyBuilder(): Any {
        return ArrayList<Any>()
    }

    override fun iterator(o: Any): Iterator<Any> {
        return (o as Array<Any>).iterator()
    }

    override fun getSize(o: Any): Int {
        return (o as ArrayList<Any>).size
    }

    /**
     * Inserting by index lets a decoder place an element at its position in the list.
     */
    override fun insertAt(index: Int,o: Any, o1: Any?) {
        (o as ArrayList<Any?>).add(index,o1)
    }

}
