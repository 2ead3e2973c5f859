/*
 * Routes one result from a presenter's background work to that presenter's view, and the
 * constructor's callbackType chooses the route. The delete routes cast owner to AudioListPresenter
 * and pass videoId and originalPath on to a MediaLoadCallback view. The rename route casts owner
 * to ApiRequester and changes the matching record in the RecordListFragment in place. It then
 * refreshes the list, shows a toast and sends a broadcast chosen by the fragment's record type.
 */
package unnamed

import app.download.RecordListFragment
import q.p.x.v.u.w.ng.R

/**
 * callbackType picks the callback: 0 is an audio deleted, 1 is its error, and any other value is a
 * record renamed. receivedValue is cast to match, so it must be a Throwable for 1 and a
 * RenameResult for a rename.
 */
class RenameConsumer(
    @JvmField val owner: PresenterBase,
    @JvmField val videoId: Long,
    @JvmField val originalPath: String,
    @JvmField val callbackType: Int
) : Consumer2 {

    override fun accept(receivedValue: Any) {
        when (callbackType) {
            // This branch ignores receivedValue; the deleted item is named only by the videoId and
            // originalPath given at construction.
            0 -> {
                // 显示删除结果
                val activeOwner = owner as AudioListPresenter
                // A null view makes the safe call skip the notification, while a non-null view of
                // another type makes the cast throw.
                val activeView = activeOwner.view as MediaLoadCallback?
                activeView?.onAudioDeleted(videoId, originalPath)
            }
            1 -> {
                // 错误处理
                val throwable = receivedValue as Throwable
                val activeOwner = owner as AudioListPresenter
                val activeView = activeOwner.view as MediaLoadCallback?
                activeView?.onDeleteFailed(originalPath, throwable, videoId)
            }
            else -> {
                // 成功处理
                val renameResult = receivedValue as RenameResult
                val activeOwner = owner as ApiRequester
                val activeListener = activeOwner.view as RecordListFragment?
                
                activeListener?.let { listener ->
                    val newDisplayName = renameResult.name
                    val newFilePath = renameResult.path
                    
                    // 更新记录表中的数据
                    val downloadListFragment = listener as RecordListFragment
                    // Only a non-negative index is acted on; otherwise the rename result is
                    // dropped with no list change, toast or broadcast.
                    val recordIndex = downloadListFragment.indexOfId(videoId)
                    
                    if (recordIndex >= 0) {
                        val targetRecord = downloadListFragment.records[recordIndex] as MediaItem3
                        // The record's download info is changed in place, so the list has to be
                        // told to redraw afterwards.
                        targetRecord.downloadInfo.apply {
                            title = newDisplayName
                            path = newFilePath
                        }
                        
                        // 通知适配器更新UI
                        downloadListFragment.notifyRecordsChanged()
                        
                        downloadListFragment.showToast(R.string.tips_rename_video_success, true)
                        
                        // 发送重命名结果广播
                        downloadListFragment.activity?.let { activity ->
                            if (downloadListFragment.getRecordType() == 0) {
                                // Record type 0 sends the playback broadcast and type 1 the task
                                // broadcast, so any other type sends none; both pass -1 as the id
                                // with the old path, new path and new name.
                                sendPlaybackBroadcast(activity, -1L, originalPath, newFilePath, newDisplayName)
                            }
                            if (downloadListFragment.getRecordType() == 1) {
                                sendTaskBroadcast(activity, -1L, originalPath, newFilePath, newDisplayName)
                            }
                        }
                    }
                }
            }
        }
    }
}
