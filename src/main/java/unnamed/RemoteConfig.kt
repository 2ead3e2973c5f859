package unnamed

/** The settings source a default settings snapshot is made for; declares no members. */
interface RemoteConfig
