package unnamed

/**
 * The project's many-role result/error consumer: every implementer is handed to RxJava's
 * subscribe as an onNext or onError callback and picks its work by its own kind field.
 */
interface Consumer2 : io.reactivex.rxjava3.functions.Consumer<Any>
