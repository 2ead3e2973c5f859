package app.video

import unnamed.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.base.BaseActivity
import q.p.x.v.u.w.ng.R
import java.lang.ref.SoftReference

class AudioConvertActivity : BaseActivity(), VideoInfoListener, ItemChildClickListener {

    private lateinit var binding: ListContentBinding
    private var presenter: ApiRequester? = null
    private val formats = ArrayList<ConfigValue2>()
    private var adapter: ColorListAdapter? = null
    private var filePath = ""

    override fun getNavigationBarColorRes() = R.color.bg_gray

    override fun onFilePicked(path: String) {}

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_vxyideo_cxyonverter)
        binding.countText.setText(R.string.title_video_to_audio)
        binding.coverImage.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        filePath = intent?.getStringExtra("extra_path") ?: ""
        addFormat("wav")
        addFormat("mp3")
        addFormat("aac")
        addFormat("flac")
        addFormat("wma")
        addFormat("ogg")
        addFormat("ac3")
        addFormat("opus")
        addFormat("mp4")
        addFormat("m4b")
        addFormat("pcm")
        // Index 1 is "mp3" only because of the addFormat order above, so reordering those calls
        // changes the default format. This is the one item enabled at start.
        formats[1].enabled = true
        val screenPadding = dpToPx(16f)
        val itemSpace = dpToPx(6f)
        val itemDecoration = GridSpacingDecoration2(itemSpace, itemSpace, screenPadding)
        adapter = ColorListAdapter(formats).apply {
            loadColors(this@AudioConvertActivity)
            setChildClickListener(R.id.mRootCl, this@AudioConvertActivity)
        }
        // Four columns, so the 11 formats fill rows of 4, 4 and 3.
        val layoutManager = GridLayoutManager(this, 4)
        binding.listView.addItemDecoration(itemDecoration)
        binding.listView.layoutManager = layoutManager
        binding.listView.isNestedScrollingEnabled = false
        binding.listView.setFadingEdgeLength(0)
        binding.listView.itemAnimator = null
        binding.listView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.listView.adapter = adapter
        binding.listView.visibility = View.VISIBLE
        registerActionReceiver()
    }

    override fun initData() {
        presenter = ApiRequester(this, 11)
        presenter?.loadFile(filePath)
    }

    override fun onItemClick(adapter: ItemAdapter, view: View?, position: Int) {
        if (view == null) return
        val id = view.id
        if (isNotShownWithSuffix(id, "vc_rv_$position")) return
        val item = formats.getOrNull(position) ?: return
        when (id) {
            R.id.mRootCl -> {
                // Tapping an unselected item makes it the only enabled one. Because one item
                // starts enabled and a tap never clears the selection, exactly one format stays
                // selected.
                if (!item.enabled) {
                    formats.forEachIndexed { index, format ->
                        format.enabled = position == index
                        this.adapter?.notifyItemChanged(index)
                    }
                } else {
                    // Tapping the already selected item only redraws it; the selection does not
                    // change.
                    this.adapter?.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (isNotShownWithSuffix(id, "vc")) return
        if (id == R.id.mBackIv) {
            if (NativeAdManager.canShowNativeAd(15, isBack = true, isFinal = true) && NativeAdManager.isAdReady()) {
                NativeAdManager.setScene(this, "ivtoa")
            }
            finish()
        }
        if (id == R.id.mConvertBt) {
            // With the single-selection rule above, this finds the one enabled format.
            val selectedFormat = formats.firstOrNull { it.enabled }?.value.orEmpty()
            val intent = Intent(this, VideoConvertActivity2::class.java)
            intent.putExtra("extra_path", filePath)
            intent.putExtra("extra_format", selectedFormat)
            intent.putExtra("extra_type", 11)
            startActivity(intent)
            // Finishing here drops this screen from the back stack, so leaving the converter does
            // not return to it.
            finish()
            val bundle = Bundle()
            bundle.putString("scene", EventHelper.sceneOf(selectedFormat))
            Analytics.logEvent(7107, bundle)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key does the same as the back icon and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (NativeAdManager.canShowNativeAd(15, isBack = true, isFinal = true) && NativeAdManager.isAdReady()) {
                NativeAdManager.setScene(this, "ivtoa")
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // When finishing, release runs here and again in onDestroy, so it is called twice.
        if (isFinishing) presenter?.release()
    }

    override fun onLoadError(e: Throwable) {
        showToast(R.string.tips_video_convert_load_failed, true)
        finish()
    }

    override fun onSilentError(e: Throwable) {}

    override fun showInfo(data: VideoInfo) {
        data.toString()
        Glide.with(this).load(FileModel2(filePath)).apply(requestOptions).into(binding.listState)
        binding.emptyText.text = data.title
        binding.subtitleText.text = "${data.width}x${data.height}"
        binding.footerText.text = data.footer
        binding.hintText.text = data.hint
    }

    override fun onPreRegister() {
        loadAd()
    }

    override fun onResumeHook() {
        // The 200 ms delay runs after resume. The child-count check in loadAd stops repeated
        // resumes from adding a second ad.
        binding.root.postDelayed({
            loadAd()
        }, 200)
    }

    fun loadAd() {
        if (!NativeAdManager.isNativeLoaded()) return
        if (binding.mAdFl.childCount > 0) return
        val container = binding.mAdFl
        // Soft references keep the task from strongly holding the container or this activity.
        val listener = NativeAdDisplayTask(SoftReference(container), SoftReference(this), 9)
        NativeAdManager.showNativeAd(container, 52, "nvtoa", callback = listener)
    }

    fun addFormat(value: String) {
        formats.add(ConfigValue2().apply { this.value = value })
    }

    private val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(15000)
        .placeholder(R.drawable.xicon_vxvdideo_txvdhumbnail_dxvdefault)
        .error(R.drawable.xicon_vxvdideo_txvdhumbnail_dxvdefault)

    companion object {
        const val ZERO_FLAG = 0
    }

}
