package unnamed

/** Told when the user confirms the parse disclaimer (DisclaimerTipsDialog's button). */
interface ParseRequestListener {
    fun onParseRequested()
}
