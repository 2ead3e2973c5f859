/*
 * Routes each incoming broadcast to one of several handlers, chosen by the integer kind fixed at
 * construction, and forwards the intent's action and extras to the object held in target. Kinds 0
 * through 10 expect target to be a SoftReference to a matching screen, dialog, fragment or
 * MediaLibrary, so a cleared reference makes the handler do nothing. Kind 11, and any kind that no
 * branch matches, goes to the browser handler, which expects target to be a BrowserTabController
 * held directly. Handlers compare the action against fixed strings and read extras with defaults
 * of -1 or an empty string, so missing extras reach callbacks as those defaults. The library
 * handler edits MediaLibrary's shared video and audio lists in place.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import app.audioplayer.MainActivity
import app.base.BaseActivity
import app.base.BaseFragment
import app.dialog3.PlayerBarFragment
import app.dialog3.VideoListFragment
import app.download.DownloadListFragment
import java.lang.ref.SoftReference

class BroadcastActionReceiver : BroadcastReceiver {
    /**
     * Holds a SoftReference for kinds 0–10 or a BrowserTabController for kind 11. Each handler
     * casts it to the type it expects, so the value must match the kind or onReceive throws
     * ClassCastException.
     */
    var target: Any? = null
    val kind: Int

    /**
     * Leaves target null, so the SoftReference-based handlers see a null reference and return
     * without acting until target is assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The referent must fit the kind: for example, kind 7 needs a PlayerBarFragment, kind 9 a
     * DownloadListFragment and kind 10 a MediaLibrary.
     */
    constructor(reference: SoftReference<*>, kind: Int) {
        this.kind = kind
        this.target = reference
    }

    /**
     * Sets kind to 11, which onReceive sends through its else branch to handleBrowserEvents.
     */
    constructor(tabController: BrowserTabController) {
        this.kind = 11
        this.target = tabController
    }

    /**
     * Dispatch depends only on kind, and each handler checks the action itself. One receiver
     * therefore serves a single target type, and the same action string can mean different things
     * for different kinds.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> handleMainActivityEvents(intent)

            1 -> handleBottomSheetEvents(intent)

            2 -> handleResultSheetEvents(intent)

            3 -> handleActivityContentReady(intent)

            4 -> handleActivityMediaEvents(intent)

            5 -> handleFragmentContentReady(intent)

            6 -> handleFragmentMediaEvents(intent)

            7 -> handleAudioViewEvents(intent)

            8 -> handleVideoListEvent(intent)

            9 -> handleDownloadTabsEvent(intent)

            10 -> handleLibraryEvents(intent)

            else -> handleBrowserEvents(intent)
        }
    }

    /**
     * The action checks are separate ifs, but an action equals at most one string, so at most one
     * branch runs for each broadcast.
     */
    private fun handleMainActivityEvents(intent: Intent?) {
        val reference = target as SoftReference<*>?
        val activity = reference?.get() as MainActivity?
        if (activity != null) {
            val action = intent?.action ?: ""
            if (action == "mc08xnvjafkdhuiqerhf") {
                activity.showFirstDialog()
            }
            if (action == "nd09jsafheuwhraesfsad") {
                activity.showPromoDialog()
            }
            if (action == "tr10bstdbrtbrvassdf") {
                for (fragment in activity.fragments) {
                }
            }
            if (action == "eq26rerfgtasdfkljeqfefrqeqfeff") {
                // Passes the activity's own current intent, not the received broadcast, to
                // handleShareIntent.
                activity.handleShareIntent(activity.intent)
            }
        }
    }

    /**
     * Kinds 1, 2, 3 and 5 react to the same action string but call different methods on different
     * target types.
     */
    private fun handleBottomSheetEvents(intent: Intent?) {
        val action = intent?.action ?: ""
        if (!MediaUtils.isEmpty(action) && action == "cx11vfgbstbtrbtr") {
            val reference = target as SoftReference<*>?
            if (reference != null) {
                val dialog = reference.get() as BaseBottomSheetDialog?
                dialog?.onContentReady()
            }
        }
    }

    /**
     * Same as the bottom-sheet handler, except that the referent is cast to
     * BaseBottomSheetDialog2.
     */
    private fun handleResultSheetEvents(intent: Intent?) {
        val action = intent?.action ?: ""
        if (!MediaUtils.isEmpty(action) && action == "cx11vfgbstbtrbtr") {
            val reference = target as SoftReference<*>?
            if (reference != null) {
                val dialog = reference.get() as BaseBottomSheetDialog2?
                dialog?.onContentReady()
            }
        }
    }

    /**
     * On the shared content-ready action, this calls onPreRegister on a BaseActivity.
     */
    private fun handleActivityContentReady(intent: Intent?) {
        val action = intent?.action ?: ""
        if (!MediaUtils.isEmpty(action) && action == "cx11vfgbstbtrbtr") {
            val reference = target as SoftReference<*>?
            if (reference != null) {
                val activity = reference.get() as BaseActivity?
                activity?.onPreRegister()
            }
        }
    }

    /**
     * Maps five action strings one-to-one onto BaseActivity callbacks. Each branch reads the
     * referent again and skips silently if it has been collected.
     */
    private fun handleActivityMediaEvents(intent: Intent?) {
        val action = intent?.action ?: ""
        if (!MediaUtils.isEmpty(action)) {
            val isVideoStateEvent = action == "xf19vbsfbtrneytyne"
            val reference = target as SoftReference<*>?
            if (isVideoStateEvent && reference != null) {
                val activity = reference.get() as BaseActivity?
                activity?.onCloseRequested()
            }
            if (action == "zx20cvasfwergtrby" && reference != null) {
                val activity = reference.get() as BaseActivity?
                activity?.onPreDestroy()
            }
            if (action == "ar16ffxvgbtbstsdvfsdf" && reference != null) {
                val activity = reference.get() as BaseActivity?
                activity?.onPostLoad()
            }
            if (action == "xc17vsgrtebgfbsdfvsht" && reference != null) {
                val activity = reference.get() as BaseActivity?
                activity?.onLateResume()
            }
            if (action == "we25roigjrqferqlwfjfrfrq" && reference != null) {
                val activity = reference.get() as BaseActivity?
                activity?.onPreLoad()
            }
        }
    }

    /**
     * For fragments, the shared content-ready action triggers onPreDestroy rather than a content
     * callback.
     */
    private fun handleFragmentContentReady(intent: Intent?) {
        val action = intent?.action ?: ""
        if (!MediaUtils.isEmpty(action) && action == "cx11vfgbstbtrbtr") {
            val reference = target as SoftReference<*>?
            if (reference != null) {
                val fragment = reference.get() as BaseFragment?
                fragment?.onPreDestroy()
            }
        }
    }

    /**
     * The fragment is resolved before the action is read, so nothing is parsed once the referent
     * is gone.
     */
    private fun handleFragmentMediaEvents(intent: Intent?) {
        val reference = target as SoftReference<*>?
        val fragment = reference?.get() as BaseFragment? ?: return

        val action = intent?.action ?: ""
        if (MediaUtils.isEmpty(action)) return

        if (action == "bg12dynytnteynsbsdfv") {
            // A missing id arrives as -1 and a missing path as an empty string; neither is
            // rejected before the callback.
            val id = intent?.getLongExtra("ergt03sdf", -1L) ?: -1L
            val path = intent?.getStringExtra("vfwr01we") ?: ""
            fragment.onFileAdded(id, path)
        }
        if (action == "xv13gfbytenytnsdfvf") {
            val id = intent?.getLongExtra("ergt03sdf", -1L) ?: -1L
            val newPath = intent?.getStringExtra("vfwr01we") ?: ""
            val oldPath = intent?.getStringExtra("cvre02wbt") ?: ""
            val newName = intent?.getStringExtra("btbw04rtbt") ?: ""
            // Extras are read new-path first, but the callback takes the old path before the new
            // one.
            fragment.onFileRenamed(id, oldPath, newPath, newName)
        }
        if (action == "ar16ffxvgbtbstsdvfsdf") {
            fragment.onPostResume()
        }
        if (action == "xc17vsgrtebgfbsdfvsht") {
            fragment.onPreShow()
        }
        if (action == "fs14fdtbtbnyrnyevsdfv") {
            val id = intent?.getLongExtra("ergt03sdf", -1L) ?: -1L
            val path = intent?.getStringExtra("vfwr01we") ?: ""
            fragment.onPathChanged(id, path)
        }
        if (action == "xv15sfdgergtwhyrbyn") {
            val id = intent?.getLongExtra("ergt03sdf", -1L) ?: -1L
            val newPath = intent?.getStringExtra("vfwr01we") ?: ""
            val oldPath = intent?.getStringExtra("cvre02wbt") ?: ""
            val newName = intent?.getStringExtra("btbw04rtbt") ?: ""
            fragment.onFileMoved(id, oldPath, newPath, newName)
        }
        if (action == "ds18ferwgxczvaqsdfxv") {
            val id = intent?.getLongExtra("ergt03sdf", -1L) ?: -1L
            val path = intent?.getStringExtra("vfwr01we") ?: ""
            fragment.onFileChanged(id, path)
        }
        if (action == "xf19vbsfbtrneytyne") {
            fragment.onPostLoad()
        }
        if (action == "zx20cvasfwergtrby") {
            fragment.onPreDestroyView()
        }
        if (action == "sa21dkfljeqrogihtgletqrgqe") {
            // A missing count defaults to -1, so it is dropped like 0 or any other negative value
            // except -888. The return leaves the whole handler, which is harmless because no later
            // branch can match this action.
            val count = intent?.getIntExtra("qrre11gdasv", -1) ?: -1
            // Only positive values and the special value -888 are passed on
            if (count != -888 && count <= 0) return
            fragment.onSelectionChanged(count)
        }
        // The final clause requires the action to equal the last string, and then the first clause
        // is true as well. onPostDestroyView therefore runs exactly when the action matches that
        // string, whatever the extras hold.
        if ((action != "lk22sjfreqgfreqgvjtgetfrfq" ||
                (intent?.getIntExtra("qrre11gdasv", -1) ?: -1) > 0 &&
                (intent?.getLongExtra("ergt03sdf", -1L) ?: -1L) > 0L) &&
            action == "we25roigjrqferqlwfjfrfrq"
        ) {
            fragment.onPostDestroyView()
        }
    }

    /**
     * Kind 7 reacts to one action: it swaps the image for the spinner, then either schedules a
     * DelayedHideTask or asks the presenter to load, depending on whether MediaLibrary already
     * holds audio data.
     */
    private fun handleAudioViewEvents(intent: Intent?) {
        val action = intent?.action ?: ""
        if (action == "tg24ewtiugdsjfkhfvfdjshkvfas") {
            val reference = target as SoftReference<*>?
            val fragment = reference?.get() as PlayerBarFragment?
            if (fragment != null) {
                val ui = fragment.binding
                ui.spinnerImage.visibility = View.GONE
                fragment.showSpinner()

                // Only the null check runs under MediaLibrary.lock. The lock is released before
                // the post or load, so the cache can change in between.
                val hasData = synchronized(MediaLibrary.lock) {
                    MediaLibrary.audioLibrary != null
                }
                if (hasData) {
                    // View.postDelayed runs the task on the UI thread after 500 ms, giving the
                    // spinner a short visible interval even when data is already cached.
                    ui.root.postDelayed(
                        DelayedHideTask(fragment, 21),
                        500L
                    )
                } else {
                    // If the presenter is null, no load starts and nothing here hides the spinner.
                    val presenter = fragment.presenter
                    // The sort settings come from PlayerBarFragment's static fields, so the load
                    // uses whatever order was last stored there.
                    presenter?.loadPage(
                        PlayerBarFragment.sortType,
                        PlayerBarFragment.sortAscending
                    )
                }
            }
        }
    }

    /**
     * This mirrors the audio handler for the video list: it checks videoFolderData under the same
     * lock and passes 22 instead of 21 to DelayedHideTask.
     */
    private fun handleVideoListEvent(intent: Intent?) {
        val action = intent?.action ?: ""
        if (action == "cv23ergteglkjsdfoiregrbfdvfa") {
            val reference = target as SoftReference<*>?
            val fragment = reference?.get() as VideoListFragment?
            if (fragment != null) {
                val ui = fragment.binding
                ui.mLoadingIv.visibility = View.GONE
                fragment.startLoadingSpinner()

                val hasData = synchronized(MediaLibrary.lock) {
                    MediaLibrary.videoFolderData != null
                }
                if (hasData) {
                    ui.root.postDelayed(
                        DelayedHideTask(fragment, 22),
                        500L
                    )
                } else {
                    val presenter = fragment.presenter
                    presenter?.loadVideos(
                        VideoListFragment.sortType,
                        VideoListFragment.sortAscending
                    )
                }
            }
        }
    }

    /**
     * Only one action string has an effect. fragment.activity is the host activity at delivery
     * time and can be null if the fragment is detached.
     */
    private fun handleDownloadTabsEvent(intent: Intent?) {
        val action = intent?.action ?: ""
        if (!MediaUtils.isEmpty(action)) {
            val reference = target as SoftReference<*>?
            if (reference != null) {
                val fragment = reference.get() as DownloadListFragment?
                if (fragment != null && action == "fv01ieorngqerinfverq") {
                    fragment.presenter?.loadTabs(fragment.activity)
                }
            }
        }
    }

    /**
     * Kind 10 only checks that the referenced MediaLibrary still exists. Every edit goes through
     * MediaLibrary's static lists, which other handlers read under MediaLibrary.lock, while these
     * edits are not made under that lock.
     */
    private fun handleLibraryEvents(intent: Intent?) {
        val action = intent?.action ?: ""
        if (MediaUtils.isEmpty(action)) return

        val isVideoDeleted = action == "bg12dynytnteynsbsdfv"
        val reference = target as SoftReference<*>?
        if (isVideoDeleted) {
            val id = intent?.getLongExtra("ergt03sdf", -1L) ?: -1L
            intent?.getStringExtra("vfwr01we")
            if (reference != null && (reference.get() as MediaLibrary?) != null) {
                val videos = MediaLibrary.videoFolderData?.videos
                if (videos != null) {
                    val size = videos.size
                    var index = -1
                    // A linear scan finds the first video whose mediaId equals the id extra, and
                    // only that one is removed.
                    for (i in 0 until size) {
                        if ((videos[i] as MediaItem5).mediaId == id) {
                            index = i
                            break
                        }
                    }
                    if (index >= 0) {
                        // removeAt returns the removed item, and the parent directory of its data
                        // path is the folder key used in the header cleanup below.
                        val folderPath = java.io.File((videos.removeAt(index) as MediaItem5).data).parent!!
                        if (!MediaUtils.isEmpty(folderPath)) {
                            val remaining = MediaLibrary.videoFolderData?.videos
                            if (remaining != null) {
                                // Drops the folder header (view type 80) once no other entry of that folder remains
                                val remainingSize = remaining.size
                                var headerIndex = -1
                                var onlyHeaders = true
                                // Headers are matched by view type 80 in rotation. With [header
                                // /a, /a/y.mp4] left, y sets onlyHeaders false and the header
                                // stays. With only [header /a] left, headerIndex becomes 0 and the
                                // header is removed. When several headers match, the last one is
                                // removed.
                                for (i in 0 until remainingSize) {
                                    val item = remaining[i] as MediaItem5
                                    if (folderPath == java.io.File(item.data).parent) {
                                        if (item.rotation != 80) {
                                            onlyHeaders = false
                                            break
                                        }
                                        headerIndex = i
                                    }
                                }
                                if (onlyHeaders && headerIndex >= 0) {
                                    remaining.removeAt(headerIndex)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Updates the first video whose data equals either the old or the new path; an empty
        // string never matches.
        if (action == "xv13gfbytenytnsdfvf") {
            intent?.getLongExtra("ergt03sdf", -1L)
            val newPath = intent?.getStringExtra("vfwr01we") ?: ""
            val oldPath = intent?.getStringExtra("cvre02wbt") ?: ""
            val newName = intent?.getStringExtra("btbw04rtbt") ?: ""
            if (reference != null && (reference.get() as MediaLibrary?) != null) {
                val videos = MediaLibrary.videoFolderData?.videos
                if (videos != null) {
                    val size = videos.size
                    for (i in 0 until size) {
                        val item = videos[i] as MediaItem5
                        // The path is compared and rewritten, and the name replaced.
                        val matchesOld =
                            !MediaUtils.isEmpty(oldPath) && item.data == oldPath
                        val matchesNew =
                            !MediaUtils.isEmpty(newPath) && item.data == newPath
                        // Matching on newPath as well means a repeated broadcast, arriving after
                        // the rename is already applied, finds the same item and writes the same
                        // values again.
                        if (matchesOld || matchesNew) {
                            item.data = newPath
                            item.displayName = newName
                            break
                        }
                    }
                }
            }
        }
        if (action == "ar16ffxvgbtbstsdvfsdf" && reference != null) {
            reference.get() as MediaLibrary?
        }
        if (action == "xc17vsgrtebgfbsdfvsht" && reference != null) {
            reference.get() as MediaLibrary?
        }
        // Removes the first audio that matches by id or by path. The default id of -1 fails the id
        // > 0 test, so a broadcast without an id can still match by path.
        if (action == "fs14fdtbtbnyrnyevsdfv") {
            val id = intent?.getLongExtra("ergt03sdf", -1L) ?: -1L
            val path = intent?.getStringExtra("vfwr01we") ?: ""
            if (reference != null && (reference.get() as MediaLibrary?) != null) {
                val audios = MediaLibrary.audioLibrary?.audios
                if (audios != null) {
                    val size = audios.size
                    var index = -1
                    for (i in 0 until size) {
                        val item = audios[i]
                        // && binds tighter than ||, so this reads as (positive id equal) or
                        // (non-empty path equal). For example, id 0 with path "/m/a.mp3" matches
                        // only by path.
                        if (id > 0L && item.id == id ||
                            !MediaUtils.isEmpty(path) && item.path == path
                        ) {
                            index = i
                            break
                        }
                    }
                    if (index >= 0) {
                        (audios as MutableList<MediaItem2>).removeAt(index)
                    }
                }
            }
        }
        // Applies the video rename rule to the audio list: the first item whose path equals the
        // old or new path gets the new path and name.
        if (action == "xv15sfdgergtwhyrbyn") {
            intent?.getLongExtra("ergt03sdf", -1L)
            val newPath = intent?.getStringExtra("vfwr01we") ?: ""
            val oldPath = intent?.getStringExtra("cvre02wbt") ?: ""
            val newName = intent?.getStringExtra("btbw04rtbt") ?: ""
            if (reference != null && (reference.get() as MediaLibrary?) != null) {
                val audios = MediaLibrary.audioLibrary?.audios
                if (audios != null) {
                    val size = audios.size
                    for (i in 0 until size) {
                        val item = audios[i]
                        val matchesOld =
                            !MediaUtils.isEmpty(oldPath) && item.path == oldPath
                        val matchesNew =
                            !MediaUtils.isEmpty(newPath) && item.path == newPath
                        if (matchesOld || matchesNew) {
                            item.path = newPath
                            item.name = newName
                            break
                        }
                    }
                }
            }
        }
        if (action == "xf19vbsfbtrneytyne" && reference != null) {
            reference.get() as MediaLibrary?
        }
        if (action == "zx20cvasfwergtrby" && reference != null) {
            reference.get() as MediaLibrary?
        }
        if (action == "we25roigjrqferqlwfjfrfrq" && reference != null) {
            reference.get() as MediaLibrary?
        }
    }

    /**
     * Unlike the other handlers, this one casts target directly to BrowserTabController without a
     * SoftReference, so the controller stays strongly reachable for as long as the receiver is.
     */
    private fun handleBrowserEvents(intent: Intent?) {
        if (intent == null) return

        val action = intent.action ?: ""
        // Filled only by the refresh branch below; no other branch reads it.
        var url = ""
        if (MediaUtils.isEmpty(action)) return

        val isResetEvent = action == "zm07cnvjdaskfqowehf"
        val controller = target as BrowserTabController
        if (isResetEvent) {
            // The tabs were cleared: a fresh home tab is opened first, and only then is the tab
            // count shown.
            controller.open()
            controller.host?.showTabCount(WebTabManager.getTabCount())
        }
        // Only refreshes the tab count shown by the host. A null host skips the update.
        if (action == "mz06ncvjkahfgure") {
            controller.host?.showTabCount(WebTabManager.getTabCount())
        }
        // A missing tab id extra is passed on as an empty string, and the tab count is refreshed
        // after the switch.
        if (action == "mn05cvjreiughasf") {
            val tabId = intent.getStringExtra("qrrg08fv")
            controller.switchTab(tabId ?: "")
            controller.host?.showTabCount(WebTabManager.getTabCount())
        }
        // An empty URL returns from the whole handler, and navigate receives a non-empty URL.
        if (action == "bt02wqrefdfsvdsfbe") {
            val pageUrl = intent.getStringExtra("fvre05wbbt") ?: ""
            if (MediaUtils.isEmpty(pageUrl)) return
            controller.navigate(pageUrl)
        }
        // Reads the same URL extra as the previous branch but hands it to controller.open instead
        // of navigate.
        if (action == "nv03oieqrnviberbnt") {
            val pageUrl = intent.getStringExtra("fvre05wbbt") ?: ""
            if (MediaUtils.isEmpty(pageUrl)) return
            controller.open(pageUrl)
        }
        if (action == "zx04mcnvasdfqoruhf") {
            val source = intent.getStringExtra("cvrg06wrebt")
            // The refresh is skipped when the source extra is "page_browser_using". Otherwise the
            // WebView's current URL is used, falling back to controller.currentUrl. Nothing happens
            // if both are empty.
            if ((source ?: "") != "page_browser_using") {
                val webView = controller.webView
                if (webView != null) {
                    // WebView.getUrl returns null when no page is loaded, so url stays empty and
                    // the fallback below applies.
                    val currentUrl = webView.url
                    if (currentUrl != null) {
                        url = currentUrl
                    }
                }
                if (MediaUtils.isEmpty(url)) {
                    url = controller.currentUrl
                }
                if (!MediaUtils.isEmpty(url)) {
                    controller.navigate(url)
                }
            }
        }
    }
}
