package app.video

import unnamed.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import q.p.x.v.u.w.ng.R
import unnamed.BaseListAdapter
import unnamed.ColorProvider
import unnamed.ConfigValue2
import unnamed.DelayedRunnable
import unnamed.FileModel2
import unnamed.ListContentBinding
import unnamed.MediaUtils
import unnamed.NativeAdDisplayTask
import unnamed.NativeAdManager
import unnamed.VideoInfo
import unnamed.VideoMediaUtils
import unnamed.ApiRequester
import unnamed.OnItemClickListener
import unnamed.FormatAdapter
import unnamed.GridSpacingDecoration
import java.lang.ref.SoftReference
import java.util.Objects

class VideoConvertActivity : BaseActivity(), ColorProvider, OnItemClickListener {

    var converter: ApiRequester? = null
    lateinit var binding: ListContentBinding
    var adapter: FormatAdapter? = null
    val formats = ArrayList<ConfigValue2>()
    var videoPath: String = ""

    /**
     * Loads time out after 15000 ms, and failures show the same default thumbnail as the
     * placeholder.
     */
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(15000)
        .placeholder(R.drawable.xicon_vxvdideo_txvdhumbnail_dxvdefault)
        .error(R.drawable.xicon_vxvdideo_txvdhumbnail_dxvdefault)

    override fun getNavigationBarColorRes(): Int {
        return R.color.bg_gray
    }

    fun loadNativeAd() {
        if (!NativeAdManager.isNativeLoaded()) return
        // Skips if the container already holds a view, so repeated calls do not add a second ad.
        if (binding.contentFrame.childCount > 0) return
        val displayTask = NativeAdDisplayTask(
            SoftReference(binding.contentFrame),
            SoftReference(this),
            6
        )
        NativeAdManager.runAd(
            container = binding.contentFrame,
            position = 52,
            scene = "nvconvert",
            task = displayTask
        )
    }

    override fun onResumeHook() {
        binding.root.postDelayed(DelayedRunnable(this, 14), 200)
    }

    fun addFormat(value: String) {
        val item = ConfigValue2()
        item.value = value
        formats.add(item)
    }

    override fun onPreRegister() {
        loadNativeAd()
    }

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_vxyideo_cxyonverter) as ListContentBinding
        binding.coverImage.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)

        // A missing extra leaves an empty path, which is still used for loading and passed on.
        videoPath = intent?.getStringExtra("extra_path") ?: ""

        addFormat("mp4")
        addFormat("3gp")
        addFormat("mov")
        addFormat("flv")
        addFormat("mkv")
        addFormat("avi")
        addFormat("m4v")
        addFormat("mts")
        addFormat("m2ts")
        addFormat("ts")
        addFormat("mpeg")
        addFormat("mpg")
        addFormat("wmv")
        addFormat("webm")
        addFormat("f4v")
        addFormat("vob")
        // The first format is preselected, so the convert button always has a format to send; item
        // clicks keep exactly one entry enabled.
        formats[0].enabled = true

        val spacing16 = VideoMediaUtils.dp2px(this, 16f)
        val spacing6 = VideoMediaUtils.dp2px(this, 6f)
        val spacingDecoration = GridSpacingDecoration(spacing6, spacing6, spacing16)

        val adapter = FormatAdapter(formats)
        adapter.loadColors(this)
        adapter.addChildClickListener(R.id.mRootCl, this)
        this.adapter = adapter

        // Four columns, so the sixteen formats fill four rows.
        val gridLayoutManager = GridLayoutManager(this, 4)
        binding.listView.apply {
            addItemDecoration(spacingDecoration)
            layoutManager = gridLayoutManager
            isNestedScrollingEnabled = false
            setFadingEdgeLength(0)
            // Without an item animator, notifyItemChanged redraws cells without the default change
            // animation.
            itemAnimator = null
            overScrollMode = View.OVER_SCROLL_NEVER
            this.adapter = adapter
            visibility = View.VISIBLE
        }

        registerActionReceiver()
    }

    override fun onItemClick(adapter: BaseListAdapter, view: View?, position: Int) {
        if (view == null) return
        val viewId = view.id
        if (isNotShownWithSuffix(viewId, "vc_rv_" + position)) return

        val item = formats.getOrNull(position)
        if (item == null) return

        if (viewId == R.id.mRootCl) {
            // Tapping the already selected format only redraws it and never clears it, so the
            // selection can't become empty.
            if (item.enabled) {
                this.adapter?.notifyItemChanged(position)
                return
            }
            // Enables only the tapped format and refreshes every cell so the previous choice
            // redraws as unselected.
            formats.indices.forEach { index ->
                formats[index].enabled = position == index
                this.adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null) return
        val viewId = view.id
        if (isNotShownWithSuffix(viewId, "vc")) return

        if (viewId == R.id.mBackIv) {
            if (NativeAdManager.canShowNativeAd(8, true, true) && NativeAdManager.isAdReady()) {
                NativeAdManager.setScene(this, "ivconvert")
            }
            finish()
        }

        if (viewId == R.id.mConvertBt) {
            var selectedFormat = ""
            // Takes the last enabled entry; with the single-selection rule that is the chosen one,
            // and it stays empty only if nothing is enabled.
            formats.forEach {
                if (it.enabled) selectedFormat = it.value
            }
            val path = videoPath
            // Finishes after starting the next screen, so Back from there does not return here.
            Intent(this, VideoConvertActivity2::class.java).also { intent ->
                intent.putExtra("extra_path", path)
                intent.putExtra("extra_format", selectedFormat)
                intent.putExtra("extra_type", 10)
                startActivity(intent)
                finish()
            }
            val bundle = Bundle()
            // The event gets the lower-cased format, or an empty scene when no format was chosen.
            bundle.putString("scene", MediaUtils.toLowerCaseSafe(selectedFormat))
            Analytics.logEvent(7102, bundle)
        }
    }

    override fun onPathSelected(path: String) {
        // No-op
    }

    override fun onDestroy() {
        super.onDestroy()
        converter?.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled like the back icon and returns true, so the default handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (NativeAdManager.canShowNativeAd(8, true, true) && NativeAdManager.isAdReady()) {
                NativeAdManager.setScene(this, "ivconvert")
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            // Releases as soon as the screen is finishing instead of waiting for onDestroy.
            converter?.release()
        }
    }

    override fun onLoadError(error: Throwable) {
        showToast(R.string.tips_video_convert_load_failed, true)
        finish()
    }

    override fun onDataError(error: Throwable) {
        // No-op
    }

    override fun initData() {
        // The requester is stored before loading starts, so the pause and destroy handlers can
        // release it even while loading is still running.
        ApiRequester(this, 11).also {
            converter = it
        }.loadFile(videoPath)
    }

    override fun bindVideoInfo(data: VideoInfo) {
        Objects.toString(data)
        Glide.with(this).load(FileModel2(videoPath)).apply(requestOptions).into(binding.listState)
        binding.emptyText.text = data.title
        // Shown as width by height, for example "1920x1080".
        binding.subtitleText.text = "${data.width}x${data.height}"
        binding.footerText.text = data.size
        binding.hintText.text = data.hint
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
