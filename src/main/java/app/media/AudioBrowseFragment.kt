/*
 * A media fragment that inflates its audio browse layout into a binding and registers no actions.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import q.p.x.v.u.w.ng.R
import unnamed.AudioBrowseBinding

class AudioBrowseFragment : BaseMediaFragment() {
    lateinit var binding: AudioBrowseBinding
    override fun registerActions() {
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // The cast expects inflateBinding to return an AudioBrowseBinding for this layout; any
        // other type throws ClassCastException.
        binding = inflateBinding(parent, inflater, R.layout.xfragment_sxyelect_axyudio_bxyrowse) as AudioBrowseBinding
        return binding.root
    }
}
