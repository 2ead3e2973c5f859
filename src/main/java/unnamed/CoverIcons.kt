/*
 * Holds a single drawable, so every pick from it yields the same default cover.
 */
package unnamed

import q.p.x.v.u.w.ng.R

/** The placeholder covers the now-playing screen picks from when a song has no artwork. */
object CoverIcons {
    @JvmField
    val icons = intArrayOf(R.drawable.xicon_axvdudio_ixvdcon_pxvdlaying_dxvdefault_cxvdover)
}
