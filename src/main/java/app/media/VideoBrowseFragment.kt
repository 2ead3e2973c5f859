/*
 * A media fragment that inflates its video browse layout into a binding and registers no actions.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import q.p.x.v.u.w.ng.R
import unnamed.VideoBrowseBinding

class VideoBrowseFragment : BaseMediaFragment() {
    lateinit var binding: VideoBrowseBinding
    override fun registerActions() {
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // The cast expects inflateBinding to return a VideoBrowseBinding for this layout; any
        // other type throws ClassCastException.
        binding = inflateBinding(parent, inflater, R.layout.xfragment_sxyelect_vxyideo_bxyrowse) as VideoBrowseBinding
        return binding.root
    }
}
