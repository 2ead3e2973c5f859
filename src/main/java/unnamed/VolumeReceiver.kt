package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.audioplayer.VideoPlayerActivity

/**
 * 音量广播接收器
 * 监听系统音量变化事件，检测是否处于静音（低音量）状态
 */
class VolumeReceiver(val activity: VideoPlayerActivity) : BroadcastReceiver() {
    /**
     * Reacts to system volume-change broadcasts for the music stream by re-reading that stream's
     * volume and flagging it as low when it does not exceed minVolume. The result is kept in
     * currentVolume and isLowVolume and forwarded to volumeListener, if one is set, to switch the
     * mute icons.
     */
    var audioManager: AudioManager? = null
    val streamType = AudioManager.STREAM_MUSIC
    var volumeLevel: Float = 0f
    var isLowVolume = false
    var minVolume = 0
    var currentVolume = 0
    var lastVolumeStep: Int = 0

    var volumeListener: VideoPlayerActivity? = null
    var savedVolume: Int = 0

    /**
     * 广播接收回调：处理系统音量变化
     * 当媒体音量变化时，读取当前音量并与阈值比较，
     * 记录是否处于静音状态，并通知监听的 Activity 更新图标。
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.getAction() ?: ""
        if (MediaUtils.isEmpty(action)) {
            return
        }
        if ("android.media.VOLUME_CHANGED_ACTION" == action) {
            // A missing stream-type extra yields -1, which never equals STREAM_MUSIC, so
            // broadcasts for other streams or without the extra are dropped.
            val streamType = intent?.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
            if (streamType == null || streamType != this.streamType) {
                return
            }
            // Each broadcast reads the current level from the system service, so the flag follows
            // the latest volume.
            val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val volume = audioManager.getStreamVolume(streamType)
            // A volume at or below minVolume, which defaults to 0, counts as low. With
            // the default, only a silent stream shows the mute icons.
            currentVolume = volume

            // 静音检测逻辑
            if (currentVolume > minVolume) {
                // 音量正常
                isLowVolume = false
                // With no volumeListener set, only isLowVolume changes and no icon is updated.
                volumeListener?.updateMuteIcons(false)
            } else {
                // 音量过低
                isLowVolume = true
                volumeListener?.updateMuteIcons(true)
            }
        }
    }

}
