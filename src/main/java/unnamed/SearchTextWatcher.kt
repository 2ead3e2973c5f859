/*
 * Reacts to the search box through its listener callbacks. After each edit it shows the second
 * image or hides it, and switches the close button between two icons, depending on whether the
 * trimmed text is empty. The keyboard's search action calls performSearch on the activity. The
 * activity is held through a SoftReference, so both callbacks skip their work once it has been
 * cleared.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.search.SearchActivity
import q.p.x.v.u.w.ng.R
import java.lang.ref.SoftReference

internal class SearchTextWatcher(private val targetRef: SoftReference<SearchActivity>?) :
    TextWatcher,
    TextView.OnEditorActionListener {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    public override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    public override fun afterTextChanged(editable: Editable?) {
        if (null == editable) return
        // Trimming makes input of only spaces count as empty.
        val text = editable.toString().trim()
        val bm = targetRef!!.get()
        if (null != bm) {
            run {
                val index = SearchActivity.Companion.DEFAULT_INDEX
            }
            val hide = MediaUtils.isEmpty(text)
            if (hide) {
                bm.binding!!.secondImage.setVisibility(View.GONE)
                bm.binding!!.closeButton.setImageResource(R.drawable.xicon_exvdxplore_sxvdearch2)
            } else {
                bm.binding!!.secondImage.setVisibility(View.VISIBLE)
                bm.binding!!.closeButton.setImageResource(R.drawable.xicon_exvdxplore_sxvdearch2_fxvdocus)
            }
        }
    }

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val bm = targetRef?.get()
            if (null != bm) {
                run {
                    val index = SearchActivity.Companion.DEFAULT_INDEX
                }
                bm.performSearch()
            }
            // Returning true consumes the search action even when the activity is gone; any other
            // action returns false so default handling runs.
            return true
        }
        return false
    }
}
