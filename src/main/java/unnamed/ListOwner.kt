package unnamed

/** The downloads list page as the view of its ApiRequester: ListResultConsumer hands it the saved tasks. */
interface ListOwner : BaseListener
