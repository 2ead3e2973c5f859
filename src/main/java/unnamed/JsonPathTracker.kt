/*
 * Records a JSON location as a stack of entries and renders it as a path string starting with $. A
 * descriptor is paired with an int index to give [n] for lists or .name for other structures, a
 * marker object is skipped, and any other value is quoted as a map key. In TYPE_PATH mode stack
 * and indices are separate arrays; otherwise indices aliases stack and push grows it as chained
 * segments.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind as ContainerKind

class JsonPathTracker(val kind: Int) {
    var size = 0
    var stack: Array<Any?>? = null
    var indices: Any? = null

    init {
        when (kind) {
            TYPE_PATH -> {
                stack = arrayOfNulls(5)
                indices = IntArray(5)
            }
            else -> {
                stack = arrayOfNulls(5)
                indices = stack!!
            }
        }
    }

    // Appends to the current segment; its last slot links to the next segment
    fun push(value: Any?) {
        var stackSize = size
        // Slot 4 is kept for the link, so after four values a fresh 5-slot segment is chained in
        // and writing restarts at 0.
        if (stackSize == 4) {
            // grow
            val larger = arrayOfNulls<Any>(5)
            (indices as Array<Any?>)[4] = larger
            indices = larger
            stackSize = 0
        }
        (indices as Array<Any?>)[stackSize++] = value
        size = stackSize
    }

    fun buildPath(): String {
        val builder = StringBuilder("$")
        var i = 0
        // size is treated as the index of the top entry, so size + 1 entries are read.
        val size = size + 1
        while (i < size) {
            val element = stack!![i]
            if (element is SerialDescriptor) {
                val index = (indices as IntArray)[i]
                if (element.kind == ContainerKind.LIST) {
                    if (index != -1) {
                        builder.append("[").append(index).append("]")
                    }
                } else if (index >= 0) {
                    builder.append(".").append(element.getElementName(index))
                }
            } else if (element === MultiTypeDispatcher.SELECTOR_26) {
                // Marker entry, skip
            } else {
                builder.append("['").append(element).append("']")
            }
            ++i
        }
        return builder.toString()
    }

    override fun toString(): String {
        return when (kind) {
            TYPE_PATH -> buildPath()
            else -> super.toString()
        }
    }

    companion object {
        private const val TYPE_PATH = 1
    }
}
