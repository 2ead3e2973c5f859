package unnamed

/** The view side that a PresenterBase holds; each screen role extends it with its callbacks. */
interface BaseListener
