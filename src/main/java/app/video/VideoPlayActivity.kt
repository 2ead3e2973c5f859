/*
 * Plays the video named by the "extra_path" intent extra in the bound content view, under a
 * transparent status bar with the light style turned off.
 */
package app.video

import app.base.BaseActivity
import q.p.x.v.u.w.ng.R
import unnamed.CustomViewBinding
import unnamed.DelayedHideTask
import unnamed.VideoViewDelegate
import unnamed.WindowStyleUtil

class VideoPlayActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: CustomViewBinding

    private var videoPath: String = ""

    override fun getNavigationBarColorRes(): Int {
        return R.color.black
    }

    override fun applyStatusBarStyle() {
        WindowStyleUtil.makeStatusBarTransparent(this)
        WindowStyleUtil.setLightStatusBar(this, false)
    }

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_vxyideo_cxyut) as CustomViewBinding
        // A missing extra becomes an empty path, and that empty path is still passed to
        // setVideoPath.
        videoPath = intent.getStringExtra("extra_path") ?: ""

        binding.content.setOnCompletionListener(VideoViewDelegate(8))

        binding.content.setVideoPath(videoPath, 0f, 1f)

        // DelayedHideTask runs once, 5000 ms after the views are set up, and it is given this
        // activity.
        binding.content.postDelayed(DelayedHideTask(this, 5), 5000)
    }

    override fun initData() {

    }
}
