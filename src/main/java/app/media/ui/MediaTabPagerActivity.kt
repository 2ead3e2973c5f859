package app.media.ui

import android.animation.ObjectAnimator
import android.view.View
import app.base.MediaPermissionActivity
import unnamed.ActivityBinding
import app.media.VideoSelectFragment
import unnamed.AppUtils
import unnamed.MediaPagerAdapter
import unnamed.PageChangeListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R

/**
 * 媒体选择器
 * */
class MediaTabPagerActivity() : MediaPermissionActivity() {

    private lateinit var binding: ActivityBinding
    private lateinit var pagerAdapter: MediaPagerAdapter
    private lateinit var pageListener: PageChangeListener

    private var animator: ObjectAnimator? = null

    val pages: ArrayList<VideoSelectFragment> = arrayListOf()

    override fun getNavigationBarColorRes(): Int =
        R.color.bg_base

    override fun onPreDestroy() {
        finish()
    }

    /**
     * Hides the loading view and drops the animator, so a second call only re-hides the view.
     */
    fun stopAnimation() {
        binding.loadingView.visibility = View.GONE
        animator?.pause()
        animator = null
    }

    override fun initData() {
    }

    override fun initViews() {
        binding =
            bindContentView(R.layout.xactivity_mxyedia_sxyelect) as ActivityBinding
        // 媒体文件权限
        if (!hasPermissions(permissionType)) {
            finish()
            return
        }

        binding.loadingView.visibility = View.GONE
        binding.backButton.setOnClickListener(this)

        // 页面结构
        pages.clear()
        // Only one page is added, matching the single "Media" tab title set below.
        pages.add(VideoSelectFragment())

        // 页面适配器
        pagerAdapter = MediaPagerAdapter(this, pages).apply {
            prepare()
        }
        // 创建软引用（未保存）
        SoftReference(this)
        pageListener = PageChangeListener()

        // 切换页面
        binding.viewPager.registerOnPageChangeCallback(pageListener)
        binding.viewPager.adapter = pagerAdapter
        // The limit equals the page count, so every page stays created instead of being rebuilt
        // when swiped back to.
        binding.viewPager.offscreenPageLimit = pages.size

        // 切换栏目
        binding.tabLayout.setTitles(arrayListOf("Media"))
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            binding.tabLayout
        )
            .attach()

        // 调整页面触摸灵敏度
        AppUtils.scaleTouchSlop(binding.viewPager, 1.2f)
        // 关闭 ViewPager2 的过度滚动
        AppUtils.disableOverScroll(binding.viewPager)

        // 注册接收广播
        registerBroadcastActions()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (isNotShownWithSuffix(id, "vc")) return

        if (id == R.id.mBackIv) finish()
    }

    // 释放动画资源
    override fun onDestroy() {
        super.onDestroy()
        stopAnimation()
    }

    override fun onPause() {
        super.onPause()
        // When finishing, the animation is released here rather than waiting for onDestroy, which
        // may run later.
        if (isFinishing) stopAnimation()
    }
}
