/*
 * Provides a base dialog fragment. Subclasses only build the content view in createContentView and
 * may set it up in initView. onViewCreated then sizes and places the window from the screen
 * metrics and from the public ratio, gravity and cancel fields, so those fields must be set before
 * the view is created. show adds the fragment in its own transaction, allows state loss and
 * ignores any failure, and every dismissal is passed on to dismissListener.
 */
package app.base

import android.os.Bundle
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import q.p.x.v.u.w.ng.R
import unnamed.ClickThrottle
import unnamed.DialogListener

abstract class BaseDialogFragment : DialogFragment(), View.OnClickListener {

    var rootView: View? = null
    var cancelOnTouchOutside = false
    /**
     * The dialog width is widthPixels times this ratio. A heightRatio of exactly 0 gives a height
     * that wraps the content instead of a share of the screen height.
     */
    var widthRatio = 1.0f.toFloat()
    var heightRatio = 1.0f.toFloat()
    val wrapHeight = WindowManager.LayoutParams.WRAP_CONTENT
    var dismissListener: DialogListener? = null
    var gravity = Gravity.CENTER
    var dialogCancelable = true
    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var displayMetrics: DisplayMetrics

    fun isDialogShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    fun allowClick(actionCode: Int, duration: Long, tag: String): Boolean {
        // The key joins tag and code with an underscore, so tag "play" and code 2 give "play_2".
        // The result is whatever ClickThrottle returns for that key with 1000L.
        return ClickThrottle.isThrottled(1000L, "${tag}_${actionCode}")
    }

    fun dismissQuietly() {
        try {
            this.dismissAllowingStateLoss()
        } catch (throwable: Throwable) {
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createContentView(inflater, container)
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View?

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is called after the base class has handled the dismissal.
        dismissListener?.onDismissed()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayMetrics = DisplayMetrics()
        val windowManager = requireActivity().windowManager
        val display = windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        // Example: on a 1080-pixel-wide screen with widthRatio 0.8, the width is 864. With
        // heightRatio 0 the height is WRAP_CONTENT.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * widthRatio).toInt(),
            if (heightRatio == 0.0f) wrapHeight else (displayMetrics.heightPixels * heightRatio).toInt()
        )
        dialog?.window?.setBackgroundDrawableResource(R.color.trans)
        dialog?.window?.setGravity(gravity)
        dialog?.setCancelable(dialogCancelable)
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
        // rootView is filled just before initView, so subclasses can use either the parameter or
        // the field there.
        rootView = view
        initView(view)
    }

    open fun initView(view: View) {

    }

    override fun onClick(v: View?) {

    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            // This override does not call super. These reflective writes set the same internal
            // flags that DialogFragment's own show() sets. If either write fails, the failure is
            // ignored and the transaction still runs.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (throwable: Throwable) {
        }
        try {
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
        } catch (throwable: Throwable) {
        }
        try {
            manager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(this@BaseDialogFragment, tag)
                // commitAllowingStateLoss does not throw when the activity state is already saved.
                // The add is still applied asynchronously.
                commitAllowingStateLoss()
            }
        } catch (throwable: Throwable) {
        }
    }
}
