package unnamed

/**
 * The exit dialog's ad layout mode (DisplayUtils.sharedConfig): while includeAll is set, the next
 * creation takes the ad layout without the random check, and the dialog then clears it.
 */
class ModeConfig(@JvmField val mode: Int, @JvmField var includeAll: Boolean)
