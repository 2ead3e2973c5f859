/*
 * Appends api/videos to ApiConfig.baseUrl() on every call, with no slash inserted between them.
 */
package i0.L0.a.u

import unnamed.ApiConfig

/** Address of the keyword video search (VideoRepository.searchNonLive). */
object L {
    @JvmStatic
    fun gp(): String = ApiConfig.baseUrl() + "api/videos"
}
