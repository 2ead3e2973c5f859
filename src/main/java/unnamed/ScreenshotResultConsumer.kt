/*
 * Handles a screenshot result for the activity in target.view: kind 0 treats the value as the
 * saved path, and any other kind treats it as a Throwable. Both recycle the screenshot; only
 * success shows the path in a long toast and scans the file.
 */
package unnamed

import android.widget.Toast
import app.audioplayer.VideoPlayerActivity
import q.p.x.v.u.w.ng.R

class ScreenshotResultConsumer(val target: ApiRequester, val kind: Int) :
    Consumer2 {
    override fun accept(value:Any) {
        val mView = target
        when(kind){

            0->{
                val newPath = value as String
                // A null view skips everything; a non-null view must be a VideoPlayerActivity, or
                // the cast throws.
                val view = mView.view as BaseListener?
                if(view!=null){
                    val result ="Screenshot save: $newPath"
                    (view as VideoPlayerActivity).apply {
                        Toast.makeText(
                            this, result, Toast.LENGTH_LONG
                        ).show()
                        recycleScreenshot()

                        scanMediaFile(this, newPath)
                    }

                }
            }
            else -> {
                val error = value as Throwable
                val view = mView.view as BaseListener?
                view?.let {
                    (it as VideoPlayerActivity).apply {
                        showToast(R.string.tips_do_screenshot_error, true)
                        recycleScreenshot()
                    }

                }
            }
        }

    }

}
