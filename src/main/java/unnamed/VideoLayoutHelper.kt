/*
 * Offers a full-screen toggle and a PlayerView sizing step for a video screen, alongside a
 * linear-probing hash set of Disposable objects. The set keeps its array in table, that array's
 * length minus one in mask, its count in size and its grow limit in threshold. add expects table
 * to already hold a power-of-two array that matches mask. adjustVideoSize also reads mask as its
 * base edge length and resets threshold, so both uses share these fields.
 */
package unnamed

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.audioplayer.VideoPlayerActivity
import app.base.BaseActivity
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 视频播放器布局与工具类
 * 同时包含一个开放寻址的哈希集合（size/mask/table/threshold），
 * 这些字段在 adjustVideoSize 中另作他用
 */
class VideoLayoutHelper {
    companion object {
        /**
         * 设置全屏模式
         * 隐藏虚拟导航栏和状态栏，实现沉浸式全屏体验
         *
         * @param activity     当前 Activity
         * @param isFullScreen 是否进入全屏
         */
        @JvmStatic
        fun setFullscreen(activity: BaseActivity, isFullScreen: Boolean) {
            // Any throwable from the window calls is swallowed, so a failure just stops the
            // remaining flag changes.
            try {
                if (isFullScreen) {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    val uiOptions =
                        (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE)
                    activity.window.decorView.setSystemUiVisibility(uiOptions)
                } else {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    val uiOptions =
                        (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    activity.window.decorView.setSystemUiVisibility(uiOptions)
                }
            } catch (ignore: Throwable) {
            }
        }
    }

    /**
     * 视频尺寸调整工具
     * 根据屏幕方向和视频原始宽高比，以 mask 为基准边长计算目标尺寸，
     * 尺寸有效时将 PlayerView 的视频表面设为铺满居中，并通知 table 中的 Activity 应用缩放模式
     */
    fun adjustVideoSize(activity: VideoPlayerActivity, player: ExoPlayer?, playerView: PlayerView?) {
        if (player == null) {
            return
        }
        if (playerView == null) {
            return
        }
        if (activity.isFinishing() || activity.isDestroyed()) return
        val videoWidth = player.getVideoSize().width
        val videoHeight = player.getVideoSize().height
        val newOrientationWidth: Int
        val newOrientationHeight: Int
        // Landscape fixes the height at mask and scales the width by the video's aspect ratio,
        // while portrait fixes the width and derives the height. With mask 500 and an 800x400
        // video, landscape gives 1000x500 and portrait gives 500x250.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newOrientationHeight = mask
            newOrientationWidth = (videoWidth * 1.0f / videoHeight * newOrientationHeight).toInt()
        } else {
            newOrientationWidth = mask
            newOrientationHeight = (newOrientationWidth / (videoWidth * 1.0f / videoHeight)).toInt()
        }

        // While mask is 0, one side is 0, so the method returns here before touching any view.
        if (newOrientationWidth <= 0 || newOrientationHeight <= 0) {
            return
        }

        val surfaceView = playerView.videoSurfaceView

        var videoViewLayoutParams = surfaceView?.layoutParams

        if (videoViewLayoutParams == null || videoViewLayoutParams !is FrameLayout.LayoutParams) {
            return
        }

        videoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        videoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        videoViewLayoutParams.gravity = Gravity.CENTER
        playerView.videoSurfaceView?.layoutParams = videoViewLayoutParams

        playerView.resizeMode
        // The surface fills the view, and RESIZE_MODE_FIT lets the AspectRatioFrameLayout
        // letterbox the video to its own ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)

        threshold = 0
        (table as VideoPlayerActivity?)?.applyResizeMode(0)
    }

    var size: Int = 0
    var mask: Int = 0
    var table: Any? = null
    var threshold: Int = 0

    /**
     * 从开放寻址表中删除 index 处的元素，并把后续冲突链上的元素前移补位
     */
    fun removeSlot(index: Int, mask: Int, table: Array<Any?>) {
        // Backward-shift deletion scans forward from the freed slot to the next empty one. Each
        // entry whose home slot lies outside the cyclic range from the gap to itself moves into
        // the gap. The table must contain a null slot, or the loop never ends.
        size -= 1
        var r = index
        var i = index + 1
        while (true) {
            i = i and mask
            val node = table[i] ?: break
            val scrambled = node.hashCode() * -1640531527
            val w = scrambled xor (scrambled ushr 16)
            val j = w and mask
            // With mask 7 and gap r=2, an entry at i=3 homed at j=2 moves into slot 2 and the gap
            // becomes 3, while one homed at j=3 stays put. The else branch covers a scan that has
            // wrapped past index 0.
            val k = if (r <= i) r >= j || j > i else r >= j && j > i
            if (k) {
                table[r] = node
                r = i
            }
            i += 1
        }
        table[r] = null
    }

    /**
     * 向开放寻址哈希集合加入元素（已存在则忽略），元素数达到阈值时容量翻倍并重新散列
     */
    fun add(key: Disposable) {
        val table = this.table as Array<Any?>
        // Scrambles the hash the same way removeSlot does, then probes linearly with wraparound,
        // and an equal key already present returns without change.
        val value = key.hashCode() * -1640531527
        val v = value xor (value ushr 16)
        var index = v and mask
        val p = table[index]
        if (p != null) {
            if (p == key) return
            while (true) {
                ++index
                index = index and this.mask
                val p1 = table[index] ?: break
                if (p1 == key) return
            }
        }
        table[index] = key
        val n = size + 1
        size = n
        // The set grows once size reaches threshold: with 16 slots and threshold 12, the 12th add
        // doubles the array to 32 slots, mask 31 and threshold 24.
        if (n < threshold) return
        val oldTab = this.table as Array<Any?>
        val oldLen = oldTab.size
        val newLen = oldLen shl 1
        val newMask = newLen - 1
        var count = n
        val newTab = arrayOfNulls<Any?>(newLen)
        var i2 = oldLen
        // Walks the old array from its end, rehashing exactly size non-null entries into the new
        // array by linear probing, so it relies on size matching the occupied slots. The fields
        // are swapped only after the last entry is placed.
        while (true) {
            val i = count - 1
            if (count == 0) {
                this.mask = newMask
                threshold = (newLen * 0.75f).toInt()
                this.table = newTab
                return
            }
            var n2: Any?
            do {
                --i2
                n2 = oldTab[i2]
            } while (n2 == null)
            val h2 = n2.hashCode() * -1640531527
            var j = (h2 xor (h2 ushr 16)) and newMask
            if (newTab[j] != null) {
                while (true) {
                    ++j
                    j = j and newMask
                    if (newTab[j] == null) break
                }
            }
            newTab[j] = oldTab[i2]
            count = i
        }
    }
}
