/*
 * Changes the passed Field object itself, so any other holder of that same Field also sees it as
 * accessible.
 */
package unnamed

import java.lang.reflect.Field

/** Sets one declared field, made accessible when this is built. */
class FieldAccessor(@JvmField val field: Field) {
    init {
        field.isAccessible = true
    }
}
