/*
 * Runs one of two deferred actions on a NetStreamActivity, chosen by taskId: 0 loads an ad, and
 * any other value moves the input field's cursor to the end of non-empty text.
 */
package unnamed

import app.audioplayer.NetStreamActivity

class DialogTaskRunnable : Runnable {
    private val taskId: Int
    private val owner: NetStreamActivity

    constructor(owner: NetStreamActivity, taskId: Int) {
        this.owner = owner
        this.taskId = taskId
    }

    override fun run() {
        when (taskId) {
            0 -> {
                owner.loadAd()
            }

            else -> {
                val text = owner.binding.mInputEt.text.toString()
                if (!MediaUtils.isEmpty(text)) {
                    owner.binding.mInputEt.setSelection(text.length)
                }
            }
        }
    }

}
