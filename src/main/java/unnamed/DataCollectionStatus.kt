package unnamed

/** Base of a session's data-collection settings; declares no members. */
abstract class DataCollectionStatus
