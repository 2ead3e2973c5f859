package app.audioplayer

import unnamed.DisplayUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.MediaItem3
import unnamed.PhotoControllerListener
import unnamed.PhotoPagerAdapter
import unnamed.PhotoReviewBinding
import unnamed.SoftRefRunnable
import unnamed.VideoLayoutHelper
import unnamed.WeakPageChangeListener
import unnamed.WindowStyleUtil

class PhotoReviewActivity : BaseActivity(), PhotoControllerListener {

    private var lockState = 0

    private lateinit var binding: PhotoReviewBinding

    private var gestureHelper: VideoLayoutHelper? = null
    private lateinit var pagerAdapter: PhotoPagerAdapter

    /**
     * Shared across instances: callers fill photoList and set currentPosition before launch, and
     * onDestroy clears the list.
     */
    companion object {
        var currentPosition = 0
        val photoList = ArrayList<MediaItem3>()
    }

    override fun getNavigationBarColorRes(): Int {
        return R.color.black_01
    }

    override fun applyStatusBarStyle() {
        WindowStyleUtil.makeStatusBarTransparent(this)
        WindowStyleUtil.setLightStatusBar(this, false)
        gestureHelper = VideoLayoutHelper()
        VideoLayoutHelper.forceSwitchDisplay(this, true)// force true
    }

    override fun initData() {
    }

    override fun initViews() {
        // Assigned before the empty check, so onPause and onDestroy can use binding even after an
        // early finish.
        binding = bindContentView(R.layout.xactivity_pxyhoto_pxyreview) as PhotoReviewBinding
        if (photoList.isEmpty()) {
            finish()
            return
        }
        // The status bar is made transparent, so the top bar is pushed down by its height; other
        // paddings stay, and failures are ignored.
        binding.mTopLl?.let {
            try {
                val paddingLeft = it.paddingLeft
                val paddingRight = it.paddingRight
                val paddingBottom = it.paddingBottom
                it.setPadding(
                    paddingLeft,
                    DisplayUtils.getStatusBarHeight(),
                    paddingRight,
                    paddingBottom
                )
            } catch (e: Throwable) {
            }
        }
        binding.backButton.setOnClickListener(this)
        binding.photoControl.setOnPhotoControllerVisibilityListener(this)
        binding.photoControl.run {
            this.postDelayed(SoftRefRunnable(SoftReference(binding.photoControl)), 500)
            findViews()// 重新查找视图
            topLayout?.visibility = View.GONE
            pageDescLayout?.visibility = View.GONE
            bgTopImage?.visibility = View.GONE
            hideTask?.let {
                this.removeCallbacks(it)
            }
        }

        pagerAdapter = PhotoPagerAdapter(this, photoList)
        binding.viewPager.registerOnPageChangeCallback(
            object : WeakPageChangeListener(SoftReference(this)) {
                override fun onPageSelected(position: Int) {
                    runCatching {
                        mTarget?.get()?.apply {
                            //更新页码显示
                            updatePageLabels(position)
                        }
                    }
                }
            }
        )
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setOffscreenPageLimit(2)
        runCatching {
            binding.viewPager?.let {
                // The pager's first child is taken as its RecyclerView to turn off the overscroll
                // effect; any other layout is left alone.
                val view = it.getChildAt(0)
                if (view is RecyclerView) {
                    view.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
        }

        binding.viewPager.setCurrentItem(currentPosition, false)
        // Set directly so the labels are correct even if no page-selected callback fires for the
        // initial item.
        updatePageLabels(currentPosition)
    }

    /**
     * 更新页码显示
     *
     */
    fun updatePageLabels(position: Int) {
        var item: MediaItem3? = null
        runCatching {
            // An out-of-range position leaves item null, giving an empty title instead of a crash.
            item = photoList[position]
        }
        item?.let {
            binding.titleText.text = it.title
        } ?: kotlin.run {
            binding.titleText.text = ""
        }
        // Shown 1-based: position 0 of 5 items reads "1" and "5".
        binding.pageNumberText.text = (position + 1).toString()
        binding.totalText.text = photoList.size.toString()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v ?: return
        // The click is dropped when canShowTagged returns true.
        if (canShowTagged(v.id, 1000L, "pp_va")) return
        when (v.id) {
            R.id.mBackIv -> {
                if (lockState == 0) {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.photoControl.run {
            hideTask?.let {
                this.removeCallbacks(it)
                hideTask = null
            }
        }
        // The adapter is detached before photoList is cleared, so the pager never binds from the
        // emptied list.
        binding.viewPager.adapter = null
        photoList.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lockState == 0) {
                finish()
            }
            // Back is consumed even while locked, so a nonzero lockState blocks leaving.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Cleanup runs early only when finishing; onDestroy repeats it.
        if (isFinishing) {
            binding.photoControl.run {
                hideTask?.let {
                    this.removeCallbacks(it)
                    hideTask = null
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        gestureHelper?.let {
            VideoLayoutHelper.forceSwitchDisplay(this, true)// force true
        }
    }

}
