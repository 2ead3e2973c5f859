package unnamed

import app.playlist.model.PlaylistItem
import app.playlist.model.PlaylistMediaRef
import java.util.Collections
import unnamed.RowComparator as SortingComparator

class PlaylistSource : EmitterSource<Any>, Disposable {
    private val mode: Int

    constructor(mode: Int) {
        this.mode = mode
        includeAll = false
    }

    /**
     * includeAll keeps its declared default of false.
     */
    constructor(mode: Int, ignored: Boolean) {
        this.mode = mode
    }

    /**
     * The no-arg form includes the type-100 entry and uses sorting mode 1.
     */
    constructor() {
        includeAll = true
        mode = 1
    }

    // 同步加载数据
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            val context = appContext
            // A missing context ends up in onError through the catch below.
            if (context == null) throw RuntimeException("error?")
            PlaylistDao.init(context)
            AppUtils.initDatabase(context)
            val records: MutableList<PlaylistItem> = ArrayList()
            // Type 100 is a placeholder entry that the loop below skips.
            if (includeAll) {
                val playlist = PlaylistItem()
                playlist.type = 100
                records.add(playlist)
            }
            // Favorite is always present, with fixed id -888, ahead of the database playlists; the
            // loop fills its count and thumbnail.
            val playlist = PlaylistItem()
            playlist.name = "Favorite"
            playlist.id = -888
            playlist.type = 0
            playlist.uiDesCount = ""
            playlist.uiDesThumbnail = ""
            playlist.count = 0
            records.add(playlist)
            // PlaylistDao reads under its database's class lock, so it is serialized with the writers.
            records.addAll(PlaylistDao.getAll())
            for (record in records) {
                if (record.type == 100) continue
                // 获取每个播放列表的缩略图和文件数量
                record.uiDesThumbnail = ""
                record.uiDesCount = ""

                // 获取 playlist 里的视频
                val mediaRefs: ArrayList<PlaylistMediaRef> = AppUtils.queryRecords(record.id)
                // 获取视频数量
                record.count = mediaRefs.size
                // Singular below 2: 0 gives "0 video", 1 gives "1 video", 3 gives "3 videos".
                if (record.count >= 2) {
                    record.uiDesCount = record.count.toString() + " videos"
                } else {
                    record.uiDesCount = record.count.toString() + " video"
                }
                // 获取视频缩略图
                if (mediaRefs.size > 0) {
                    // 对 PlaylistMediaRef 排序
                    Collections.sort(mediaRefs,
                        SortingComparator(21))
                    // 获取排序后的第一个元素
                    val media = VideoMediaUtils.queryVideoById(context,
                        mediaRefs[0].mediaID)
                    // The thumbnail stays empty when the first ref's video is not found.
                    if (!media.isEmpty()) {
                        val thumbMedia: MediaItem5 = media[0] as MediaItem5
                        record.uiDesThumbnail = thumbMedia.getData()
                        record.refresh()
                    }
                }
            }
            // Emits exactly one list and then completes; any exception goes to onError instead.
            emitter.onNext(records)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    private var includeAll = false

    /**
     * Mode 0 filters and any other mode sorts; both receive includeAll.
     */
    override fun apply(o: Any?): Any {
        val records = o as MutableList<PlaylistItem>
        when (mode) {
            0 -> {
                return CacheTypes.filterSystemLists(records, includeAll)
            }
            else -> return CacheTypes.sortPlaylists(records, includeAll)
        }
    }
}
