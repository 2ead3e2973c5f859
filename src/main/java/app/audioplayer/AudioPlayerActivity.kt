/*
 * Drives a full-screen audio playback screen over the shared PlaybackManager state. initData bails
 * out when both playlists are empty; otherwise it registers this activity as a listener and starts
 * the playlist. PlaybackManager then pushes track info, progress, repeat-mode and state changes
 * back through the listener callbacks at the bottom of the class. Button clicks go the other way,
 * through onClick, into PlaybackManager calls. Two bottom sheets (the more-options dialog and the
 * playlist) are kept at most one each, and are torn down with the scrub listener when the activity
 * finishes.
 */
package app.audioplayer

import unnamed.DisplayUtils
import unnamed.randomInt
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.C
import app.base.BaseActivity
import com.bumptech.glide.Glide
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.AppUtils
import unnamed.AudioControlDialog
import unnamed.CoverIcons
import unnamed.CoverTarget
import unnamed.FileModel
import unnamed.ItemLayoutBinding
import unnamed.MediaUtils2
import unnamed.NativeAdManager
import unnamed.PlaybackListener
import unnamed.PlaybackManager
import unnamed.PlayerScrubListener
import unnamed.PlaylistBottomSheet
import unnamed.PlayerUpdateListener
import unnamed.PrefsStore
import unnamed.VideoMediaUtils
import unnamed.WindowStyleUtil

class AudioPlayerActivity : BaseActivity(), PlayerUpdateListener, PlaybackListener {
    companion object {
        const val ZERO_VALUE = 0
    }

    lateinit var binding: ItemLayoutBinding
    /**
     * Picks a random drawable from CoverIcons.icons once per instance. Any Throwable from reading
     * or indexing that array falls back to the fixed drawable below.
     */
    val placeholderIconRes = try {
        val icons = CoverIcons.icons
        icons[randomInt(icons.size)]
    } catch (e: Throwable) {
        R.drawable.xicon_axvdudio_ixvdcon_pxvdlaying_dxvdefault_cxvdover
    }

    /**
     * Registered on the seek bar in initViews. It holds this activity only through a
     * SoftReference, so the listener does not keep the activity strongly reachable. It is removed
     * again in onPause (when finishing) or in onDestroy.
     */
    var playerListener: PlayerScrubListener? = null

    var currentPath: String = ""

    var moreDialog: AudioControlDialog? = null
    var playlistSheet: PlaylistBottomSheet? = null

    override fun applyStatusBarStyle() {
        WindowStyleUtil.makeStatusBarTransparent(this)
        WindowStyleUtil.setLightStatusBar(this, false)
    }

    /**
     * Makes the window lay out behind both system bars with a transparent navigation bar. The new
     * flags are OR'ed into the existing systemUiVisibility so flags set earlier are kept. The
     * light-navigation-bar flag is only added on API 26 and above, and applyApi29Style only runs
     * on API 29 and above.
     */
    override fun applyNavigationBarColor() {
        val window: Window = window
        @Suppress("DEPRECATION")
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val sdk: Int = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.Q) {
            DisplayUtils.applyApi29Style(window)
        }

        @Suppress("DEPRECATION")
        var flags: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (sdk >= Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION")
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or flags
    }

    override fun getNavigationBarColorRes(): Int = R.color.trans_base

    override fun initData() {
        // With nothing queued in either list there is nothing to play, so the screen closes before
        // registering anything.
        if (PlaybackManager.playlist.isEmpty() && PlaybackManager.pendingPlaylist.isEmpty()) {
            finish()
            return
        }

        // The listener is registered before playPlaylist so that any callbacks fired while the
        // playlist starts can already reach this activity.
        PlaybackManager.addListener(this)
        PlaybackManager.playPlaylist(this)
        NativeAdManager.preloadAdPool()
    }

    override fun initViews() {
        val root = bindContentView(R.layout.xactivity_pxylay_axyudio) as ItemLayoutBinding
        binding = root

        // The window is laid out full-screen under a transparent status bar, so the top bar is
        // pushed down by the status bar height. This only happens when its params are
        // ConstraintLayout params.
        val topBar: View = root.rootLayout
        val layoutParams = topBar.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            DisplayUtils.cacheStatusBarHeight(this, false)
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight()
            topBar.layoutParams = layoutParams
        }

        binding.leftImage.setOnClickListener(this)
        binding.rightImage.setOnClickListener(this)
        binding.middleLayout.setOnClickListener(this)
        binding.bottomLayout.setOnClickListener(this)
        binding.headerLayout.setOnClickListener(this)
        binding.footerLayout.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)
        binding.topLayout.setOnClickListener(this)

        val listener = PlayerScrubListener(SoftReference(this))
        playerListener = listener
        binding.innerBinding.addListener(listener)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return

        val viewId = v.id
        // When canShowTagged returns true, the click is dropped entirely; it is given the view id,
        // 500 ms and the tag "au_pl".
        if (canShowTagged(viewId, 500L, "au_pl")) return

        if (viewId == R.id.mBackIv) {
            exitWithAd()
        }

        if (viewId == R.id.mMoreIv) {
            // Any earlier dialog is dismissed and cleared first, so at most one options dialog is
            // held at a time.
            AppUtils.dismissBottomSheetSafely(moreDialog)
            moreDialog = null
            val d = AudioControlDialog(this, R.style.SimpleBottomSheet)
            moreDialog = d
            d.setCancelable(true)
            d.setCanceledOnTouchOutside(true)
            d.shareHelper = this
            d.show()
        }

        if (viewId == R.id.fPauseLl) {
            PlaybackManager.pausePlayback()
            // Pausing hides footerLayout and shows headerLayout; resuming does the reverse.
            // setViewsVisibility applies the same pair from the playback callbacks.
            binding.footerLayout.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE
        }

        if (viewId == R.id.fPlayLl) {
            PlaybackManager.resumePlayback()
            binding.footerLayout.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
        }

        if (viewId == R.id.fPrevLl) {
            val player = PlaybackManager.player
            if (player != null) {
                // A negative current index is clamped to 0, and on an empty playlist lastIndex is
                // clamped to 0. For example, with current 0 in a 3-item list in mode 0 or 1, the
                // target wraps to 2.
                var currentIndex = PlaybackManager.getCurrentIndex()
                if (currentIndex < 0) currentIndex = 0

                val playlist = PlaybackManager.playlist
                var lastIndex = playlist.size - 1
                if (lastIndex < 0) lastIndex = 0

                val repeatMode = PlaybackManager.repeatMode
                var targetIndex = currentIndex

                if (repeatMode == 1) {
                    targetIndex = currentIndex - 1
                    if (targetIndex < 0) targetIndex = lastIndex
                }

                // Mode 2 takes a random index. If that equals the current index, it steps back
                // one, and a step below 0 wraps to lastIndex.
                if (repeatMode == 2) {
                    targetIndex = randomInt(playlist.size)
                    if (targetIndex < 0) targetIndex = 0
                    if (targetIndex == currentIndex) targetIndex = targetIndex - 1
                    if (targetIndex < 0) targetIndex = lastIndex
                }

                if (PlaybackManager.repeatMode == 0) {
                    targetIndex = if (currentIndex - 1 >= 0) currentIndex - 1 else lastIndex
                }

                // First seeks to the target item's default position, then to 0 ms within it. Then
                // it reports state 5, one of the states onPlaybackStateChanged maps to
                // refreshPlayerView.
                PlaybackManager.player?.seekTo(targetIndex, C.TIME_UNSET)
                PlaybackManager.player?.seekTo(0L)
                PlaybackManager.notifyPlaybackState(5)
            }
        }

        if (viewId == R.id.fNextLl) {
            PlaybackManager.playNext()
        }

        if (viewId == R.id.fModeLl) {
            // Cycle through the three play modes: 0 -> 1 -> 2 -> 0
            val repeatMode = PlaybackManager.repeatMode
            val nextMode = when (repeatMode) {
                0 -> 1
                1 -> 2
                2 -> 0
                else -> repeatMode
            }
            // Any value outside 0..2 is written back unchanged, and the change is still announced.
            PlaybackManager.repeatMode = nextMode
            PlaybackManager.notifyRepeatModeChanged(nextMode)
        }

        if (viewId == R.id.fPlaylistLl) {
            AppUtils.dismissBottomSheetSafely(playlistSheet)
            playlistSheet = null
            // The sheet gets a copy, so later changes to PlaybackManager.playlist do not alter the
            // list it is showing.
            val list = ArrayList(PlaybackManager.playlist)
            if (!list.isEmpty()) {
                // The row height and list cap are computed once and shared: 54 dp per row, capped
                // at six rows. At density 3 that is about 162 px per row and 972 px in all.
                if (PlaylistBottomSheet.maxListHeight <= 0) {
                    PlaylistBottomSheet.itemHeight = VideoMediaUtils.dp2px(this, 54.0f)
                    PlaylistBottomSheet.maxListHeight = PlaylistBottomSheet.itemHeight * 6
                }

                val bottomSheet = PlaylistBottomSheet(this)
                playlistSheet = bottomSheet

                bottomSheet.setData(list, PlaybackManager.getCurrentIndex())
                bottomSheet.listener = this
                bottomSheet.setCancelable(true)
                bottomSheet.setCanceledOnTouchOutside(true)
                bottomSheet.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleanup runs early only when the activity is really finishing, not when it is just going
        // into the background. onDestroy repeats the same steps, and fields already cleared here
        // are null by then.
        if (isFinishing) {
            AppUtils.dismissBottomSheetSafely(moreDialog)
            moreDialog = null
            PlaybackManager.removeListener(this)

            val listener = playerListener
            if (listener != null) {
                binding.innerBinding.removeListener(listener)
            }
            playerListener = null

            AppUtils.dismissBottomSheetSafely(playlistSheet)
            playlistSheet = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.dismissBottomSheetSafely(moreDialog)
        moreDialog = null

        PlaybackManager.removeListener(this)

        val listener = playerListener
        if (listener != null) {
            binding.innerBinding.removeListener(listener)
        }
        playerListener = null

        // Stops extraBinding, so any animation it runs does not outlive the screen.
        refreshPlayerView()

        AppUtils.dismissBottomSheetSafely(playlistSheet)
        playlistSheet = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key (returns true) so the default back handling does not also run;
        // exitWithAd finishes the activity instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAd()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A relaunch with a new intent restarts the playlist from PlaybackManager's current lists.
        PlaybackManager.playPlaylist(this)
    }

    override fun onRemoveItem(index: Int): Boolean {
        val removed = PlaybackManager.removeAt(index)
        // When removing the last item empties the playlist, the sheet is closed, the player is
        // released and the screen closes. The removal result is still returned to the caller.
        if (PlaybackManager.playlist.size == 0) {
            AppUtils.dismissBottomSheetSafely(playlistSheet)
            playlistSheet = null
            PlaybackManager.release()
            finish()
        }
        return removed
    }

    override fun onRootClick(index: Int) {
        val currentIndex = PlaybackManager.getCurrentIndex()
        // Tapping the item that is already current does nothing. Otherwise playback seeks to that
        // item, and only starts it if the player is idle.
        if (currentIndex == index) return

        PlaybackManager.seekToIndex(index)
        if (PlaybackManager.isIdle()) {
            PlaybackManager.startPlayback()
        }
    }

    fun exitWithAd() {
        // The "iaback" scene is set at most once, guarded by the PrefsStore flag that is set right
        // after it. The activity finishes whether or not the ad conditions hold.
        if (NativeAdManager.canShowNativeAd(1, true, true) &&
            NativeAdManager.isReady() &&
            !PrefsStore.hasFlag("iaback")
        ) {
            NativeAdManager.setScene(this, "iaback")
            PrefsStore.setFlag("iaback")
        }
        finish()
    }

    fun refreshPlayerView() {
        binding.extraBinding.stop()
    }

    override fun onStateIdle() {
        // no-op
    }

    override fun onPlaybackEnded() {
        // no-op
    }

    override fun onPlaybackStateChanged(state: Int) {
        // State 1 starts extraBinding, state 2 pauses it, and states 3 to 5 stop it through
        // refreshPlayerView. Any other state leaves it untouched.
        when (state) {
            1 -> {
                binding.extraBinding.start()
            }

            2 -> {
                binding.extraBinding.pause()
            }

            3, 4, 5 -> {
                refreshPlayerView()
            }
        }
    }

    override fun setViewsVisibility(showHeader: Boolean, showFooter: Boolean) {
        binding.headerLayout.visibility = if (showHeader) View.VISIBLE else View.GONE
        binding.footerLayout.visibility = if (showFooter) View.VISIBLE else View.GONE
    }

    override fun updatePlayControls() {
        // Resets both skip buttons to their normal icons, enabled, clickable, focusable and fully
        // opaque.
        binding.bagedImage.setImageResource(R.drawable.xaudio_ixvdcon_cxvdontrol_pxvdrevious)

        binding.bottomLayout.isEnabled = true
        binding.bottomLayout.isClickable = true
        binding.bottomLayout.isFocusable = true
        binding.bottomLayout.alpha = 1.0f

        binding.imageView.setImageResource(R.drawable.xaudio_ixvdcon_cxvdontrol_nxvdext)

        binding.contentLayout.isEnabled = true
        binding.contentLayout.isClickable = true
        binding.contentLayout.isFocusable = true
        binding.contentLayout.alpha = 1.0f
    }

    override fun updateProgress(currentMs: Long, bufferedMs: Long, durationMs: Long) {
        val timeText: String
        val totalText: String
        // 3,600,000 ms is one hour. At that duration or longer, both texts use the formatDurationHms
        // style. Shorter tracks use formatDurationMmSs.
        if (durationMs >= 3_600_000L) {
            timeText = MediaUtils2.formatDurationHms(currentMs)
            totalText = MediaUtils2.formatDurationHms(durationMs)
        } else {
            timeText = MediaUtils2.formatDurationMmSs(currentMs)
            totalText = MediaUtils2.formatDurationMmSs(durationMs)
        }

        binding.mainText.text = timeText
        binding.actionText.text = totalText

        // The seek bar is re-enabled on every tick and given buffered, current and total positions
        // in milliseconds.
        binding.innerBinding.isEnabled = true
        binding.innerBinding.setBufferedPosition(bufferedMs)
        binding.innerBinding.setPosition(currentMs)
        binding.innerBinding.setDuration(durationMs)
    }

    override fun showSongInfo(musicId: Long, title: String, artist: String, path: String) {
        currentPath = path

        binding.detailText.text = title
        binding.countText.text = artist

        // The cover art is decoded as a bitmap from the track's file path, center-cropped, and
        // handed to CoverTarget.
        Glide.with(this)
            .asBitmap()
            .load(FileModel(path))
            .centerCrop()
            .into(CoverTarget(this))

        val dialog = playlistSheet
        // The playlist highlight is only moved while the sheet exists and is showing. When it is
        // hidden, the next open gets the current index through setData instead.
        if (dialog === null) return
        if (!dialog.isShowing()) return

        val bottomSheet = playlistSheet
        if (bottomSheet != null) {
            bottomSheet.markSelected(musicId, path)
        }
    }

    override fun updatePlayModeIcon(mode: Int) {
        // Any mode outside 0..2 shows the same icon as mode 0.
        val iconRes = when (mode) {
            0 -> R.drawable.xaudio_ixvdcon_pxvdlay_mxvdode_lxvdoop
            1 -> R.drawable.xaudio_ixvdcon_pxvdlay_mxvdode_sxvdingle
            2 -> R.drawable.xaudio_ixvdcon_pxvdlay_mxvdode_sxvdhuffle
            else -> R.drawable.xaudio_ixvdcon_pxvdlay_mxvdode_lxvdoop
        }
        binding.iconImage.setImageResource(iconRes)
    }
}
