/*
 * Runs the downloader home screen: a link input with paste, clear and parse controls, shortcuts to
 * the browser, settings, download list and media converter screens, a card that resumes the active
 * browser tab, and a native ad slot. A parse goes through startParse, which may first show
 * DisclaimerTipsDialog based on a stored timestamp, and then through parseUrl, which hands the
 * trimmed text to the ApiRequester presenter. The presenter answers through the ParseView
 * callbacks (onInfoParsed, onError, onTaskAdded, onTaskInitFailed). Results whose source is
 * "instagram" go straight to loadMediaBundle; other results open MediaPickerBottomSheet, whose
 * choice comes back through onMediaSelected. Each open dialog is held in a field so a new one
 * replaces the old, and onDestroyView dismisses them all and detaches the presenter.
 */
package app.dialog3

import unnamed.PrefsStore
import unnamed.Analytics
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import app.base.StoragePermissionActivityBase

import app.bookmark.BrowserActivity
import app.bookmark.BrowserInfoActivity

import app.media.ui.MediaTabPagerActivity
import app.media.ui.MediaTypeTabActivity

import app.dialog2.DisclaimerTipsDialog

import java.lang.ref.SoftReference

import app.audioplayer.NetStreamActivity
import app.audioplayer.MainActivity
import app.audioplayer.SettingsActivity

import app.download.ui.DownloadListActivity
import app.download.ui.WebPageActivity

import app.error.AuthenticationException
import app.error.LimitExceededException
import app.error.StateException
import app.error.TransportException

import q.p.x.v.u.w.ng.R

import unnamed.AdBottomSheet
import unnamed.NativeAdManager as AdManager
import unnamed.AdReloadListener
import unnamed.AdConfig2
import unnamed.DisplayUtils
import unnamed.ApiRequester
import unnamed.PresenterBase
import unnamed.MediaUtils
import unnamed.VideoCacheHelper
import unnamed.CompletionListener
import unnamed.CommonUtils2
import unnamed.getClipboardText
import unnamed.extractOrigin
import unnamed.openTaskActivity
import unnamed.FragmentTabHomeBinding
import unnamed.ParseRequestListener
import unnamed.HomeLongClickListener
import unnamed.HomeRunnable
import unnamed.MediaItem6
import unnamed.MediaPickerBottomSheet
import unnamed.SelectionCallback
import unnamed.AdReloadTask
import unnamed.TipsDialog
import unnamed.ParseFailedBottomSheet
import unnamed.MediaResult
import unnamed.ParseView
import unnamed.PartialFailRunnable
import unnamed.MultiTypeCallback
import unnamed.WebTabManager
import unnamed.TaskStats
import unnamed.TaskResultRunnable

/**
 * 首页 Fragment，承载下载器首页全部 UI 逻辑。
 */
class DownloadHomeFragment : BaseProgressFragment(), ParseView, SelectionCallback, TextWatcher, ParseRequestListener, CompletionListener, AdReloadListener {

    /**
     * Assigned only in createView, and every other member reads it, so none of them may run before
     * createView has run.
     */
    lateinit var binding: FragmentTabHomeBinding
    /**
     * The callback given to AdManager.showNativeAd in loadAd. An ad already in the slot is
     * refreshed only while this is non-null and its loadedAd is true.
     */
    var adHolder: AdReloadTask? = null

    /**
     * Created in registerActions with this fragment as its view and nulled in onDestroyView, so
     * every call goes through ?. and does nothing once the view is gone.
     */
    var presenter: ApiRequester? = null
    /**
     * Each dialog field holds at most one instance. The code that opens a dialog first dismisses
     * and nulls the previous one, and onDestroyView clears all five.
     */
    var guideFragment: DisclaimerTipsDialog? = null
    var errorDialog: TipsDialog? = null
    var moreDialog: AdBottomSheet? = null
    var sheetDialog: ParseFailedBottomSheet? = null
    var infoDialog: MediaPickerBottomSheet? = null
    /**
     * The latest parse result, set in onInfoParsed before it branches. onMediaSelected uses it as
     * the source of the bundle and returns early while it is null.
     */
    var currentInfo: MediaResult? = null

    init {
        ArrayList<Any>()
    }

    /**
     * Glide options for the resume card's site icon: full disk caching, a 30000 ms timeout, the
     * default browser icon as both placeholder and error image, and center crop.
     */
    val imageOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(30000)
        .placeholder(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
        .error(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
        .centerCrop()

    /**
     * Inflates the home layout into binding and passes statusBarView to fitStatusBarPadding before
     * handing back the root view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = inflateBinding(container, inflater, R.layout.xfragment_txyab_hxyome) as FragmentTabHomeBinding
        fitStatusBarPadding(binding.statusBarView)
        return binding.root
    }

    /**
     * Routes every tappable view to onClick and the input to this TextWatcher, creates the
     * presenter and empties the input. mLinkIv is looked up with findViewById and a safe call, so
     * a layout without that view still works.
     */
    override fun registerActions() {
        registerFileReceiver()
        binding.contentScroll.isNestedScrollingEnabled = false
        binding.contentScroll.setFadingEdgeLength(0)
        binding.contentScroll.overScrollMode = View.OVER_SCROLL_NEVER
        binding.root.findViewById<View>(R.id.mLinkIv)?.setOnClickListener(this)
        binding.mBrowserIv.setOnClickListener(this)
        binding.mSettingsIv.setOnClickListener(this)
        binding.mSettingsPlusIv.setOnClickListener(this)
        binding.mClearTv.setOnClickListener(this)
        binding.mInputEt.addTextChangedListener(this)
        binding.mPasteTv.setOnClickListener(this)
        binding.mParseBt.setOnClickListener(this)
        binding.mContinueDeleteIv.setOnClickListener(this)
        binding.mContinueLl.setOnClickListener(this)
        binding.mDownloadIv.setOnClickListener(this)
        binding.mHowBt.setOnClickListener(this)
        binding.mVideoConverterCl.setOnClickListener(this)
        binding.mVideoConverterTv.setOnClickListener(this)
        binding.mAudioConverterCl.setOnClickListener(this)
        binding.mAudioConverterTv.setOnClickListener(this)
        binding.mVideoToAudioCl.setOnClickListener(this)
        binding.mVideoToAudioTv.setOnClickListener(this)
        // Needed before any parse: startParse, parseUrl and onMediaSelected reach the presenter
        // only through this field.
        presenter = ApiRequester(this, 4)
        binding.mInputEt.setText("")
        // The long-click handler is attached only when DisplayUtils.isDebugBuild() is true.
        if (DisplayUtils.isDebugBuild()) {
            binding.longClickView.setOnLongClickListener(HomeLongClickListener(this, 1))
        }
        // With no attached activity the method returns here and the local broadcast is not sent.
        val activity = getActivity() ?: return
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("eq26rerfgtasdfkljeqfefrqeqfeff"))
    }

    override fun onPreResume() {
        // Posted on the root view, so the HomeRunnable runs on the main thread 500 ms after this
        // call.
        binding.root.postDelayed(HomeRunnable(this, 1), 500L)
    }

    /**
     * Dismisses every dialog this fragment owns, then disposes the presenter, clears its view
     * reference and drops the field, so later calls through presenter?. do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.mInputEt.removeTextChangedListener(this)
        sheetDialog?.let { it.dismiss(); sheetDialog = null }
        infoDialog?.let { if (it.isShowing) it.dismiss(); infoDialog = null }
        // Both branches null the field; dismissQuietly is called only when the dialog is showing.
        guideFragment?.let { if (it.isDialogShowing()) { it.dismissQuietly(); guideFragment = null } else guideFragment = null }
        errorDialog?.let { if (it.isShowing) it.dismiss(); errorDialog = null }
        moreDialog?.let { if (it.isShowing) it.dismiss(); moreDialog = null }
        presenter?.dispose()
        presenter?.view = null
        presenter = null
    }

    /**
     * Disposes the presenter but keeps the field, so a later parse still reaches the same
     * presenter through loadUrl.
     */
    override fun onDialogCancelled() {
        presenter?.dispose()
    }

    /**
     * Each id test is its own if, not else-if, but view ids differ, so at most one branch matches.
     * Where getActivity() is checked before the analytics log (mLinkIv, mDownloadIv, mHowBt) a
     * missing activity also skips the log; where the log comes first (mBrowserIv, mPasteTv,
     * mSettingsIv) it is still sent.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        if (view == null) return
        val id = view.id
        // A true result from canShowTagged ends handling here, so every branch below runs only when
        // it returns false.
        if (canShowTagged(id, 1000L, "tb_home")) {
            return
        }
        if (id == R.id.mLinkIv) {
            val activity = getActivity() ?: return
            startActivity(Intent(activity, NetStreamActivity::class.java))
            Analytics.logEvent(310, null)
        }
        if (id == R.id.mBrowserIv) {
            Analytics.logEvent(300, null)
            val activity = getActivity() ?: return
            val activeTab = WebTabManager.getActiveTab()
            val intent = Intent(activity, BrowserActivity::class.java)
            // The boolean extra is added only when WebTabManager has an active tab; the
            // mContinueLl branch always adds it.
            if (activeTab != null) {
                intent.putExtra("btey09rne", true)
            }
            startActivity(intent)
        }
        // Settings opens, and its event is logged, only when isHostPermissionEnabled() is true.
        if ((id == R.id.mSettingsIv || id == R.id.mSettingsPlusIv) && isHostPermissionEnabled()) {
            Analytics.logEvent(301, null)
            val activity = getActivity() ?: return
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
        if (id == R.id.mClearTv) {
            Analytics.logEvent(307, null)
            binding.mInputEt.setText("")
        }
        // An empty clipboard shows a toast and returns without touching the input; otherwise the
        // clipboard text replaces the input.
        if (id == R.id.mPasteTv) {
            Analytics.logEvent(302, null)
            val activity = getActivity() ?: return
            val content = getClipboardText(activity)
            if (MediaUtils.isEmpty(content)) {
                showToast(R.string.tips_copy_url_first, true)
                return
            }
            binding.mInputEt.setText(content)
            showToast(R.string.tips_paste_success, false)
        }
        // startParse may stop at the disclaimer dialog instead of parsing right away.
        if (id == R.id.mParseBt) {
            Analytics.logEvent(303, null)
            startParse()
        }
        if (id == R.id.mContinueDeleteIv) {
            Analytics.logEvent(306, null)
            binding.continueCard.visibility = View.GONE
            // The card is hidden directly here; onResume shows it again whenever
            // WebTabManager.getActiveTab() returns a tab.
            WebTabManager.clearAllTabs()
            WebTabManager.persistTabMap(HashMap<String, String>(), true)
        }
        if (id == R.id.mContinueLl) {
            Analytics.logEvent(305, null)
            val activity = getActivity() ?: return
            val intent = Intent(activity, BrowserActivity::class.java)
            intent.putExtra("btey09rne", true)
            startActivity(intent)
        }
        // The list opens only when isHostPermissionEnabled() is true, but the event is logged
        // whenever an activity is attached.
        if (id == R.id.mDownloadIv) {
            val activity = getActivity() ?: return
            if (isHostPermissionEnabled()) {
                startActivity(Intent(activity, DownloadListActivity::class.java))
            }
            Analytics.logEvent(309, null)
        }
        if (id == R.id.mHowBt) {
            val activity = getActivity() ?: return
            BrowserInfoActivity.DEFAULT_TYPE
            openTaskActivity(activity)
            Analytics.logEvent(308, null)
        }
        // When requestMediaPermission(907) returns false nothing opens here. onPermissionChanged
        // later matches 907 and posts a HomeRunnable once hasMediaPermission(0) holds.
        if (id == R.id.mVideoConverterCl || id == R.id.mVideoConverterTv) {
            if (requestMediaPermission(907)) {
                val activity = getActivity()
                if (activity != null) {
                    val intent = Intent(activity, MediaTypeTabActivity::class.java)
                    intent.putExtra("extra_type", 10)
                    startActivity(intent)
                }
            }
            Analytics.logEvent(7100, null)
        }
        // Only a StoragePermissionActivityBase host is handled; any other host just logs 7200. The 905 stored
        // on the host is the code onMediaTypeSelected matches.
        if (id == R.id.mAudioConverterCl || id == R.id.mAudioConverterTv) {
            val activity = getActivity()
            if (activity is StoragePermissionActivityBase) {
                val host = activity
                host.permissionRequestCode = 905
                // The permission depends on API level. Up to 29 both storage permissions are
                // checked and WRITE_EXTERNAL_STORAGE is requested if either is missing; 30 to 32
                // use READ_EXTERNAL_STORAGE; 33 and above use READ_MEDIA_AUDIO. If nothing is
                // missing, MediaTabPagerActivity opens at once. For example, on API 29 with read
                // granted and write denied the list holds one entry, so a request path is taken.
                when {
                    Build.VERSION.SDK_INT <= 29 -> {
                        val list = ArrayList<String>(2)
                        val readGranted = ContextCompat.checkSelfPermission(host, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        val writeGranted = ContextCompat.checkSelfPermission(host, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        if (!readGranted) list.add("android.permission.READ_EXTERNAL_STORAGE")
                        if (!writeGranted) list.add("android.permission.WRITE_EXTERNAL_STORAGE")
                        if (list.size > 0) {
                            // On a MainActivity host the rationale answer is stored on the host.
                            // True requests the permission with the stored 905, false shows
                            // showMediaRationaleDialog instead. Any other host requests straight
                            // away.
                            if (host is MainActivity) {
                                host.writeRationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(host, "android.permission.WRITE_EXTERNAL_STORAGE")
                                if (host.writeRationaleShown) {
                                    ActivityCompat.requestPermissions(host, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), host.permissionRequestCode)
                                } else {
                                    host.showMediaRationaleDialog()
                                }
                            } else {
                                ActivityCompat.requestPermissions(host, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), host.permissionRequestCode)
                            }
                        } else {
                            getActivity()?.let { startActivity(Intent(it, MediaTabPagerActivity::class.java)) }
                        }
                    }
                    Build.VERSION.SDK_INT in 30..32 -> {
                        val list = ArrayList<String>(2)
                        val readGranted = ContextCompat.checkSelfPermission(host, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        if (!readGranted) list.add("android.permission.READ_EXTERNAL_STORAGE")
                        if (list.size > 0) {
                            if (host is MainActivity) {
                                host.readRationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(host, "android.permission.READ_EXTERNAL_STORAGE")
                                if (host.readRationaleShown) {
                                    ActivityCompat.requestPermissions(host, arrayOf("android.permission.READ_EXTERNAL_STORAGE"), host.permissionRequestCode)
                                } else {
                                    host.showMediaRationaleDialog()
                                }
                            } else {
                                ActivityCompat.requestPermissions(host, arrayOf("android.permission.READ_EXTERNAL_STORAGE"), host.permissionRequestCode)
                            }
                        } else {
                            getActivity()?.let { startActivity(Intent(it, MediaTabPagerActivity::class.java)) }
                        }
                    }
                    else -> {
                        val list = ArrayList<String>(2)
                        val audioGranted = ContextCompat.checkSelfPermission(host, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED
                        if (!audioGranted) list.add("android.permission.READ_MEDIA_AUDIO")
                        if (list.size > 0) {
                            val arr = arrayOf("android.permission.READ_MEDIA_AUDIO")
                            if (host is MainActivity) {
                                host.audioRationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(host, "android.permission.READ_MEDIA_AUDIO")
                                if (host.audioRationaleShown) {
                                    ActivityCompat.requestPermissions(host, arr, host.permissionRequestCode)
                                } else {
                                    host.showMediaRationaleDialog()
                                }
                            } else {
                                ActivityCompat.requestPermissions(host, arr, host.permissionRequestCode)
                            }
                        } else {
                            getActivity()?.let { startActivity(Intent(it, MediaTabPagerActivity::class.java)) }
                        }
                    }
                }
            }
            Analytics.logEvent(7200, null)
        }
        if (id == R.id.mVideoToAudioCl || id == R.id.mVideoToAudioTv) {
            if (requestMediaPermission(908)) {
                val activity = getActivity()
                if (activity != null) {
                    val intent = Intent(activity, MediaTypeTabActivity::class.java)
                    intent.putExtra("extra_type", 11)
                    startActivity(intent)
                }
            }
            Analytics.logEvent(7105, null)
        }
    }

    /**
     * The file receiver is registered here and unregistered in onPause. The card appears only when
     * there is an active tab and shows its URL, or its title when the URL is empty.
     */
    override fun onResume() {
        super.onResume()
        registerFileReceiver()
        val active = WebTabManager.getActiveTab()
        if (active == null) {
            binding.continueCard.visibility = View.GONE
        } else {
            binding.continueCard.visibility = View.VISIBLE
            val url = active.url
            if (MediaUtils.isEmpty(url)) {
                binding.titleText.text = active.title
            } else {
                binding.titleText.text = url
            }
            val imgView = binding.thumbView
            val thumbUrl = active.faviconUrl
            // thumbView is nullable in the binding, so the icon step is skipped when it is absent.
            // An empty favicon URL uses the default icon without a Glide request.
            if (imgView != null) {
                if (MediaUtils.isEmpty(thumbUrl)) {
                    imgView.setImageResource(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
                } else {
                    Glide.with(this).load(thumbUrl).apply(imageOptions).into(imgView)
                }
            }
        }
        binding.animView.startAnimation()
    }

    /**
     * Undoes onResume: it unregisters the file receiver and pauses the animator. A null
     * valueAnimator means nothing is paused.
     */
    override fun onPause() {
        super.onPause()
        unregisterFileReceiver()
        binding.animView.valueAnimator?.pause()
    }

    /**
     * The fragment is registered as the input's watcher, but all three callbacks are empty, so
     * editing the text triggers nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    /**
     * Runs when the page is shown: it drops focus and hides the keyboard before it looks for a
     * link handed in from outside.
     */
    override fun onPostShow() {
        binding.mInputEt.clearFocus()
        CommonUtils2.hideKeyboard(binding.mInputEt)
        // 取出外部传入的待解析链接，取出后清空
        val lock = DisplayUtils.lock
        // Null counts as empty. The read and the clear each take DisplayUtils.lock, and a blank
        // value starts no parse.
        val pendingUrl = synchronized(lock) { DisplayUtils.savedText } ?: ""
        if (pendingUrl.isNotBlank()) {
            synchronized(lock) {
                // Clearing the saved text before startParse means a later onPostShow will not
                // parse the same link again.
                DisplayUtils.savedText = ""
            }
            binding.mInputEt.setText(pendingUrl)
            startParse()
        }
    }

    /**
     * The previous sheet is dismissed without an isShowing check, unlike the other dialogs. isAuth
     * goes straight to ParseFailedBottomSheet, and no sheet is created without an activity.
     */
    fun showBottomSheet(isAuth: Boolean) {
        sheetDialog?.let { it.dismiss(); sheetDialog = null }
        val activity = getActivity() ?: return
        sheetDialog = ParseFailedBottomSheet(activity, isAuth).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    /**
     * Logs the source's origin as "scene", or "EMPTY" when extractOrigin gives an empty value (a
     * null source is passed as ""). It then closes the progress dialog and picks the UI by
     * exception type: state and transport errors show TipsDialog and clear cookies, limit errors
     * show TipsDialog only, authentication errors show the sheet with true, and all others show it
     * with false.
     */
    override fun onError(source: String?, e: Throwable) {
        val url = source ?: ""
        val origin = extractOrigin(url)
        val scene = if (MediaUtils.isEmpty(origin)) "EMPTY" else origin
        Analytics.logEvent(11, Bundle().apply { putString("scene", scene) })
        dismissDialog()
        when (e) {
            is StateException, is TransportException -> {
                errorDialog?.let { if (it.isShowing) it.dismiss(); errorDialog = null }
                errorDialog = TipsDialog(requireActivity(), false).apply {
                    listener = this@DownloadHomeFragment
                    show()
                }
                // The cookie cleanup runs after the dialog is shown and is skipped when no
                // activity is attached.
                val activity = getActivity() ?: return
                MediaUtils.clearInstagramCookies(activity)
                MediaUtils.clearExpiredCookies(activity)
            }

            is LimitExceededException -> {
                errorDialog?.let { if (it.isShowing) it.dismiss(); errorDialog = null }
                errorDialog = TipsDialog(requireActivity(), false).apply {
                    listener = this@DownloadHomeFragment
                    show()
                }
            }

            is AuthenticationException -> showBottomSheet(true)
            else -> showBottomSheet(false)
        }
    }

    /**
     * Logs the result's source, then stores the result in currentInfo so a later picker selection
     * can build its bundle from it.
     */
    override fun onInfoParsed(info: MediaResult) {
        Analytics.logEvent(
            10,
            Bundle().apply {
                putString("scene", info.getSource() ?: "")
            })
        val title = info.title
        val id = info.getParseId()
        val duration = info.duration
        val extra = info.getExtra()
        info.data.forEach { it.toString() }
        val videoGroups = info.getVideoGroups() ?: ArrayList()
        videoGroups.forEach { group -> group.forEach { it.toString() } }
        info.getExtras().forEach { it.toString() }
        val imageGroups = info.getImageGroups() ?: ArrayList()
        imageGroups.forEach { it.forEach { item -> item.toString() } }
        val audioGroups = info.getAudioGroups() ?: ArrayList()
        audioGroups.forEach { it.forEach { item -> item.toString() } }
        currentInfo = info
        // On this path dismissDialog is not called, so the progress dialog stays up while the
        // presenter loads the bundle.
        if (info.getSource() == "instagram") {
            val activity = getActivity()
            if (activity != null) {
                val videoList = info.getVideoGroups() ?: ArrayList()
                val imageList = info.getImageGroups() ?: ArrayList()
                val audioList = info.getAudioGroups() ?: ArrayList()
                val videoTop = ArrayList<MediaItem6>()
                val imageTop = ArrayList<MediaItem6>()
                val audioTop = ArrayList<MediaItem6>()
                // 每组只取第一项
                videoList.forEach { group -> if (group.isNotEmpty()) videoTop.add(group[0]) }
                imageList.forEach { group -> if (group.isNotEmpty()) imageTop.add(group[0]) }
                audioList.forEach { group -> if (group.isNotEmpty()) audioTop.add(group[0]) }
                presenter?.loadMediaBundle(activity, info, videoTop, imageTop, audioTop)
            }
        } else {
            // Any other source closes the progress dialog and replaces the picker. group and
            // selectionCallback are set before show, so a choice reaches onMediaSelected.
            dismissDialog()
            infoDialog?.let { if (it.isShowing) it.dismiss(); infoDialog = null }
            val activity = getActivity()
            if (activity != null) {
                infoDialog = MediaPickerBottomSheet(activity).apply {
                    this.group = info
                    selectionCallback = this@DownloadHomeFragment
                }
                infoDialog?.show()
            }
        }
    }

    /**
     * Sends the local broadcast first, only when an activity is attached, then picks one of three
     * outcomes from the counts. Total 5 with 5 successes uses TaskResultRunnable mode 0; total 5
     * with 5 failures uses mode 1; 3 successes and 2 failures shows the formatted toast and
     * PartialFailRunnable(3, 2). A total of 0 with 0 successes matches the first test.
     */
    override fun onTaskAdded(deal: TaskStats) {
        deal.toString()
        dismissDialog()
        val activity = getActivity() ?: return
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("fv01ieorngqerinfverq"))
        val totalCount = deal.totalCount
        val successCount = deal.successCount
        if (totalCount == successCount) {
            showToast(R.string.tips_task_added, false)
            MultiTypeCallback.showDialogThenRun(activity, TaskResultRunnable(this, activity, successCount, 0))
            return
        }
        val failedCount = deal.failedCount
        if (totalCount == failedCount) {
            showToast(R.string.tips_task_added_all_failed, false)
            MultiTypeCallback.showDialogThenRun(activity, TaskResultRunnable(this, activity, failedCount, 1))
            return
        }
        // The format arguments are the success count first and the failure count second.
        val msg = getString(R.string.tips_task_added_some_failed, successCount, failedCount)
        val toastActivity = getActivity()
        if (toastActivity != null) {
            Toast.makeText(toastActivity, msg, 0).show()
        }
        MultiTypeCallback.showDialogThenRun(activity, PartialFailRunnable(this, activity, successCount, failedCount))
    }

    /**
     * Closes the progress dialog, shows a toast and passes count to TaskResultRunnable with mode
     * 2. Without an activity it stops after the toast.
     */
    override fun onTaskInitFailed(e: Throwable, count: Int) {
        dismissDialog()
        showToast(R.string.tips_download_task_init_failed, true)
        val activity = getActivity() ?: return
        MultiTypeCallback.showDialogThenRun(activity, TaskResultRunnable(this, activity, count, 2))
    }

    /**
     * Returns early when there is no activity, when AdManager forbids an ad or has none ready. A
     * filled slot is refreshed only if every condition in the long test holds; an empty slot gets
     * a new ad.
     */
    fun loadAd() {
        val activity = getActivity() ?: return
        if (!AdManager.canShowAd()) return
        if (!AdManager.isAdReady()) return
        if (binding.mAdFl.childCount > 0) {
            if (AdConfig2.isNativeEnabled() && DisplayUtils.isVersionAtLeast35() && DisplayUtils.settings.adRefresh > 0 && adHolder != null && adHolder!!.loadedAd) {
                var tagString = 0L
                try {
                    // The tag holds the time the ad was shown as a string. A null or unparsable
                    // tag leaves 0.
                    tagString = binding.mAdFl.tag.toString().toLong()
                } catch (_: Throwable) {
                }
                val now = System.currentTimeMillis()
                // 已展示超过 30 秒则刷新广告
                if (now - tagString > 30000 && AdManager.isAdReady()) {
                    binding.mAdFl.tag = 0
                    binding.mAdFl.removeAllViews()
                    loadAd()
                }
            }
        } else {
            // A fresh AdReloadTask is made for every new ad. It holds the slot and this fragment
            // only through SoftReference.
            adHolder = null
            adHolder = AdReloadTask(SoftReference(binding.mAdFl), SoftReference(this))
            if (AdManager.showNativeAd(binding.mAdFl, 5, "nhome", activity, callback = adHolder)) {
                binding.mAdFl.tag = System.currentTimeMillis().toString()
            } else {
                // A failed show resets the tag and empties the slot, so the next call tries a new
                // ad again.
                binding.mAdFl.tag = 0
                binding.mAdFl.removeAllViews()
            }
        }
    }

    /**
     * Called back through AdReloadListener; it reruns the full loadAd checks rather than forcing a
     * refresh.
     */
    override fun reloadAd() {
        loadAd()
    }

    /**
     * 905 is the code the audio converter branch stores on the host. The follow-up HomeRunnable is
     * posted 200 ms later, and only when hasMediaPermission(mediaTypeAudio) holds.
     */
    override fun onMediaTypeSelected(requestCode: Int) {
        if (requestCode == 905 && hasMediaPermission(mediaTypeAudio)) {
            binding.root.postDelayed(HomeRunnable(this, 0), 200)
        }
    }

    /**
     * Does nothing when all three lists are empty, when there is no currentInfo, presenter or
     * activity. It shows the download dialog with false before loadMediaBundle starts.
     */
    override fun onMediaSelected(videos: ArrayList<MediaItem6>, images: ArrayList<MediaItem6>, audios: ArrayList<MediaItem6>) {
        if (videos.isEmpty() && images.isEmpty() && audios.isEmpty()) return
        val info = currentInfo ?: return
        if (presenter == null) return
        val activity = getActivity() ?: return
        showDownloadDialog(false)
        presenter?.loadMediaBundle(activity, info, videos, images, audios)
    }

    /**
     * Stores the current time under the same key startParse reads, so the disclaimer is not shown
     * again for three days, then parses right away.
     */
    override fun onParseRequested() {
        val nowTime = System.currentTimeMillis()
        val activity = getActivity() ?: return
        PrefsStore.putLong(
            nowTime, activity, "fqwefrewm10vpj"
        )
        parseUrl()
    }

    /**
     * A null or empty Instagram session cookie map opens WebPageActivity; otherwise the account
     * sheet replaces any open one.
     */
    override fun onComplete() {
        val map = VideoCacheHelper.getInstagramSessionCookies()
        val cookies = map ?: HashMap<String, String>()
        if (cookies.isEmpty()) {
            val activity = getActivity() ?: return
            activity.startActivity(Intent(activity, WebPageActivity::class.java))
        } else {
            moreDialog?.let { if (it.isShowing) it.dismiss(); moreDialog = null }
            val activity = getActivity()
            if (activity != null) {
                moreDialog = AdBottomSheet(activity).apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    show()
                }
            }
        }
    }

    /**
     * Two separate checks: 907 (video converter) posts HomeRunnable mode 2 and 908 (video to
     * audio) posts mode 3. Each runs 200 ms later and only when hasMediaPermission(0) holds.
     */
    override fun onPermissionChanged(requestCode: Int) {
        if (requestCode == 907 && hasMediaPermission(0)) {
            binding.root.postDelayed(HomeRunnable(this, 2), 200)
        }
        if (requestCode == 908 && hasMediaPermission(0)) {
            binding.root.postDelayed(HomeRunnable(this, 3), 200)
        }
    }

    /**
     * Hands out the presenter, which is null after onDestroyView.
     */
    override fun getDialogHelper(): PresenterBase? {
        return presenter
    }

    /**
     * Nothing happens unless isHostPermissionEnabled() is true. Trimmed empty input only shows a
     * toast. If the prefs read throws, lastTime stays 0 and the disclaimer is shown.
     */
    fun startParse() {
        if (isHostPermissionEnabled()) {
            if (MediaUtils.isEmpty(binding.mInputEt.text.toString().trim())) {
                showToast(R.string.tips_download_url_empty, true)
                return
            }

            binding.mInputEt.clearFocus()
            CommonUtils2.hideKeyboard(binding.mInputEt)
            val nowTime = System.currentTimeMillis()
            val activity = getActivity()
            var lastTime = 0L
            try {
                PrefsStore.initPrefs(activity)
                lastTime = PrefsStore.prefs.getLong("fqwefrewm10vpj", 0L)
            } catch (_: Throwable) {
            }
            // 距上次确认引导超过 3 天时先弹出引导，否则直接解析
            val flag = nowTime - lastTime >= 3 * 24 * 60 * 60 * 1000

            if (flag) {
                guideFragment?.let { if (it.isDialogShowing()) { it.dismissQuietly(); guideFragment = null } else guideFragment = null }
                val guideArgs = Bundle()
                guideFragment = DisclaimerTipsDialog().apply {
                    arguments = guideArgs
                    callback = this@DownloadHomeFragment
                }
                // Shown through childFragmentManager with this fragment as its callback;
                // onParseRequested records the time and calls parseUrl.
                guideFragment!!.show(childFragmentManager, DisclaimerTipsDialog::class.java.name)
            } else {
                parseUrl()
            }
        }
    }

    /**
     * Repeats the permission and empty-input checks because onParseRequested calls it directly. It
     * shows the progress dialog with true and preloads ad pools before the presenter gets the
     * trimmed URL.
     */
    fun parseUrl() {
        if (isHostPermissionEnabled()) {
            val url = binding.mInputEt.text.toString().trim()
            if (MediaUtils.isEmpty(url)) {
                showToast(R.string.tips_download_url_empty, true)
                return
            }

            binding.mInputEt.clearFocus()
            CommonUtils2.hideKeyboard(binding.mInputEt)
            showDownloadDialog(true)
            AdManager.preloadAdPool()
            AdManager.preloadNativeAdInternal()
            presenter?.loadUrl(url)
        }
    }

    /**
     * Only shows the "idownload" interstitial. It returns silently without an activity, when
     * AdManager disallows it, or when no interstitial is ready.
     */
    fun checkAndOpenDownload() {
        val activity = getActivity() ?: return
        if (!AdManager.canShowInterstitial(-1, false, false)) {
            return
        }
        if (!AdManager.isInterstitialReady()) {
            return
        }
        AdManager.showInterstitial(activity, "idownload")
    }
}
