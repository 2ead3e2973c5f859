/*
 * Hosts a four-page tabbed pager of media lists and a floating playback view whose thumbnail shows
 * the current track and spins during playback. binding is lateinit, so every method that touches
 * it throws if createView has not assigned it yet. registerActions builds the pages, wires the
 * tabs and registers with PlaybackManager; onDestroyView unregisters. PlaybackManager callbacks
 * then drive the view: showSongInfo loads the thumbnail, and onPlaybackStateChanged starts, pauses
 * or ends the rotation animator kept in rotationAnimator.
 */
package media.tabs

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.dialog3.BaseProgressFragment
import app.download.DownloadListFragment
import app.download.PrimaryViewType
import app.download.RecordListFragment
import app.download.SecondaryViewType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayoutMediator
import q.p.x.v.u.w.ng.R
import unnamed.AnimatorUtils
import unnamed.AppUtils
import unnamed.ClickThrottle
import unnamed.FileModel
import unnamed.DispatchKind
import unnamed.MediaPagerAdapter
import unnamed.MediaTabsBinding
import unnamed.PlaybackListener
import unnamed.PlaybackManager

class MediaTabsFragment : BaseProgressFragment(), PlaybackListener {

    val fragments = ArrayList<Fragment>()
    var pagerAdapter: MediaPagerAdapter? = null
    var rotationAnimator: ObjectAnimator? = null
    var requestOptions: RequestOptions? = null

    lateinit var binding: MediaTabsBinding

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = inflateBinding(group, inflater, R.layout.xfragment_txyab_rxyecord) as MediaTabsBinding
        return binding.root
    }

    override fun registerActions() {
        fragments.apply {
            // Clearing first keeps a repeated call from adding a second set of four pages.
            clear()
            add(DownloadListFragment())
            add(RecordListFragment())
            add(PrimaryViewType())
            add(SecondaryViewType())
        }

        pagerAdapter = MediaPagerAdapter(this, fragments).also { adapter ->
            val ids = adapter.itemIds
            ids.clear()
            val epoch = System.currentTimeMillis() / 1000
            val count = adapter.fragmentList.size

            for (index in 0 until count) {
                ids.add(epoch + index)
            }
        }

        binding.viewPager.adapter = pagerAdapter
        // With a limit equal to the page count (4), every page stays created whichever tab is
        // selected.
        binding.viewPager.offscreenPageLimit = fragments.size
        // Titles pair with pages by index: Task is the download list, Video the record list, and
        // Audio and Image the two view types.
        val tabTitles = arrayListOf(
            "Task",
            "Video",
            "Audio",
            "Image"
        )
        binding.tabLayout.setTitles(tabTitles)
        binding.tabLayout.tabMode = 1
        // binding.tabLayout also acts as the configuration strategy that names each tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, binding.tabLayout).attach()
        AppUtils.scaleTouchSlop(binding.viewPager,1.2f)
        AppUtils.disableOverScroll(binding.viewPager)

        // Paired with removeListener in onDestroyView, so callbacks stop once the view is gone.
        PlaybackManager.addListener(this)
        binding.floatView.setOnClickListener(this)
        // The view stays hidden until onResume finds the playback service connected.
        binding.floatView.isVisible = false

        activity?.let {
            if (PlaybackManager.isServiceConnected()) {
                PlaybackManager.playPlaylist(it)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val host = activity ?: return
        val view = v ?: return
        // The throttle key includes the view id, so each view is throttled separately.
        if (!ClickThrottle.isAllowed("tt_at${view.id}")) return

        when (view.id) {
            R.id.mFloatFv -> {
                val equalizerType = ArrayList<String?>()
                DispatchKind.launchWithList(host,equalizerType,0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopRotation()
        PlaybackManager.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Visibility follows the service connection, not whether audio is actually playing.
        val isPlaying = PlaybackManager.isServiceConnected()

        if (isPlaying) {
            binding.floatView.isVisible  = true
        } else {
            binding.floatView.isVisible = false
            // On disconnect, the thumbnail resets and the spin stops. Dropping requestOptions
            // makes the next showSongInfo rebuild them.
            binding.thumbnail.setImageResource(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault)
            stopRotation()
            requestOptions = null
        }
    }

    override fun updatePlayModeIcon(mode: Int) {}
    override fun updateProgress(currentMs: Long, totalMs: Long, position: Long) {}

    override fun showSongInfo(id: Long, title: String, artist: String, path: String) {
        // The options are built lazily once and reused until onResume clears them; each load waits
        // at most 15000 ms.
        if (requestOptions == null) {
            requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .timeout(15000)
                .placeholder(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault)
                .error(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault)
                .centerCrop()
        }

        Glide.with(binding.thumbnail)
            .load(FileModel(path))
            .apply(requestOptions!!)
            .into(binding.thumbnail)
    }

    override fun updatePlayControls() {}
    override fun setViewsVisibility(visible: Boolean, animate: Boolean) {}

    /**
     * State 1 creates the spin or resumes it from the paused angle, 2 pauses it, and 3 to 5 end
     * and discard it.
     */
    override fun onPlaybackStateChanged(action: Int) {
        when (action) {
            1 -> {
                if (rotationAnimator == null) {
                    rotationAnimator = ObjectAnimator.ofFloat(binding.rotatingView, "rotation", 0f, 359f)
                    rotationAnimator!!.apply {
                        repeatCount = ObjectAnimator.INFINITE
                        // The linear interpolator gives one constant-speed turn every 15 seconds,
                        // repeated without end.
                        duration = 15000L
                        AnimatorUtils.setLinearInterpolator(this)
                        start()
                    }
                } else {
                    rotationAnimator!!.resume()
                }
            }
            2 -> rotationAnimator?.pause()
            3, 4, 5 -> stopRotation()
        }
    }

    /**
     * Nulling the field makes the next state 1 build a fresh animator starting at 0 degrees.
     * onDestroyView calls this because the animator targets a view of the destroyed layout.
     */
    fun stopRotation() {
        rotationAnimator ?: return
        rotationAnimator!!.pause()
        rotationAnimator!!.end()
        rotationAnimator = null
    }
}
