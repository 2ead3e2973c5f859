/*
 * Named sentinel with a readable, bracketed string form.
 */
package unnamed

/** A unique marker value with a name, compared by identity (NONE, PENDING, CONDITION_FALSE). */
class NamedSymbol(@JvmField val symbol: String) {
    /**
     * A symbol of PENDING prints as <PENDING>.
     */
    override fun toString(): String = "<$symbol>"
}
