/*
 * Wraps RxAndroid's main-thread scheduler in a @JvmStatic function, so Java calls
 * MainScheduler.mainThread() without going through the object instance.
 */
package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The main-thread scheduler: work observed on it runs on the app's main looper. */
object MainScheduler {
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
