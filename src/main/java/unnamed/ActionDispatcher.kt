/*
 * Runs one of five fixed actions on the held target, chosen by the action code given at
 * construction. bind casts the target to the type that action expects, so a mismatched code and
 * target fails with a ClassCastException, while a null target makes every branch do nothing.
 */
package unnamed

import android.view.View

import app.audioplayer.VideoPlayerActivity
import app.base.BaseActivity
import app.base.BaseFragment
import app.download.ui.WebPageActivity

import java.lang.ref.SoftReference

/**
 * Action callback wrapper - dispatches action calls to target object
 */
class ActionDispatcher(target: Any?, @JvmField val action: Int) : BaseHolder(target) {
    public override fun bind(target: Any?) {
        // Codes 0 to 3 each map to one activity or fragment call; any other code, including
        // negative ones, treats the target as a Dialog and dismisses it.
        when (action) {
            0 -> {
                target?.let {
                    (it as WebPageActivity).scheduleFinishCheck()
                }
            }
            // Hides the progress and error views and reveals the player view, all through the
            // activity's binding.
            1 -> {
                target?.let {
                    val binding = (it as VideoPlayerActivity).binding
                    binding.progressBar.visibility = View.GONE
                    binding.errorView.visibility = View.GONE
                    binding.playerView.visibility = View.VISIBLE
                }
            }
            2 -> {
                target?.let {
                    val activity = it as BaseActivity
                    // Context and status bar setup run before the helper is created and attached
                    // to the activity.
                    ContextHolder.initContextFor(activity)
                    DisplayUtils.cacheStatusBarHeight(activity, false)
                    DisplayUtils.setupStatusBar(activity)
                    val helper = ApiRequester(object : BaseListener {}, 3)
                    activity.fragmentHelper = helper
                    val ref = SoftReference(activity)
                    // The activity reaches the observable only through a SoftReference, which does
                    // not keep it strongly reachable; work is subscribed on the computation
                    // scheduler, results are observed on the main thread, and values and errors go
                    // to the helper through ConsumerAdapter codes 0 and 1.
                    val disposable = RxObservable.create(DialogCallback(ref, 0))
                        .map(TypedConverter.CONVERTER_STRING)
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.computationScheduler)
                        .subscribe(ConsumerAdapter(helper, 0), ConsumerAdapter(helper, 1))
                    // The subscription is handed to the same helper that is stored as the
                    // activity's fragmentHelper.
                    helper.addDisposable(disposable)
                }
            }
            3 -> {
                target?.let {
                    (it as BaseFragment).onPostShow()
                }
            }
            else -> {
                target?.let {
                    (it as android.app.Dialog).dismiss()
                }
            }
        }
    }
}
