package unnamed

/**
 * The video converting screens as the requester's view: ProviderCallback hands them the loaded
 * video info (type 0) or its error (1), the converted file's path (2, 4) or the conversion error
 * (3 and others).
 */
interface ColorProvider : BaseListener {
    /**
     * The four callbacks split success from failure for two steps, loading the video info and
     * converting it; implementers also get BaseListener's members.
     */
    fun onDataUpdate(data: VideoInfo)
    fun onSubscribeError(throwable: Throwable)
    fun onVideoPicked(path: String)
    fun onConvertFailed(throwable: Throwable)
}
