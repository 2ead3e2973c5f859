/*
 * One callback, exitConvert, which the implementing screen runs to leave its conversion.
 */
package unnamed

/** A converting screen behind the cancel sheet (SimpleBottomSheetDialog): confirm ends the conversion. */
interface SheetListener {
    fun exitConvert()
}
