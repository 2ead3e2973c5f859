package unnamed

/** The party that resumes a cancellable continuation; declares no members. */
interface CancellableCaller
