/*
 * Plays either a list of local video files or a single cached network stream in a Media3
 * ExoPlayer, and adds its own overlay for lock, display mode, mute, screenshot, rotate and
 * download. Callers fill the companion's pending fields before launch. initViews then inflates the
 * binding, and initData copies those fields, builds the player and wires helper objects for
 * volume, brightness, sensors and gestures. Player callbacks drive the loading spinner, the title
 * text, the next-item dialog and the error sheet, while click handling changes layout, audio and
 * orientation directly. Teardown runs in onPause when the activity is finishing and again in
 * onDestroy, which also clears the copied launch state.
 */
package app.audioplayer

import unnamed.RxObservable
import unnamed.Analytics
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import app.download.ui.BaseDownloadActivity
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.AbstractEncoder
import unnamed.ActionDispatcher
import unnamed.BaseListener
import unnamed.ApiConfig
import unnamed.ApiRequester
import unnamed.AppUtils
import unnamed.ControlHelper
import unnamed.DisplayUtils
import unnamed.ErrorSheet
import unnamed.MainScheduler
import unnamed.MediaDescriptor
import unnamed.MediaUtils
import unnamed.MediaUtils2
import unnamed.MultiTypeDispatcher
import unnamed.NativeAdManager
import unnamed.OrientationHelper
import unnamed.PathUtils
import unnamed.PixelCopyListener
import unnamed.PlaybackManager
import unnamed.PlayerBinding
import unnamed.PlayerGestureListener
import unnamed.PrefsStore
import unnamed.PresenterBase
import unnamed.RxSchedulers
import unnamed.ScaleListener
import unnamed.ScreenBrightnessHelper
import unnamed.ScreenshotResultConsumer
import unnamed.SensorListener
import unnamed.StringBuilderUtils
import unnamed.TaskHolder
import unnamed.VideoGestureController
import unnamed.VideoInfo3
import unnamed.VideoLayoutHelper
import unnamed.VideoMediaUtils
import unnamed.VolumeReceiver
import unnamed.WindowStyleUtil
import videodialog.VideoPreviewDialog
import app.widget.InnerLayoutBinding

/**
 * The activity is its own player listener, controller visibility listener, time bar listener and
 * click target, so every view listener and player callback set up below routes back into this
 * instance.
 */
@UnstableApi
class VideoPlayerActivity : BaseDownloadActivity(), Player.Listener, PlayerView.ControllerVisibilityListener,
        BaseListener, InnerLayoutBinding.OnTimeBarUpdateListener {
    /**
     * Created in initData and released and set to null in onPause when the activity is finishing,
     * so every use goes through a safe call.
     */
    @JvmField var player: ExoPlayer? = null
    @JvmField var orientationHelper: OrientationHelper? = null
    @JvmField var volumeHelper: VolumeReceiver? = null
    @JvmField var rotateIcon: ImageView? = null
    @JvmField var screenListener: ScreenBrightnessHelper? = null
    @JvmField var muteIcon: ImageView? = null
    @JvmField var lockIcon: ImageView? = null
    @JvmField var displayIcon: ImageView? = null
    @JvmField var screenshotIcon: ImageView? = null
    @JvmField var currentItem: VideoInfo3? = null
    /**
     * Copied from pendingSourceKind; exitPlayer only checks whether it equals "vcc" to choose
     * between its two ad branches.
     */
    @JvmField var sourceKind: String = ""

    @JvmField var menuSheet: VideoPreviewDialog? = null

    /**
     * A playlist index, not a time: initData passes it to seekTo as the media item index.
     */
    @JvmField var resumePosition: Int = 0
    @JvmField var titleView: TextView? = null
    /**
     * Created in initData; it collects the Rx subscription made by saveScreenshot and is what
     * getDialogHelper returns.
     */
    @JvmField var disposables: ApiRequester? = null
    /**
     * Created lazily by scheduleHideControls and dropped by cancelHideControls, so at most one
     * delayed hide is pending at a time.
     */
    @JvmField var hideControlsTask: ActionDispatcher? = null

    @JvmField var nowTimeView: TextView? = null
    @JvmField var totalTimeView: TextView? = null

    /**
     * applyOrientationLayout shows this second set of menu views in landscape and the first set in
     * portrait, and both sets share the same click branches.
     */
    @JvmField var lock2Icon: ImageView? = null
    @JvmField var display2Icon: ImageView? = null
    @JvmField var screenshot2Icon: ImageView? = null
    @JvmField var mute2Icon: ImageView? = null
    @JvmField var rotate2Icon: ImageView? = null
    @JvmField var download2Layout: ConstraintLayout? = null
    @JvmField var topLayout: LinearLayout? = null
    @JvmField var centerLayout: LinearLayout? = null

    @JvmField var title: String = ""
    /**
     * For streams this is shown as the title text when it is not empty; the stream URI itself
     * comes from title.
     */
    @JvmField var path: String = ""
    @JvmField var downloadable: Boolean = false
    @JvmField var isStream: Boolean = false
    /**
     * Local files in play order; index i here must match media item i in the player, because
     * onPlayWhenReadyChanged and onPositionDiscontinuity look items up by the player's current
     * index.
     */
    @JvmField val items = ArrayList<MediaDescriptor>()
    /**
     * Created in applyStatusBarStyle, not in initData; its threshold field holds the current
     * display mode, 0 to 5, that the display button cycles through.
     */
    @JvmField var aspectHelper: VideoLayoutHelper? = null
    /**
     * While true, onKeyDown swallows every key, including back.
     */
    @JvmField var locked: Boolean = false
    @JvmField var downloadLayout: ConstraintLayout? = null
    @JvmField var errorSheet: ErrorSheet? = null
    /**
     * Holds the capture until saveScreenshot hands it to the background task; recycleScreenshot
     * frees it on teardown.
     */
    @JvmField var screenshotBitmap: Bitmap? = null
    @JvmField var controlHelper: ControlHelper? = null
    @JvmField var gestureHelper: VideoGestureController? = null
    @JvmField var contentFrame: AspectRatioFrameLayout? = null

    override fun getNavigationBarColorRes(): Int {
        return R.color.black_01
    }

    /**
     * Bundle key for the playback position in milliseconds, written by onSaveInstanceState and
     * read by onRestoreInstanceState.
     */
    @JvmField val positionKey = "key_duration_play"
    /**
     * Set in initViews; any method that touches binding before that throws on the lateinit access.
     */
    lateinit var binding: PlayerBinding

    /**
     * Copies the pending launch state, builds and configures the player, and finds the
     * controller's views with this activity as their click listener. It then creates the volume,
     * orientation, brightness and gesture helpers before loading media and starting playback. The
     * player must exist before gestureHelper reads playerView.player, and the icons must be found
     * before applyOrientationLayout toggles them.
     */
    override fun initData() {
        super.initData()
        items.clear()
        // Copies the elements rather than keeping pendingItems itself, so later changes to the
        // companion list do not alter the running playlist.
        items.addAll(pendingItems)
        resumePosition = pendingStartIndex
        title = pendingTitle
        path = pendingPath
        downloadable = pendingDownloadable
        isStream = pendingIsStream
        currentItem = pendingVideoInfo
        sourceKind = pendingSourceKind

        // A local launch with no files has nothing to play, so the activity closes; a stream needs
        // no items because its URI comes from title.
        if (!isStream && items.isEmpty()) {
            finish()
            return
        }

        disposables = ApiRequester(this, 7)

        topLayout = binding.playerView.findViewById(R.id.mTopLl)
        val back: ImageView = binding.playerView.findViewById(R.id.mBackIv)
        titleView = binding.playerView.findViewById(R.id.mTitleTv)
        back.setOnClickListener(this)

        // Make top bar respect status bar
        (topLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Moves the top bar below the status bar by using the status bar height as its top
            // margin; applyOrientationLayout later sets this margin again for the current
            // orientation.
            DisplayUtils.cacheStatusBarHeight(this, false)
            it.topMargin = DisplayUtils.getStatusBarHeight()
            topLayout?.layoutParams = it
        }

        // The lock bar, the brightness and volume panels and the time group all start hidden; the
        // lock branch and the gesture helpers show them later.
        binding.portraitBar.visibility = View.GONE
        binding.volumeLayout.visibility = View.GONE
        binding.brightnessLayout.visibility = View.GONE
        binding.timeGroup.visibility = View.GONE
        val builder = ExoPlayer.Builder(this)
        if (isStream) {
            // Streams read through a disk cache. The factory is kept in the companion, so later
            // player instances reuse it instead of building a new one.
            val dataSourceFactory = cacheFactory ?: run {
                val cacheDir = PathUtils.joinPath(AbstractEncoder.getCacheDirPath(this), File.separator, "streams")
                val cacheDirFile = File(cacheDir)
                if (!cacheDirFile.exists() || !cacheDirFile.isDirectory) {
                    File(cacheDir).mkdirs()
                }
                // SimpleCache is held statically because Media3 allows only one SimpleCache over a
                // directory at a time. The evictor caps it at 1024 * 1024 * 1024 bytes (1 GiB) and
                // removes least recently used data first.
                if (cache == null) {
                    cache = SimpleCache(
                        File(cacheDir),
                        LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1024L),
                        StandaloneDatabaseProvider(this)
                    )
                }
                val factory = CacheDataSource.Factory()
                    .setCache(cache!!)
                    .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                cacheFactory = factory
                factory
            }
            builder.setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            // For streams the spinner stays up until onPlaybackStateChanged sees STATE_READY;
            // local files start without it.
            binding.loadingView.visibility = View.VISIBLE
        } else {
            binding.loadingView.visibility = View.GONE
        }
        player = builder.build()
        player?.addListener(this)

        binding.playerView.visibility = View.VISIBLE
        binding.playerView.useController = true
        binding.playerView.player = player
        // The controller starts hidden and never shows by itself. A tap toggles it, and it hides
        // again after 4000 ms; each visibility change reaches onVisibilityChanged.
        binding.playerView.controllerAutoShow = false
        binding.playerView.controllerHideOnTouch = true
        binding.playerView.setShowNextButton(true)
        binding.playerView.setShowPreviousButton(true)
        binding.playerView.controllerShowTimeoutMs = 4000
        binding.playerView.hideController()
        binding.playerView.setControllerVisibilityListener(this)

        val controller: PlayerControlView = binding.playerView.findViewById(androidx.media3.ui.R.id.exo_controller)
        val progress: InnerLayoutBinding = binding.playerView.findViewById(R.id.exo_progress)

        nowTimeView = binding.playerView.findViewById(R.id.mDurationNowTv)
        totalTimeView = binding.playerView.findViewById(R.id.mDurationAllTv)

        lockIcon = binding.playerView.findViewById(R.id.mMenuLockIv)
        displayIcon = binding.playerView.findViewById(R.id.mMenuDisplayIv)
        screenshotIcon = binding.playerView.findViewById(R.id.mMenuScreenshotIv)
        muteIcon = binding.playerView.findViewById(R.id.mMenuMuteIv)
        rotateIcon = binding.playerView.findViewById(R.id.mMenuRotateIv)
        downloadLayout = binding.playerView.findViewById(R.id.mMenuDownloadCl)

        lock2Icon = binding.playerView.findViewById(R.id.mMenuLock2Iv)
        display2Icon = binding.playerView.findViewById(R.id.mMenuDisplay2Iv)
        screenshot2Icon = binding.playerView.findViewById(R.id.mMenuScreenshot2Iv)
        mute2Icon = binding.playerView.findViewById(R.id.mMenuMute2Iv)
        rotate2Icon = binding.playerView.findViewById(R.id.mMenuRotate2Iv)
        download2Layout = binding.playerView.findViewById(R.id.mMenuDownload2Cl)
        contentFrame = binding.playerView.findViewById(androidx.media3.ui.R.id.exo_content_frame)
        centerLayout = binding.playerView.findViewById(R.id.mCenterLl)

        lockIcon?.setOnClickListener(this)
        displayIcon?.setOnClickListener(this)
        screenshotIcon?.setOnClickListener(this)
        muteIcon?.setOnClickListener(this)
        rotateIcon?.setOnClickListener(this)
        downloadLayout?.setOnClickListener(this)

        lock2Icon?.setOnClickListener(this)
        display2Icon?.setOnClickListener(this)
        screenshot2Icon?.setOnClickListener(this)
        mute2Icon?.setOnClickListener(this)
        rotate2Icon?.setOnClickListener(this)
        download2Layout?.setOnClickListener(this)

        binding.portraitBar.setOnClickListener(this)
        binding.landscapeBar.setOnClickListener(this)
        binding.controlsOverlay.setOnClickListener(this)

        controller.setAnimationEnabled(false)

        progress.setOnTimeBarUpdateListener(this)

        // The receiver is registered here for the system volume change broadcast and unregistered
        // in onDestroy. It reports the mute state back through updateMuteIcons via volumeListener.
        volumeHelper = VolumeReceiver(this).also { helper ->
            helper.volumeListener = this
            val settingFilter = IntentFilter()
            settingFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
            helper.activity.registerReceiver(helper, settingFilter)
            helper.audioManager = helper.activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            helper.currentVolume = helper.audioManager!!.getStreamVolume(helper.streamType)
            helper.lastVolumeStep = helper.audioManager!!.getStreamMaxVolume(helper.streamType)
            // getStreamMinVolume exists only from API 28; below that, minVolume keeps whatever
            // value VolumeReceiver starts with.
            if (Build.VERSION.SDK_INT >= 28) {
                helper.minVolume = helper.audioManager!!.getStreamMinVolume(helper.streamType)
            }
            helper.volumeLevel = helper.currentVolume.toFloat()
            // A tenth of the volume range, used when unmuting from the minimum. For max 15 and min
            // 0 it is (15 - 0) * 0.1 = 1.5, truncated to 1.
            helper.savedVolume = ((helper.lastVolumeStep - helper.minVolume) * 0.1f).toInt()

            // Initialize mute icon state
            if (helper.currentVolume == helper.minVolume) {
                helper.isLowVolume = true
                helper.volumeListener?.updateMuteIcons(true)
            } else {
                helper.isLowVolume = false
                helper.volumeListener?.updateMuteIcons(false)
            }
        }

        // Records window width into mask and height into size only when the activity is not in
        // landscape, so in portrait mask holds the short side. The display button's size math
        // reads both. Window bounds come from currentWindowMetrics on API 30 and later and from
        // the default display before that.
        aspectHelper?.let {
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            var w = 0
            var h = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = wm.currentWindowMetrics
                w = metrics.bounds.width()
                h = metrics.bounds.height()
            } else {
                val display = wm.defaultDisplay
                w = display.width
                h = display.height
            }
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                it.mask = w
                it.size = h
            }
        }

        // table points back at this activity, so the display branch can cast it and call
        // applyResizeMode.
        aspectHelper?.table = this

        // Orientation helper
        orientationHelper = OrientationHelper(this, mainLooper).also { helper ->
            helper.sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            helper.sensor = helper.sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            helper.listener = SensorListener(helper, 1)
            helper.sensorManagerAlt = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            helper.sensorAlt = helper.sensorManagerAlt!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            helper.listenerAlt = SensorListener(helper, 0)
        }

        screenListener = ScreenBrightnessHelper(this).also { it.activityRef = this }

        // Gesture / zoom helper
        gestureHelper = VideoGestureController(this, binding.playerView).also { helper ->
            helper.activity = this
            helper.aspectRatioFrame = helper.playerView.findViewById(androidx.media3.ui.R.id.exo_content_frame)
            val leftGestureListener = PlayerGestureListener(1, helper)
            helper.leftSideDetector = GestureDetector(helper.hostActivity, leftGestureListener)
            val tapGestureListener = PlayerGestureListener(2, helper)
            helper.tapDetector = GestureDetector(helper.hostActivity, tapGestureListener)
            val rightGestureListener = PlayerGestureListener(0, helper)
            helper.rightSideDetector = GestureDetector(helper.hostActivity, rightGestureListener)
            val scaleListener = ScaleListener(helper)
            helper.scaleDetector = ScaleGestureDetector(helper.hostActivity, scaleListener)
            helper.playerView.setOnTouchListener(helper)
            val av = helper.playerView.player
            if (av != null) {
                av.addListener(helper)
            }
        }

        controlHelper = ControlHelper().also { it.baseDir = binding }

        // Pauses the app's other playback whenever its playlist or pending playlist has entries,
        // so the two are not heard at once.
        if (PlaybackManager.playlist.isNotEmpty() || PlaybackManager.pendingPlaylist.isNotEmpty()) {
            PlaybackManager.pausePlayback()
        }

        // Initial layout according to current orientation
        applyOrientationLayout(resources.configuration.orientation)

        // A stream plays the single URI held in title; local items are wrapped as file URIs in the
        // same order as items.
        if (isStream) {
            val mediaItem = MediaItem.fromUri(title)
            player?.setMediaItem(mediaItem)
        } else {
            val mediaItems = ArrayList<MediaItem>()
            for (item in items) {
                val itemPath = item.path
                val mediaItem = MediaItem.fromUri(Uri.fromFile(File(itemPath)))
                mediaItems.add(mediaItem)
            }
            player?.setMediaItems(mediaItems)
        }

        // Pausing at the end of each item makes the player report
        // PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM, which onPlayWhenReadyChanged uses to
        // offer the next file.
        player?.setPauseAtEndOfMediaItems(true)
        // Selects the item at resumePosition with an unset time, and seekTo(0L) after prepare
        // places playback at the start of that item. For example, resumePosition 2 with three
        // files starts the third file from zero.
        player?.seekTo(resumePosition, C.TIME_UNSET)
        player?.playWhenReady = true
        player?.prepare()
        player?.seekTo(0L)
        player?.play()

        NativeAdManager.preloadAdPool()
    }

    /**
     * Switches between the portrait and landscape arrangements: which of the two menu icon sets is
     * visible, the top bar and centre row margins, and the side margins of the brightness and
     * volume panels. In either set the download entry is shown only for a stream that is also
     * downloadable.
     */
    fun applyOrientationLayout(orientation: Int) {
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

        if (isLandscape) {
            (topLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                DisplayUtils.cacheStatusBarHeight(this, false)
                it.topMargin = VideoMediaUtils.dp2px(this, 10f)
                topLayout?.layoutParams = it
            }
            (centerLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.bottomMargin = VideoMediaUtils.dp2px(this, 0f)
                centerLayout?.layoutParams = it
            }

            // Visibility
            lock2Icon?.visibility = View.VISIBLE
            display2Icon?.visibility = View.VISIBLE
            screenshot2Icon?.visibility = View.VISIBLE
            mute2Icon?.visibility = View.VISIBLE
            rotate2Icon?.visibility = View.VISIBLE
            download2Layout?.visibility =
                if (isStream && downloadable) View.VISIBLE else View.GONE

            lockIcon?.visibility = View.GONE
            displayIcon?.visibility = View.GONE
            screenshotIcon?.visibility = View.GONE
            muteIcon?.visibility = View.GONE
            rotateIcon?.visibility = View.GONE
            downloadLayout?.visibility = View.GONE

            (binding.brightnessLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.leftMargin = VideoMediaUtils.dp2px(this, 30f)
                binding.brightnessLayout.layoutParams = it
            }
            (binding.volumeLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.rightMargin = VideoMediaUtils.dp2px(this, 30f)
                binding.volumeLayout.layoutParams = it
            }
        } else {
            // Portrait layout
            (topLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                DisplayUtils.cacheStatusBarHeight(this, false)
                it.topMargin = DisplayUtils.getStatusBarHeight()
                topLayout?.layoutParams = it
            }
            (centerLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.bottomMargin = VideoMediaUtils.dp2px(this, 20f)
                centerLayout?.layoutParams = it
            }
            lock2Icon?.visibility = View.GONE
            display2Icon?.visibility = View.GONE
            screenshot2Icon?.visibility = View.GONE
            mute2Icon?.visibility = View.GONE
            rotate2Icon?.visibility = View.GONE
            download2Layout?.visibility = View.GONE
            lockIcon?.visibility = View.VISIBLE
            displayIcon?.visibility = View.VISIBLE
            screenshotIcon?.visibility = View.VISIBLE
            muteIcon?.visibility = View.VISIBLE
            rotateIcon?.visibility = View.VISIBLE
            downloadLayout?.visibility =
                if (isStream && downloadable) View.VISIBLE else View.GONE

            (binding.brightnessLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.leftMargin = VideoMediaUtils.dp2px(this, 16f)
                binding.brightnessLayout.layoutParams = it
            }
            (binding.volumeLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.rightMargin = VideoMediaUtils.dp2px(this, 16f)
                binding.volumeLayout.layoutParams = it
            }
        }
    }

    /**
     * Rotation is handled in place: the video surface is refit to the new frame before the icon
     * set and margins are swapped.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        aspectHelper?.adjustVideoSize(this, player, binding.playerView)
        applyOrientationLayout(newConfig.orientation)
    }

    /**
     * Creates aspectHelper, so the helper branches in initData run only if this override is called
     * before initData.
     */
    override fun applyStatusBarStyle() {
        aspectHelper = VideoLayoutHelper()

        WindowStyleUtil.makeStatusBarTransparent(this)
        WindowStyleUtil.setLightStatusBar(this, false)
        if (aspectHelper != null) VideoLayoutHelper.setFullscreen(this, true)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies fullscreen each time the window regains focus, for example after a dialog
        // closes.
        if (hasFocus) aspectHelper?.let { VideoLayoutHelper.setFullscreen(this, true) }
    }

    override fun initViews() {
        // Sets binding; this must happen before initData, which reads it throughout.
        binding = bindContentView(R.layout.xactivity_pxylay_vxyideo) as PlayerBinding
    }

    /**
     * Picks an ad scene from sourceKind before finishing. "vcc" sources use scene "ieback"
     * whenever an ad is allowed and ready. Other sources use "ivback" only once, because the
     * "ivback" flag is stored after the first use and checked before the next. finish runs in
     * every case.
     */
    fun exitPlayer() {
        if (sourceKind == "vcc") {
            if (NativeAdManager.canShowNativeAd(5, true, true) && NativeAdManager.isAdReady()) {
                NativeAdManager.setScene(this, "ieback")
            }
        } else {
            if (NativeAdManager.canShowNativeAd(0, true, true) && NativeAdManager.isAdReady() && !PrefsStore.hasFlag("ivback")) {
                NativeAdManager.setScene(this, "ivback")
                PrefsStore.setFlag("ivback")
            }
        }
        finish()
    }

    /**
     * Handles every view that was given this activity as click listener; each branch checks the
     * view id. A click is dropped before any branch whenever canShowTagged returns true for that
     * id.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return
        if (canShowTagged(v.id, 500L, "pv_va")) return

        if (v.id == R.id.mBackIv) exitPlayer()

        if (v.id == R.id.mMenuDisplayIv || v.id == R.id.mMenuDisplay2Iv) {
            val helper = aspectHelper
            if (helper != null) {
                val currentPlayer: Player? = player
                val playerView = binding.playerView
                if (currentPlayer != null && playerView != null && !isFinishing && !isDestroyed) {
                    // Cycle to the next display mode
                    val nextMode = when (helper.threshold) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        4 -> 5
                        else -> 0
                    }
                    var width = currentPlayer.videoSize.width
                    var height = currentPlayer.videoSize.height
                    // In portrait, mask is treated as the frame width and size as the frame
                    // height. Mode 0 fits the width, 1 fits the height, 2 fills both, and 3 keeps
                    // the video's own size. Modes 4 and 5 divide the width by 1.7777778 (16/9) and
                    // 1.3333334 (4/3). Example: a 1920x1080 video with mask 1080 in mode 0 gets
                    // height 1080 / 1.7778 = 607.
                    if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        when (nextMode) {
                            0 -> {
                                val frameWidth = helper.mask
                                height = (frameWidth / (width * 1.0f / height)).toInt()
                                width = frameWidth
                            }
                            1 -> {
                                val ratio = width * 1.0f / height
                                height = helper.size
                                width = (ratio * height).toInt()
                            }
                            2 -> {
                                width = helper.mask
                                height = helper.size
                            }
                            3 -> {
                            }
                            4 -> {
                                width = helper.mask
                                height = (width / 1.7777778f).toInt()
                            }
                            5 -> {
                                width = helper.mask
                                height = (width / 1.3333334f).toInt()
                            }
                            else -> {
                                height = 0
                                width = 0
                            }
                        }
                    } else {
                        // Landscape swaps the roles, so mask is the frame height and size the
                        // frame width. For example, mode 4 with mask 1080 gives width 1080 *
                        // 1.7777778 = 1920.
                        when (nextMode) {
                            0 -> {
                                val frameHeight = helper.mask
                                width = (width * 1.0f / height * frameHeight).toInt()
                                height = frameHeight
                            }
                            1 -> {
                                val frameWidth = helper.size
                                height = (frameWidth / (width * 1.0f / height)).toInt()
                                width = frameWidth
                            }
                            2 -> {
                                width = helper.size
                                height = helper.mask
                            }
                            3 -> {
                            }
                            4 -> {
                                height = helper.mask
                                width = (height * 1.7777778f).toInt()
                            }
                            5 -> {
                                height = helper.mask
                                width = (height * 1.3333334f).toInt()
                            }
                            else -> {
                                height = 0
                                width = 0
                            }
                        }
                    }
                    // A zero size leaves the surface and the stored mode untouched; this happens
                    // for mode 3 when the player has not reported a video size yet.
                    if (width > 0 && height > 0) {
                        val layoutParams = playerView.videoSurfaceView?.layoutParams
                        if (layoutParams != null && layoutParams is FrameLayout.LayoutParams) {
                            // Mode 0 makes the surface match_parent (-1) in both directions and
                            // relies on the resize mode to keep the aspect ratio.
                            if (nextMode == 0) {
                                height = -1
                                width = -1
                            }
                            layoutParams.width = width
                            layoutParams.height = height
                            layoutParams.gravity = Gravity.CENTER
                            val resizeMode = playerView.resizeMode
                            // Mode 0 maps to RESIZE_MODE_FIT (0), mode 1 to RESIZE_MODE_FILL (3)
                            // and mode 3 to RESIZE_MODE_FIXED_HEIGHT (2). Modes 2, 4 and 5 keep
                            // the current resize mode and depend on the explicit surface size.
                            val newResizeMode = when (nextMode) {
                                0 -> 0
                                1 -> 3
                                3 -> 2
                                else -> resizeMode
                            }
                            playerView.resizeMode = newResizeMode
                            playerView.videoSurfaceView?.layoutParams = layoutParams
                            // The mode is stored only after the layout is applied. applyResizeMode
                            // then resets the content frame and swaps the icons to match.
                            helper.threshold = nextMode
                            (helper.table as VideoPlayerActivity?)?.applyResizeMode(nextMode)
                        }
                    }
                }
            }
        }

        // Toggles between the stream minimum and a restored level. isLowVolume is flipped first,
        // so afterwards it names the new state.
        if (v.id == R.id.mMenuMuteIv || v.id == R.id.mMenuMute2Iv) {
            val receiver = volumeHelper
            if (receiver != null) {
                val manager = receiver.activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val wasMuted = receiver.isLowVolume
                receiver.isLowVolume = !wasMuted
                val stream = receiver.streamType
                if (!wasMuted) {
                    // Remembers the current level before dropping to the minimum, so the next
                    // click can restore it.
                    receiver.currentVolume = manager.getStreamVolume(stream)
                    manager.setStreamVolume(stream, receiver.minVolume, AudioManager.FLAG_PLAY_SOUND)
                    receiver.volumeLevel = receiver.currentVolume.toFloat()
                    receiver.volumeListener?.updateMuteIcons(true)
                } else {
                    // Restore the previous volume, or a tenth of the range if it was at the minimum
                    var restoreVolume = receiver.currentVolume
                    // For example, after muting from level 8 the restore is 8, but if the level
                    // was already at minimum 0 it restores savedVolume, such as 1.
                    if (restoreVolume <= receiver.minVolume) {
                        restoreVolume = receiver.savedVolume
                    }
                    receiver.volumeLevel = restoreVolume.toFloat()
                    manager.setStreamVolume(stream, restoreVolume, AudioManager.FLAG_PLAY_SOUND)
                    receiver.volumeListener?.updateMuteIcons(false)
                }
            }
        }

        // How the screenshot is taken depends on the surface type. A SurfaceView is copied
        // asynchronously by PixelCopy into a bitmap of its size, and the result reaches
        // PixelCopyListener on the main handler. A TextureView hands over its bitmap at once and
        // is saved directly.
        if (v.id == R.id.mMenuScreenshotIv || v.id == R.id.mMenuScreenshot2Iv) {
            val surface = binding.playerView.videoSurfaceView
            if (surface is SurfaceView) {
                val surfaceView: SurfaceView = surface
                val width = surfaceView.width
                val height = surfaceView.height
                val main = DisplayUtils.getMainHandler(this)
                screenshotBitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                PixelCopy.request(
                    surfaceView,
                    screenshotBitmap!!,
                    PixelCopyListener(SoftReference(this)),
                    main
                )
            }
            if (surface is TextureView) {
                val bm: Bitmap? = surface.bitmap
                screenshotBitmap = bm
                saveScreenshot()
            }
        }

        // Swaps the primary sensor listener for the alternate one, then flips the requested
        // orientation using isPortrait. Each click toggles between forced landscape and forced
        // portrait.
        if (v.id == R.id.mMenuRotateIv || v.id == R.id.mMenuRotate2Iv) {
            val helper = orientationHelper
            if (helper != null) {
                helper.sensorManager!!.unregisterListener(helper.listener)
                helper.sensorManagerAlt!!.registerListener(
                    helper.listenerAlt,
                    helper.sensorAlt,
                    SensorManager.SENSOR_DELAY_UI
                )
                val host = helper.activity
                if (helper.isPortrait) {
                    helper.isPortrait = false
                    host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    helper.isPortrait = true
                    host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }

        // Shows the overlay with the bar for the current orientation, disables the player
        // controller, stops both sensor listeners and freezes the orientation. The bar then hides
        // itself after 3 s through scheduleHideControls.
        if (v.id == R.id.mMenuLockIv || v.id == R.id.mMenuLock2Iv) {
            binding.controlsOverlay.visibility = View.VISIBLE
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.portraitBar.visibility = View.VISIBLE
                binding.landscapeBar.visibility = View.GONE
            } else {
                binding.portraitBar.visibility = View.GONE
                binding.landscapeBar.visibility = View.VISIBLE
            }
            locked = true
            binding.playerView.hideController()
            binding.playerView.useController = false
            orientationHelper?.let { helper ->
                helper.sensorManager!!.unregisterListener(helper.listener)
                helper.sensorManagerAlt!!.unregisterListener(helper.listenerAlt)
            }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            scheduleHideControls()
        }
        // Restores the controller and registers only the primary sensor listener again, then
        // cancels any pending hide.
        if (v.id == R.id.mMenuUnLockIv || v.id == R.id.mMenuUnLock2Iv) {
            binding.portraitBar.visibility = View.GONE
            binding.landscapeBar.visibility = View.GONE
            binding.controlsOverlay.visibility = View.GONE
            locked = false
            binding.playerView.useController = true
            binding.playerView.showController()
            orientationHelper?.let { helper ->
                helper.sensorManager!!.registerListener(
                    helper.listener,
                    helper.sensor,
                    SensorManager.SENSOR_DELAY_UI
                )
            }
            cancelHideControls()
        }

        // A tap on the locked overlay brings back the bar for the current orientation and restarts
        // the 3 s hide timer.
        if (v.id == R.id.mMenuUnLockCl) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.portraitBar.visibility = View.VISIBLE
                binding.landscapeBar.visibility = View.GONE
            } else {
                binding.portraitBar.visibility = View.GONE
                binding.landscapeBar.visibility = View.VISIBLE
            }
            scheduleHideControls()
        }

        // Needs storage permission first. Source type 0 builds the page URL from host,
        // ApiConfig.videoPath and the numeric id; type 1 builds it from the video id on a public
        // video site. A negative id or an empty video id closes the player instead. The analytics
        // event is logged on every click, whether or not permission is granted.
        if (v.id == R.id.mMenuDownloadCl || v.id == R.id.mMenuDownload2Cl) {
            if (checkStoragePermission()) {
                if (currentItem != null && currentItem!!.srcType == 0) {
                    val id = currentItem!!.id
                    if (id < 0) {
                        finish()
                        return
                    }
                    parseUrl("${currentItem!!.host}${ApiConfig.videoPath}/" + id)
                }
                if (currentItem != null && currentItem!!.srcType == 1) {
                    var videoID = currentItem!!.videoID
                    if (videoID == null) {
                        videoID = ""
                    }
                    if (MediaUtils.isEmpty(videoID)) {
                        finish()
                        return
                    }
                    parseUrl("https://www.dailymotion.com/video/$videoID")
                }
            }
            Analytics.logEvent(9001, null)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // The spinner follows the player state: it is shown while a stream buffers and hidden once
        // playback is ready or ended. At the end the controller is shown.
        if (state == Player.STATE_ENDED) {
            binding.loadingView.visibility = View.GONE
            binding.playerView.showController()
        }
        if (state == Player.STATE_BUFFERING && isStream) {
            binding.loadingView.visibility = View.VISIBLE
        }
        if (state == Player.STATE_READY) {
            binding.loadingView.visibility = View.GONE
            if (aspectHelper != null) {
                val currentPlayer: Player? = player
                val playerView = binding.playerView
                if (currentPlayer != null && playerView != null) {
                    currentPlayer.videoSize.width
                    currentPlayer.videoSize.height
                    playerView.resizeMode
                    val params = playerView.videoSurfaceView?.layoutParams
                    if (params != null && params is FrameLayout.LayoutParams) {
                        currentPlayer.currentMediaItemIndex
                    }
                }
            }
        }
    }

    /**
     * Replaces any open error sheet with a new one for the current source kind, with this activity
     * as the sheet's listener.
     */
    override fun onPlayerError(error: PlaybackException) {
        binding.playerView.hideController()
        AppUtils.dismissBottomSheetSafely(errorSheet)
        errorSheet = null
        errorSheet = ErrorSheet(this, isStream)
        errorSheet!!.listener = this
        errorSheet?.setCancelable(true)
        errorSheet?.setCanceledOnTouchOutside(true)
        errorSheet?.show()
    }

    /**
     * Runs when the player pauses itself at the end of an item, because of
     * setPauseAtEndOfMediaItems. If a next item exists, it keeps the player paused at the end of
     * the current item and opens VideoPreviewDialog with the next item's title and path. The last
     * item, a negative index or an index outside items ends the handler without action.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        if (playWhenReady) {
            return
        }
        if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
            if (player?.hasNextMediaItem() == false) {
                return
            }
            val currentIndex = player?.currentMediaItemIndex ?: -1
            if (currentIndex < 0) {
                return
            }
            var currentMedia: MediaDescriptor? = null
            try {
                currentMedia = items[currentIndex]
            } catch (_: Throwable) { }
            if (currentMedia == null) {
                return
            }
            player?.playWhenReady = false
            // seekTo reads its argument as milliseconds, so the descriptor's duration is used here
            // as a millisecond position at the end of the item.
            player?.seekTo(currentMedia.duration)
            binding.playerView.hideController()
            val nextIndex = currentIndex + 1
            var nextMedia: MediaDescriptor? = currentMedia
            try {
                nextMedia = items[nextIndex]
            } catch (_: Throwable) { }
            if (nextMedia == null) {
                return
            }
            val title = nextMedia.title
            val path = nextMedia.path

            // Any previous preview dialog is dismissed first, so only one exists. The new one
            // holds the activity through a SoftReference and this instance as playerHolder.
            AppUtils.dismissFragmentSafely(menuSheet)
            menuSheet = null
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("path", path)
            menuSheet = VideoPreviewDialog().apply {
                arguments = bundle
                activityRef = SoftReference(this@VideoPlayerActivity)
                playerHolder = this@VideoPlayerActivity
            }
            menuSheet?.show(supportFragmentManager, "NQ")
        }
    }

    /**
     * Undoes what initData registered: the gesture controller's player listener, the volume
     * receiver, the control animations, the player, the screenshot bitmap, pending orientation
     * messages with what 888 and the hide timer. It then closes both dialogs and resets the copied
     * launch state. The player release is skipped when onPause already released the player and set
     * it to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        gestureHelper?.let {
            val av = it.playerView.player
            if (av != null) {
                av.removeListener(it)
            }
        }
        volumeHelper?.let {
            it.activity.unregisterReceiver(it)
            it.volumeListener = null
        }
        controlHelper?.let {
            it.cancelAnimation()
            it.releaseAnimation()
            val binding = it.baseDir as PlayerBinding
            binding.brightnessLayout.visibility = View.GONE
            binding.volumeLayout.visibility = View.GONE
        }
        player?.removeListener(this)
        player?.release()
        recycleScreenshot()
        orientationHelper?.let { try { it.removeMessages(888) } catch (_: Throwable) { } }
        cancelHideControls()
        items.clear()
        AppUtils.dismissBottomSheetSafely(errorSheet)
        errorSheet = null
        AppUtils.dismissFragmentSafely(menuSheet)
        menuSheet = null
        sourceKind = ""
        resumePosition = 0
        title = ""
        path = ""
        downloadable = false
        isStream = false
        currentItem = null
        items.clear()
    }

    /**
     * Always pauses playback. When finishing, it also releases the player and sets it to null at
     * pause time rather than waiting for onDestroy.
     */
    override fun onPause() {
        super.onPause()
        player?.pause()

        if (isFinishing) {
            gestureHelper?.let {
                val av = it.playerView.player
                if (av != null) {
                    av.removeListener(it)
                }
            }
            controlHelper?.let {
                it.cancelAnimation()
                it.releaseAnimation()
                val binding = it.baseDir as PlayerBinding
                binding.brightnessLayout.visibility = View.GONE
                binding.volumeLayout.visibility = View.GONE
            }
            player?.removeListener(this)
            player?.release()
            player = null
            recycleScreenshot()
            cancelHideControls()
            items.clear()
            AppUtils.dismissBottomSheetSafely(errorSheet)
            errorSheet = null
            AppUtils.dismissFragmentSafely(menuSheet)
            menuSheet = null
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Called on every position jump; only a change of media item refits the surface to the new
        // video through aspectHelper.
        if (oldPosition.mediaItemIndex != newPosition.mediaItemIndex) {
            // Media item changed
            aspectHelper?.let {
                it.adjustVideoSize(this, player, binding.playerView)
            }
        }
    }

    /**
     * Media3 delivers this older overload alongside the one above; it keeps the title in step. A
     * stream shows path, or title when path is empty, and a local file shows its descriptor's
     * title. An index outside items leaves the text unchanged.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
        val currentIndex = player?.currentMediaItemIndex ?: -1
        if (currentIndex < 0) {
            return
        }
        if (isStream) {
            val display = if (MediaUtils.isEmpty(path)) title else path
            titleView?.text = display
            return
        }
        var media: MediaDescriptor? = null
        try {
            media = items[currentIndex]
        } catch (_: Throwable) { }
        if (media == null) {
            return
        }
        titleView?.text = media.title
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys are swallowed while locked; otherwise back goes through exitPlayer so its ad check
        // runs.
        if (locked) return true
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPlayer()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Seeks within the current item to the saved millisecond position; getLong returns 0 when
        // the key is missing.
        val position = savedInstanceState.getLong(positionKey)
        player?.seekTo(position)
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val position = player?.currentPosition ?: 0L
        outState.putLong(positionKey, position)
    }

    override fun onStart() {
        super.onStart()
        // Registers the primary sensor listener, which onStop removes together with the alternate
        // one, so the sensors run only between onStart and onStop.
        orientationHelper?.let { helper ->
            helper.sensorManager!!.registerListener(
                helper.listener,
                helper.sensor, SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    override fun onStop() {
        super.onStop()
        orientationHelper?.let { helper ->
            helper.sensorManager!!.unregisterListener(helper.listener)
            helper.sensorManagerAlt!!.unregisterListener(helper.listenerAlt)
        }
    }

    /**
     * Showing the controller leaves fullscreen so the system bars appear with it; hiding the
     * controller returns to fullscreen.
     */
    override fun onVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            if (aspectHelper != null) VideoLayoutHelper.setFullscreen(this, false)
        } else {
            if (aspectHelper != null) VideoLayoutHelper.setFullscreen(this, true)
        }
    }

    override fun getDialogHelper(): PresenterBase? {
        // Null until initData creates the ApiRequester.
        return disposables
    }

    override fun onTimeBarUpdate(position: Long, duration: Long) = updateDurationText(position, duration)

    /**
     * Both texts use hours, minutes and seconds when the duration is at least 3,600,000 ms (one
     * hour), and minutes and seconds otherwise. For example, position 90,000 in a 3,600,000 ms
     * video uses the hour format for both.
     */
    fun updateDurationText(position: Long, duration: Long) {
        val format = if (duration >= 3600000L) MediaUtils2.formatDurationHms(position) else MediaUtils2.formatDurationMmSs(position)
        val total = if (duration >= 3600000L) MediaUtils2.formatDurationHms(duration) else MediaUtils2.formatDurationMmSs(duration)
        nowTimeView?.text = format
        totalTimeView?.text = total
    }

    /**
     * Writes the formatted duration into nowText and a signed offset in brackets into totalText.
     * For example, position -15000 joins "[", "-", the formatting of 15000 and "]". Here the hour
     * format applies only strictly above 3,600,000 ms.
     */
    fun updateProgressText(position: Long, duration: Long) {
        val durationActual = if (duration > 3600000L) MediaUtils2.formatDurationHms(duration) else MediaUtils2.formatDurationMmSs(duration)
        val s = StringBuilderUtils.concatFour(
            "[",
            if (position >= 0L) "+" else "-",
            if (position > 3600000L) MediaUtils2.formatDurationHms(kotlin.math.abs(position)) else MediaUtils2.formatDurationMmSs(kotlin.math.abs(position)),
            "]"
        )

        binding.nowText.text = durationActual
        binding.totalText.text = s
    }

    fun showTimeViews() {
        // Reveals the group and both texts that updateProgressText fills.
        binding.timeGroup.visibility = View.VISIBLE
        binding.nowText.visibility = View.VISIBLE
        binding.totalText.visibility = View.VISIBLE
    }

    /**
     * Removing the callback before posting restarts the 3000 ms countdown on every call, so
     * repeated taps never queue two hides.
     */
    fun scheduleHideControls() {
        if (hideControlsTask == null) {
            hideControlsTask = ActionDispatcher(this, 1)
        }
        binding.controlsOverlay.removeCallbacks(hideControlsTask!!)
        binding.controlsOverlay.postDelayed(hideControlsTask!!, 3000L)
    }

    fun cancelHideControls() {
        // Setting the task to null means the next scheduleHideControls builds a fresh dispatcher.
        hideControlsTask?.let {
            binding.controlsOverlay.removeCallbacks(it)
            hideControlsTask = null
        }
    }

    /**
     * Passes the bitmap to a task that runs on the computation scheduler, with results observed on
     * the main thread. Both success and error go to ScreenshotResultConsumer, and the subscription
     * is added to disposables. Nothing happens when there is no bitmap or when disposables has not
     * been created.
     */
    fun saveScreenshot() {
        val bmp = screenshotBitmap
        if (bmp == null) return
        disposables?.let {
            val taskObservable = RxObservable.create(TaskHolder(27, SoftReference(this@VideoPlayerActivity), SoftReference(bmp)))
            val disp: Disposable = taskObservable
                .map(MultiTypeDispatcher.SELECTOR_29)
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(ScreenshotResultConsumer(it, 0), ScreenshotResultConsumer(it, 1))
            it.addDisposable(disp)
        }
    }

    /**
     * Resets the content frame to match_parent with a scale of 1, clearing any scaling on it. It
     * then shows the icon for the mode in both icon sets; unknown modes get the mode 0 icon.
     */
    fun applyResizeMode(mode: Int) {
        contentFrame?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        contentFrame?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        contentFrame?.scaleX = 1f
        contentFrame?.scaleY = 1f
        contentFrame?.requestLayout()
        when (mode) {
            0 -> {
                displayIcon?.setImageResource(R.drawable.xicon_vxvdideo_mxvdenu_sxvdcreen_fxvdit)
                display2Icon?.setImageResource(R.drawable.xicon_vxvdideo_mxvdenu_sxvdcreen_fxvdit)
            }
            1 -> {
                displayIcon?.setImageResource(R.drawable.xicon_vxvdideo_sxvdize_fxvdill)
                display2Icon?.setImageResource(R.drawable.xicon_vxvdideo_sxvdize_fxvdill)
            }
            2 -> {
                displayIcon?.setImageResource(R.drawable.xicon_vxvdideo_sxvdize_sxvdtretch)
                display2Icon?.setImageResource(R.drawable.xicon_vxvdideo_sxvdize_sxvdtretch)
            }
            3 -> {
                displayIcon?.setImageResource(R.drawable.xicon_vxvdideo_sxvdize_oxvdrigin)
                display2Icon?.setImageResource(R.drawable.xicon_vxvdideo_sxvdize_oxvdrigin)
            }
            4 -> {
                displayIcon?.setImageResource(R.drawable.xicon_vxvdideo_sxvdize_1xvd6_9xvd)
                display2Icon?.setImageResource(R.drawable.xicon_vxvdideo_sxvdize_1xvd6_9xvd)
            }
            5 -> {
                displayIcon?.setImageResource(R.drawable.xicon_vxvdideo_sxvdize_4xvd_3xvd)
                display2Icon?.setImageResource(R.drawable.xicon_vxvdideo_sxvdize_4xvd_3xvd)
            }
            else -> {
                displayIcon?.setImageResource(R.drawable.xicon_vxvdideo_mxvdenu_sxvdcreen_fxvdit)
                display2Icon?.setImageResource(R.drawable.xicon_vxvdideo_mxvdenu_sxvdcreen_fxvdit)
            }
        }
    }

    /**
     * Called from initData and by VolumeReceiver through volumeListener, and keeps both icon sets
     * in step.
     */
    fun updateMuteIcons(isMuted: Boolean) {
        if (isMuted) {
            muteIcon?.setImageResource(R.drawable.xicon_vxvdideo_mxvdenu_mxvdute_yxvdes)
            mute2Icon?.setImageResource(R.drawable.xicon_vxvdideo_mxvdenu_mxvdute_yxvdes)
        } else {
            muteIcon?.setImageResource(R.drawable.xicon_vxvdideo_mxvdenu_mxvdute_nxvdo)
            mute2Icon?.setImageResource(R.drawable.xicon_vxvdideo_mxvdenu_mxvdute_nxvdo)
        }
    }

    fun recycleScreenshot() {
        // Frees the bitmap's pixels unless it is already recycled and drops the reference; any
        // error from recycle is ignored.
        val bmp = screenshotBitmap ?: return
        try { if (!bmp.isRecycled) { screenshotBitmap?.recycle() } } catch (_: Throwable) { }
        screenshotBitmap = null
    }

    /**
     * Launch parameters that the caller writes before starting the activity; this class only reads
     * them, in initData. The companion also holds the stream cache and data source factory, which
     * every instance shares.
     */
    companion object {
        @JvmField var cache: SimpleCache? = null
        @JvmField val pendingItems: ArrayList<MediaDescriptor> = ArrayList()
        @JvmField var pendingStartIndex: Int = 0
        @JvmField var pendingTitle: String = ""
        @JvmField var pendingPath: String = ""
        @JvmField var pendingDownloadable: Boolean = false
        @JvmField var pendingIsStream: Boolean = false
        @JvmField var pendingVideoInfo: VideoInfo3? = null
        @JvmField var pendingSourceKind: String = ""
        @JvmField var cacheFactory: CacheDataSource.Factory? = null
    }

}
