package unnamed

/** A renamed file: its new display name and its new path. */
data class RenameResult(@JvmField val name: String, @JvmField val path: String)
