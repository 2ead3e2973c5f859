package unnamed

/* 오디오 라이브러리 - 오디오 목록과 폴더 목록 */
class AudioLibrary(
    val audios: List<MediaItem2>,         // 오디오 파일 목록
    val folders: ArrayList<AudioFolder>  // 폴더 목록
)
