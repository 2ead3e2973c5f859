/*
 * Keeps one app-wide audio queue in front of an ExoPlayer owned by a bound PlaybackService and
 * reports queue, progress and state changes to registered PlaybackListener objects. Callers stage
 * a queue in pendingPlaylist and pendingIndex, then call playPlaylist, which binds the service if
 * needed, creates or reuses the service's player, and commits the pending queue to both playlist
 * and the player. A player created here pauses at the end of each item, and onPlayWhenReadyChanged
 * then picks the next index from repeatMode, so moving through the queue goes through this object.
 * currentIndex is kept in line with the player by seekToIndex, removeAt and
 * onPositionDiscontinuity, and the notify methods read it to report the current track.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.annotation.OptIn
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import app.playback.PlaybackService
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Passed to bindService as the ServiceConnection and added to a newly built player as its
 * Player.Listener, so connection and player callbacks all arrive at this single instance.
 */
object PlaybackManager : ServiceConnection, Player.Listener {
    /**
     * Set together with boundService in onServiceConnected and cleared with it in
     * onServiceDisconnected; playPlaylist rebinds while it is false.
     */
    private var serviceBound: Boolean = false
    private var boundService : PlaybackService ?= null
    /**
     * Null until playPlaylist takes the player from the bound service, and again after release;
     * most methods return early or do nothing while it is null.
     */
    @OptIn(UnstableApi::class)
    var player: ExoPlayer? = null

    // 播放队列
    val playlist: ArrayList<MediaItem2> = arrayListOf()
    // 即将播放列表
    val pendingPlaylist: ArrayList<MediaItem2> = arrayListOf()
    /**
     * Index into pendingPlaylist that playPlaylist selects when it commits the pending queue;
     * reset to 0 afterwards, and it must be a valid index whenever pendingPlaylist is not empty.
     */
    var pendingIndex = 0
    // 当前音频索引
    private var currentIndex = 0
    // 循环模式 0 列表循环 1 单曲循环 2 随机播放
    var repeatMode = 0

    // 播放状态监听器
    private val listenerRegistry = TaskHolder(28)

    val helper = PlaybackController()

    /**
     * 绑定播放服务
     */
    fun bindPlaybackService(activity: FragmentActivity) {
        val binding = Intent(activity, PlaybackService::class.java)
        // Binding is asynchronous: boundService stays null until onServiceConnected runs, and
        // BIND_AUTO_CREATE creates the service if it is not running.
        activity.bindService(binding, PlaybackManager, Context.BIND_AUTO_CREATE)
    }

    /**
     * 播放
     */
    @OptIn(UnstableApi::class)
    fun startPlayback() {
        val controller = player ?: return
        controller.setPlayWhenReady(true)
        // prepare is needed when the player is idle, for example after clearMediaItems; with
        // playWhenReady set, playback starts once the player reaches the ready state.
        controller.prepare()
        controller.play()
    }

    /**
     * 暂停
     */
    @OptIn(UnstableApi::class)
    fun pausePlayback() {
        val controller = player
        if (controller != null && controller.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            controller.pause()
        }
        // Progress updates stop with the pause, and one last report with the kept position lets
        // listeners show where playback halted.
        helper.stopUpdates()
        notifyProgress(true)
    }

    /**
     * 播放状态已经改变
     */
    private fun notifyStateChanged() {
        // Listeners run while the outer lock is held, so addListener and removeListener on other
        // threads wait until the loop ends.
        synchronized(listenerRegistry.second!!) {
            for (l in (listenerRegistry.first as TaskHolder).first as CopyOnWriteArraySet<ListenerHolder>) {
                l.listener.updatePlayControls()
            }
        }
    }

    /**
     * 播放列表
     */
    @OptIn(UnstableApi::class)
    fun playPlaylist(activity: FragmentActivity) {
        // Both early returns only start binding and play nothing, so the caller has to call
        // playPlaylist again after onServiceConnected has run.
        if (boundService == null) {
            // 未绑定 先绑定服务
            bindPlaybackService(activity)
            return
        }
        if (!serviceBound) {
            // 未连接 重新绑定服务
            bindPlaybackService(activity)
            return
        }

        if (player == null) {
            // 播放器未创建 首次初始化播放列表
            playlist.clear()
            playlist.addAll(pendingPlaylist)
            currentIndex = pendingIndex
            pendingPlaylist.clear()
            pendingIndex = 0
            val service = boundService
            if (service != null) {
                // An existing player on the service is reused as is; a new one gets this object as
                // listener, normal speed and pitch, and pause at the end of each item.
                if (service.player == null) {
                    service.player = ExoPlayer.Builder(service).build()
                    service.playerListener = PlaybackManager
                    service.player?.addListener(PlaybackManager)
                    service.player?.setPlaybackParameters(PlaybackParameters(1f, 1f))
                    service.player?.setPauseAtEndOfMediaItems(true)
                }
                player = service.player
            } else {
                player = null
            }
            val list: MutableList<MediaItem> = mutableListOf()
            for (item: MediaItem2 in playlist) {
                val mediaItem = MediaItem.fromUri(item.path)
                list.add(mediaItem)
            }
            player?.clearMediaItems()
            player?.addMediaItems(list)
            // Selects the committed item at its default position, then seekTo(0) moves to the
            // start of that same item.
            player?.seekTo(currentIndex, C.TIME_UNSET)
            player?.setPlayWhenReady(true)
            player?.seekTo(0)
            player?.prepare()
            player?.play()
            notifyTrackChanged()
            notifyProgress(false)
            notifyStateChanged()
        } else {
            // 播放器已创建 替换播放列表中的内容
            if (pendingPlaylist.isNotEmpty()) {
                player?.currentMediaItemIndex
                // Assumes playlist holds the playing item at getCurrentIndex and pendingIndex is
                // within pendingPlaylist; otherwise the indexing below throws.
                val currentIndex = getCurrentIndex()
                val size = playlist.size
                // Example: playlist [A,B,C] playing B, pending [D,B,E] with pendingIndex 0. Moving
                // B to the front gives [B,A,C], removing from 1 leaves [B], appending D and E
                // gives [B,D,E] with find=1, and moving index 0 to 1 yields [D,B,E] without
                // interrupting B; since B differs from D, playback then seeks to 0.
                val currentPlayingItemId = playlist[currentIndex].id
                // 当前播放的音频移到第一位
                player?.moveMediaItem(currentIndex, 0)
                // 删除多余的歌曲
                player?.removeMediaItems(1, size)
                val pendingSize = pendingPlaylist.size
                val pendingItemId = pendingPlaylist[pendingIndex].id
                val addList: MutableList<MediaItem> = mutableListOf()
                // Position of the playing item in the pending list by id, or -1 if absent; every
                // matching item is left out of addList and the last match sets find.
                var find = -1
                // 跳过当前正在播放的歌，只添加其他歌到当前列表
                for (i in 0..<pendingSize) {
                    val item = pendingPlaylist[i]
                    if (currentPlayingItemId == item.id) {
                        find = i
                    } else {
                        val mediaItem = MediaItem.fromUri(item.path)
                        addList.add(mediaItem)
                    }
                }
                // The playing item is not in the new queue, so the player is paused and its items
                // replaced wholesale by the pending ones.
                if(find == -1){
                    // 即将播放列表中没有当前播放的歌曲
                    pausePlayback()
                    player?.clearMediaItems()
                    player?.addMediaItems(addList)
                    playlist.clear()
                    playlist.addAll(pendingPlaylist)
                    seekToIndex(pendingIndex)
                    startPlayback()
                } else {
                    // 添加 即将播放列表 中的歌到当前播放 列表中
                    player?.addMediaItems(addList)
                    // 把当前播放的位置移到正确的位置上
                    player?.moveMediaItem(0, find)
                    // Seeks only when the item chosen in the pending queue differs from the one
                    // already playing; otherwise only the index is updated and playback goes on
                    // without a restart.
                    if (currentPlayingItemId != pendingItemId) {
                        // 如果需要切换歌曲
                        seekToIndex(pendingIndex)
                        startPlayback()
                    } else {
                        // 不需要切换歌曲
                        this.currentIndex = find
                    }
                    playlist.clear()
                    playlist.addAll(pendingPlaylist)
                }

                // With the staged queue cleared, a later call with nothing pending goes straight
                // to the notifications below.
                pendingPlaylist.clear()
                pendingIndex = 0
                player?.currentMediaItemIndex
            }
            notifyTrackChanged()
            notifyProgress(true)
            notifyStateChanged()
            // 状态已经改变
            notifyPlayingChanged()
            // 循环模式已经切换
            notifyRepeatModeChanged(repeatMode)
            // 通知当前是暂停还是播放
            if (isIdle()) {
                notifyPlaybackState(2)
            } else {
                notifyPlaybackState(1)
            }
        }
    }

    /**
     * 是否停止播放状态
     */
    fun isIdle(): Boolean {
        val controller = player
        if (controller != null) {
            // Idle means playback is not requested or the player is idle or ended; with no player
            // this returns false.
            return !controller.playWhenReady
                    || controller.playbackState == Player.STATE_IDLE
                    || controller.playbackState == Player.STATE_ENDED
        }
        return false
    }

    /**
     * 删除列表中的某个音频
     */
    fun removeAt(index: Int): Boolean {
        val controller = player ?: return false
        val playerSize = controller.mediaItemCount
        val playerCurrentIndex = controller.currentMediaItemIndex
        val currentSize = playlist.size
        val currentIndex = getCurrentIndex()
        // Compared against the stored index, which can lag the player until
        // onPositionDiscontinuity updates it.
        val playingAsCurrent = index == currentIndex

        // 需要删除的就是当前播放的，就播放其他一首
        if (playingAsCurrent) {
            // 如果已经是最后一首
            if (index == currentSize - 1) {
                // Example with 3 items: removing the playing item at 2 first seeks to 0; removing
                // the playing item at 1 seeks to 2, which becomes index 1 after the removal.
                seekToIndex(0)
            } else {
                seekToIndex(currentIndex + 1)
            }
        }

        // 删除请求的项
        controller.removeMediaItem(index)
        // The player and the queue drop the same index so their positions stay aligned; an index
        // outside playlist makes removeAt throw.
        playlist.removeAt(index)

        val playerSizeAfter = controller.mediaItemCount
        val playerCurrentIndexAfter = controller.currentMediaItemIndex

        // After the removal the current index follows the player, whichever item was removed.
        this.currentIndex = playerCurrentIndexAfter

        val currentIndexAfter = getCurrentIndex()
        val currentSizeAfter = playlist.size

        return true
    }

    /**
     * 当前播放音频已被更改
     */
    private fun notifyTrackChanged() {
        // An out-of-range currentIndex yields null, so listeners receive empty strings and id -1
        // instead of an exception.
        val current: MediaItem2? = try {
            playlist[currentIndex]
        } catch (_: Throwable) {
            null
        }
        val audioName = current?.name ?: ""
        val audioArt = current?.artist ?: ""
        val audioUri = current?.path ?: ""
        val mediaStoreId = current?.id ?: -1L
        synchronized(listenerRegistry.second!!) {
            for (l in (listenerRegistry.first as TaskHolder).first as CopyOnWriteArraySet<ListenerHolder>) {
                l.listener.showSongInfo(mediaStoreId, audioName, audioArt, audioUri)
            }
        }
    }

    /**
     * 通知当前播放进度
     * @param keepState true 播放位置不变 false 播放位置变成0
     */
    @OptIn(UnstableApi::class)
    fun notifyProgress(keepState: Boolean) {
        if (keepState) {
            val position: Long = player?.contentPosition ?: 0
            val buffered: Long = player?.bufferedPosition ?: 0
            var dur: Long = player?.duration ?: 0
            // Before the player knows the length it reports a non-positive duration such as
            // C.TIME_UNSET, so the item's stored duration is used; position and buffered are
            // clamped to it, e.g. position 5200 with duration 5000 is reported as 5000.
            if (dur <= 0) {
                dur = playlist.getOrNull(currentIndex)?.duration ?: 0L
            }
            listenerRegistry.notifyProgress(
                if (position > dur) dur else position,
                if (buffered > dur) dur else buffered,
                dur
            )
        } else {
            val dur: Long = playlist.getOrNull(currentIndex)?.duration ?: 0L
            // Reset position to zero but keep duration.
            listenerRegistry.notifyProgress(0, 0, dur)
        }
    }

    /**
     * 获取当前播放的音频索引
     */
    fun getCurrentIndex(): Int {
        // A negative index is clamped to 0 and written back, so later reads also see 0.
        if (currentIndex < 0) {
            this.currentIndex = 0
        }
        return this.currentIndex
    }

    /**
     * 播放下一首
     */
    @OptIn(UnstableApi::class)
    fun playNext() {
        if(player == null) return
        var index = currentIndex
        if (index < 0) index = 0
        val size = playlist.size
        // realSize is the last valid index, floored at 0 for an empty queue.
        var realSize = size-1
        if(realSize < 0) realSize = 0
        var next = index
        if (repeatMode == 1) {
            next = index + 1
            if(next > realSize) next = 0
        }
        // Example with 4 items at index 1: if randomInt returns 1 it is bumped to 2; any result
        // past the last index is clamped to 3.
        if (repeatMode == 2) {
            next = randomInt(playlist.size)
            if(next < 0) next = 0
            if(next == index)next+=1
            if(next > realSize) next = realSize
        }
        if(repeatMode == 0){
            next = index+1
            if(next > realSize) next = 0
        }
        // Selects the item and rewinds it to 0; currentIndex is not set here but follows through
        // onPositionDiscontinuity, and state 4 (switching) is reported.
        player?.seekTo(next, C.TIME_UNSET)
        player?.seekTo(0)
        notifyPlaybackState(4)
    }

    /**
     * 跳到对应的 索引
     */
    @OptIn(UnstableApi::class)
    fun seekToIndex(index: Int) {
        if (player == null) return
        player?.seekTo(index, C.TIME_UNSET)
        player?.seekTo(0)
        // Stored at once rather than waiting for onPositionDiscontinuity, so removeAt and
        // playPlaylist read the new index straight after the call.
        currentIndex = index
        notifyPlaybackState(4)
    }

    /**
     * 继续播放
     */
    @OptIn(UnstableApi::class)
    fun resumePlayback() {
        val controller = player
        if (controller != null) {
            val state = controller.playbackState
            // An idle player needs prepare and an ended one needs a seek to the default position
            // before play has any effect; each step runs only if the player allows that command.
            if (state == Player.STATE_IDLE && player?.isCommandAvailable(Player.COMMAND_PREPARE) == true) {
                player?.prepare()
            } else if (state == Player.STATE_ENDED) {
                if (player?.isCommandAvailable(Player.COMMAND_SEEK_TO_DEFAULT_POSITION) == true) {
                    player?.seekToDefaultPosition()
                }
            }
            if (player?.isCommandAvailable(Player.COMMAND_PLAY_PAUSE) == true) {
                player?.play()
            }
        }
        helper.startUpdates()
    }

    /**
     * 添加一个新的播放监听者
     * 需要记得在 onDestroy 移除监听器
     */
    fun addListener(listener: PlaybackListener) {
        synchronized(listenerRegistry.second!!) {
            val listeners = listenerRegistry.first as TaskHolder
            // Locks are taken outer then inner, the same order as in removeListener; each call
            // wraps the listener in a new ListenerHolder.
            synchronized(listeners.second!!) {
                (listeners.first as CopyOnWriteArraySet<ListenerHolder>).add(ListenerHolder(listener))
            }
        }
    }

    /**
     * 移除一个播放监听者
     */
    fun removeListener(listener: PlaybackListener) {
        synchronized(listenerRegistry.second!!) {
            val listeners = listenerRegistry.first as TaskHolder
            synchronized(listeners.second!!) {
                // The set's iterator works on a snapshot, so removing inside the loop does not
                // disturb it; every holder whose listener equals the argument is removed.
                for (holder in listeners.first as CopyOnWriteArraySet<ListenerHolder>) {
                    if (holder.listener == listener) {
                        (listeners.first as CopyOnWriteArraySet<ListenerHolder>).remove(holder)
                    }
                }
            }
        }
    }

    /**
     * 循环模式已经改变
     */
    fun notifyRepeatModeChanged(mode: Int) {
        synchronized(listenerRegistry.second!!) {
            for (l in (listenerRegistry.first as TaskHolder).first as CopyOnWriteArraySet<ListenerHolder>) {
                l.listener.updatePlayModeIcon(mode)
            }
        }
    }

    /**
     * 当前播放状态已经改变
     */
    private fun notifyPlayingChanged() {
        val controller = player
        // Same test as isIdle, except that a missing player counts as stopped here.
        val isStopped = controller == null
                || !controller.playWhenReady
                || controller.playbackState == Player.STATE_IDLE
                || controller.playbackState == Player.STATE_ENDED
        val isPlaying = !isStopped
        synchronized(listenerRegistry.second!!) {
            for (l in (listenerRegistry.first as TaskHolder).first as CopyOnWriteArraySet<ListenerHolder>) {
                l.listener.setViewsVisibility(isStopped, isPlaying)
            }
        }
    }

    /**
     * 播放状态
     * 1 播放 2 暂停 3 播放完成 4 切换音频
     */
    fun notifyPlaybackState(state: Int) {
        // Codes: 1 playing, 2 paused, 3 item finished, 4 switching item; they are passed to
        // listeners unchanged.
        synchronized(listenerRegistry.second!!) {
            for (l in (listenerRegistry.first as TaskHolder).first as CopyOnWriteArraySet<ListenerHolder>) {
                l.listener.onPlaybackStateChanged(state)
            }
        }
    }

    /**
     * 是否播放已连接
     */
    fun isServiceConnected(): Boolean {
        val controller = boundService ?: return false
        // True only when the service is bound and also holds a player.
        return (controller.player != null)
    }

    /**
     * 释放播放销毁
     */
    @OptIn(UnstableApi::class)
    fun release() {
        helper.stopUpdates()
        // Because player becomes null, the next playPlaylist takes the first-time branch;
        // pendingPlaylist, pendingIndex and the binding are left as they are.
        boundService?.releasePlayer()
        player = null
        playlist.clear()
        currentIndex = 0
        repeatMode = 0
    }

    /**
     * 特殊播放状态切换
     */
    @OptIn(UnstableApi::class)
    override fun onEvents(player: Player, events: Player.Events) {
        // Either event can change the stopped test in notifyPlayingChanged, so both refresh view
        // visibility.
        if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
            notifyPlayingChanged()
        }
    }

    /**
     * 当前播放状态开始或者完成播放
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            notifyPlaybackState(1)
        } else {
            notifyPlaybackState(2)
        }
    }

    /**
     * 准备播放的状态已经改变
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (!playWhenReady) {
            // Only a pause caused by reaching the end of an item leads to choosing the next one;
            // pauses for other reasons are not handled here.
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                notifyPlaybackState(3) // Track ended normally.
                if(player == null) return
                var index = currentIndex
                if (index < 0) index = 0
                val size = playlist.size
                var realSize = size-1
                if(realSize < 0) realSize = 0
                var next = index
                // Example with 3 items at index 2: mode 0 gives 3, wrapped to 0; mode 1 keeps 2
                // and replays it from the start.
                when(repeatMode){
                    // 单曲循环 继续播放当前音频
                    1 -> {}
                    2 -> {
                        next = randomInt(playlist.size)
                        if(next < 0) next = 0
                        if(next > realSize) next = realSize
                    }
                    else ->{
                        next = index+1
                        if(next > realSize) next = 0
                    }
                }
                player?.seekTo(next, C.TIME_UNSET)
                // The end-of-item pause cleared playWhenReady, so it is set again before prepare
                // and play.
                player?.setPlayWhenReady(true)
                player?.seekTo(0)
                player?.prepare()
                player?.play()
            }
        }
    }

    /**
     * 播放状态已经改变
     * STATE_IDLE、STATE_BUFFERING、STATE_READY、STATE_ENDED
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only reaching READY restarts progress updates and refreshes listeners; buffering, idle
        // and ended states are not reported here.
        if (playbackState == Player.STATE_READY) {
            helper.startUpdates()
            notifyStateChanged()
            notifyProgress(true)
            notifyTrackChanged()
        }
    }

    /**
     * 播放错误
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        error?.message
        // Any change of error, including one cleared to null, refreshes the play controls.
        notifyStateChanged()
        synchronized(listenerRegistry.second!!) {
            for (l in (listenerRegistry.first as TaskHolder).first as CopyOnWriteArraySet<ListenerHolder>) {
                l.listener
            }
        }
    }

    /**
     * 播放器位置改变
     * @param reason
     * Player.DISCONTINUITY_REASON_AUTO_TRANSITION
     * Player.DISCONTINUITY_REASON_SEEK
     * Player.DISCONTINUITY_REASON_SKIP
     * Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        val oldIndex = oldPosition.mediaItemIndex
        val newIndex = newPosition.mediaItemIndex
        // Keeps currentIndex in step with the player after automatic transitions and seeks,
        // whatever the reason.
        currentIndex = newIndex
        notifyTrackChanged()
        notifyStateChanged()
        notifyRepeatModeChanged(repeatMode)
    }

    /**
     * 绑定的服务连接成功
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if(service == null) return
        // A null binder is ignored. Any other binder must be a PlaybackBinder, or the cast throws.
        this.boundService = (service as PlaybackBinder).service
        // Only the service and flag are stored; nothing starts playing on connection.
        serviceBound = true
        synchronized(listenerRegistry.second!!) {
            for (l in (listenerRegistry.first as TaskHolder).first as CopyOnWriteArraySet<ListenerHolder>) {
                l.listener
            }
        }
    }

    /**
     * 绑定的服务断开连接
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        // The player field is kept; playPlaylist rebinds because boundService is null.
        boundService = null
        serviceBound = false
    }
}
