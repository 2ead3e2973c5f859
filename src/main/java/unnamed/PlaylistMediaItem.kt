package unnamed

import com.google.firebase.installations.remote.TokenResult

/** An installation token as fetched: the token, when it expires and the server's answer. */
class PlaylistMediaItem(
    @JvmField val token: String?,
    @JvmField val tokenExpirationTimestamp: Long?,
    @JvmField val responseCode: TokenResult.ResponseCode?
)
