/*
 * Holds one download's display fields, and updateStatus writes through to info but does nothing
 * when info is null.
 */
package unnamed

import entity.DownloadInfo

data class DownloadRow(
    val info: DownloadInfo?,
    var lengthDd: String?,
    var lengthAll: String?,
    val duration: String?,
    var progress: Int,
    var netRate: String? = "0KB/s",
) {
    fun updateStatus(status: String) {
        info?.status = status
    }

    override fun toString(): String {
        // The labels differ from the property names; for example, lengthDd prints as desLengthDD.
        return "CP(info=$info, desLengthDD=$lengthDd, desLengthAll=$lengthAll, desDuration=$duration, desProgress=$progress, desNetRate=$netRate)"
    }
}
