/*
 * Base for dialogs that use the BaseTopDialog style. onCreate is final, so subclasses build their
 * views only in initContent. That runs after the window is stretched to full width, wrapped in
 * height and centered, and after the base dialog is created. showToast uses the host activity as
 * the toast context and falls back to the dialog's own context when none is returned.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import q.p.x.v.u.w.ng.R

abstract class FragmentDialogBase(activity: FragmentActivity) : AppCompatDialog(activity, R.style.BaseTopDialog), View.OnClickListener {
    companion object {
        @JvmStatic
        fun showToast(dialog: FragmentDialogBase, resId: Int) {
            val activity = dialog.getHostActivity()
            val context = activity ?: dialog.context
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
        }
    }

    abstract fun initContent()
    abstract fun getHostActivity():FragmentActivity?

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Window attributes are applied before super.onCreate so the layout is in place when
        // content is set.
        window!!.apply {
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams= attributes
            layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height= WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity= Gravity.CENTER
            attributes=layoutParams
        }
        super.onCreate(savedInstanceState)
        initContent()
    }
}
