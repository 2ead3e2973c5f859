/*
 * Lets the user pick an output audio format for a file path received through the intent, shows
 * that file's thumbnail, title, duration and size once they load in the background, and then opens
 * ConvertingActivity with the path and the chosen format. The formats list is the shared state.
 * The adapter draws it, the item click handler keeps at most one entry enabled, and the Convert
 * click reads the enabled entry back out. A native ad is requested when the screen is created and
 * again 200 ms after each resume. The container check in loadNativeAd skips the request when the
 * container already holds a view.
 */
package app.audio.convert

import unnamed.RxObservable
import unnamed.RxSchedulers
import unnamed.MediaUtils
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.lang.ref.SoftReference
import java.util.Objects
import app.base.BaseActivity
import q.p.x.v.u.w.ng.R
import unnamed.ActivityAudioConvertFormatBinding
import unnamed.Analytics
import unnamed.CallbackConsumer2
import unnamed.ConfigValue2
import unnamed.VideoMediaUtils
import unnamed.FormatAdapter
import unnamed.GridSpacingDecoration
import unnamed.BaseListAdapter
import unnamed.MainScheduler
import unnamed.ApiRequester
import unnamed.NativeAdDisplayTask
import unnamed.NativeAdManager
import unnamed.OnDataLoadListener
import unnamed.OnItemChildClickListener
import unnamed.UrlParseTask
import unnamed.VideoInfo4
import unnamed.MultiTypeCallback

class AudioConvertFormatActivity : BaseActivity(),
    OnDataLoadListener,
    OnItemChildClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Grid cells follow the order of the addFormat calls, so wav lands at index 0, which is
     * DEFAULT_INDEX.
     */
    val formats = ArrayList<ConfigValue2>()
    var presenter: ApiRequester? = null
    var formatAdapter: FormatAdapter? = null
    /**
     * Comes from the "extra_path" extra. It feeds UrlParseTask and is forwarded unchanged to
     * ConvertingActivity.
     */
    var path: String = ""
    lateinit var binding: ActivityAudioConvertFormatBinding

    /**
     * The same drawable serves as both placeholder and error image. Loads time out after 15000 ms.
     */
    val glideOptions =
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).timeout(15000)
            .placeholder(R.drawable.xicon_vxvdideo_txvdhumbnail_dxvdefault)
            .error(R.drawable.xicon_vxvdideo_txvdhumbnail_dxvdefault)

    override fun getNavigationBarColorRes(): Int {
        return R.color.bg_gray
    }

    public override fun onPreRegister() {
        loadNativeAd()
    }

    /**
     * Reads the lateinit binding, so if an ad is loaded before initViews has run, this throws
     * UninitializedPropertyAccessException.
     */
    fun loadNativeAd() {
        if (!NativeAdManager.isNativeLoaded()) return

        if (binding.mAdFl.childCount > 0) return

        // SoftReference keeps the task from holding the container and activity strongly reachable.
        val noo = NativeAdDisplayTask(
            SoftReference(binding.mAdFl),
            SoftReference(this),
            7
        )
        NativeAdManager.showNativeAd(binding.mAdFl, 52, "naconvert", null, -1, -1, noo)
    }

    public override fun initViews() {
        binding = bindContentView(R.layout.xactivity_axyudio_cxyonvert_fxyormat) as ActivityAudioConvertFormatBinding

        binding.backIv.setOnClickListener(this)
        binding.convertBt.setOnClickListener(this)

        // A null intent or a missing extra both yield an empty string.
        path = intent?.getStringExtra("extra_path").orEmpty()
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
        // Preselects one entry; otherwise Convert would send an empty format, since onClick copies
        // only from enabled entries.
        formats[DEFAULT_INDEX].enabled = true

        val spaceH =
            VideoMediaUtils.dp2px(this, 16.0f)

        val spaceV = VideoMediaUtils.dp2px(this, 6.0f)
        // The 4-column spacing, matching the grid below (GridSpacingItemDecoration counts 3).
        val decoration =
            GridSpacingDecoration(
                spaceV,
                spaceV,
                spaceH
            )

        formatAdapter =
            FormatAdapter(formats).also { adapter ->
                adapter.loadColors(this)
                adapter.addChildClickListener(R.id.mRootCl, this)
            }

        binding.recyclerView.addItemDecoration(decoration)
        // With 4 columns, the 11 formats fill rows of 4, 4 and 3.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setFadingEdgeLength(0)
        // With no animator, the notifyItemChanged calls redraw selection changes without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.adapter = formatAdapter
        binding.recyclerView.visibility = View.VISIBLE

        registerActionReceiver()
    }

    fun addFormat(format: String) {
        ConfigValue2().apply {
            value = format
        }.also {
            formats.add(it)
        }
    }

    /**
     * The parse runs on the computation scheduler and delivers on the main thread. The disposable
     * is registered with the presenter, which is released in onPause when finishing and again in
     * onDestroy.
     */
    override fun initData() {
        val presenter = ApiRequester(this, 8)
        this.presenter = presenter
        presenter.addDisposable(
            RxObservable.create(
                UrlParseTask(
                    path,
                    21
                )
            )
                .map(
                    MultiTypeCallback.TYPE_25
                )
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(
                    CallbackConsumer2(presenter, 2),
                    CallbackConsumer2(presenter, 3)
                )
        )
    }

    override fun onResumeHook() {
        // Retries the ad after resume. If the container already holds a view, loadNativeAd returns
        // without adding another.
        binding.root.postDelayed(
            { loadNativeAd() },
            200L
        )
    }

    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        val viewId = view?.id ?: return
        // The check key includes the position, for example "au_rv_3" for the fourth cell.
        if (isNotShownWithSuffix(viewId, "au_rv_$position")) return

        // An out-of-range position becomes null here and the method returns instead of throwing.
        val item = kotlin.runCatching { formats[position] }.getOrNull() ?: return
        when (viewId) {
            R.id.mRootCl -> {
                val itemEnabled = item.enabled
                // Tapping the selected cell only rebinds it and never clears it, so a selection is
                // always kept.
                if (itemEnabled) {
                    formatAdapter?.notifyItemChanged(position)
                    return
                }
                // Example: tapping position 2 while 0 is selected enables index 2, disables the
                // other ten, and rebinds all 11 cells.
                formats.forEachIndexed { index, it ->
                    it.enabled = position == index
                    formatAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id ?: return

        if (isNotShownWithSuffix(viewId, "vc")) return

        when (viewId) {
            R.id.mBackIv -> {
                if (NativeAdManager.canShowNativeAd(9, true, true) && NativeAdManager.isNativeReady()) {
                    NativeAdManager.setScene(this, "iaconvert")
                }
                finish()
            }
            R.id.mConvertBt -> {
                var format = ""
                // Keeps the last enabled entry. Under the single-selection rule that is the chosen
                // one, and if none is enabled it stays "".
                formats.forEach { formatValue ->
                    if (formatValue.enabled) {
                        format = formatValue.value
                    }
                }

                val path = path
                val intent = Intent(this, ConvertingActivity::class.java).apply {
                    putExtra("extra_path", path)
                    putExtra("extra_format", format)
                }
                startActivity(intent)
                // The screen closes right after launching the next one. The analytics event is
                // sent afterwards with the lowercased format as "scene".
                finish()

                val po = Bundle().apply {
                    putString("scene", MediaUtils.toLowerCaseSafe(format))
                }
                Analytics.logEvent(7202, po)
            }
        }
    }

    override fun onInfoLoaded(data: VideoInfo4) {
        Objects.toString(data)
        // The thumbnail is loaded only when non-empty, while the three text fields are always
        // overwritten.
        if (!MediaUtils.isEmpty(data.thumbnail)) {
            Glide.with(this).load(data.thumbnail).apply(glideOptions).into(binding.thumbnail)
        }
        binding.infoText.text = data.uiDesDuration
        binding.sizeText.text = data.uiDesLength
        binding.titleText.text = data.title
    }

    override fun onLoadError(e: Throwable) {
    }

    override fun onLoadFailed(e: Throwable) {
        // A failed load shows a toast and closes the screen with no retry, unlike onLoadError,
        // which does nothing.
        showToast(R.string.tips_audio_convert_load_failed, true)
        finish()
    }

    override fun onUrlLoaded(path: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors the back button handling. Returning true keeps super from processing the
            // back key.
            if (NativeAdManager.canShowNativeAd(9, true, true) && NativeAdManager.isNativeReady()) {
                NativeAdManager.setScene(this, "iaconvert")
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Releases the presenter as soon as a finishing screen pauses, ahead of the second call in
        // onDestroy.
        if (isFinishing) {
            presenter?.release()
        }
    }
}
