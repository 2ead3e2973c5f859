/*
 * Shows a bottom sheet of actions for one record of a RecordListFragment and passes each tap on to
 * that fragment: open the source page, repost to Instagram, share, rename, show properties,
 * delete, or open the file in VideoPlayActivity. Each action dismisses the sheet, then finds the
 * record by itemId through indexOfId and casts it to MediaItem3. If listFragment is null or the
 * index is negative, the action stops there. The rename, properties and delete actions first close
 * and clear any dialog the fragment already holds in subscriber, tipDialog or actionMenu, so the
 * fragment keeps at most one of each.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.bookmark.BrowserActivity
import app.video.VideoPlayActivity
import app.download.RecordListFragment
import app.dialog.DeleteLongRecordDialog
import app.dialog.RecordPropertyDialog

import q.p.x.v.u.w.ng.R

/**
 * Bottom-sheet menu of actions on one item of listFragment. Set listFragment, itemId, title and
 * source before the dialog shows, because initContent reads title and source once.
 */
class MediaActionsDialog(context: FragmentActivity, val mode: Int): BaseBottomSheetDialog(context, R.style.SimpleBottomSheet) {

    /**
     * Source of the records, callback target of the rename dialog and host of the delete dialog;
     * when null, a tap only logs its analytics event, if it has one, and dismisses the sheet.
     */
    var listFragment: RecordListFragment? = null
    /**
     * Read at tap time, not when the sheet is built, so it must be set before the user can tap; -1
     * is only the default.
     */
    var itemId: Long = -1
    var title: String = ""
    /**
     * Compared exactly with "peertube" and "dailymotion" in initContent to decide whether the web
     * row is shown.
     */
    var source: String = ""

    /**
     * Binds every row to this dialog's onClick and sets row visibility from mode and source. Each
     * findViewById result is nullable, so a row missing from the layout is skipped, not a crash.
     */
    override fun initContent() {
        // 使用自定义布局
        setContentView(R.layout.xdialog_txyab_rxyecord_cxyontrol)

        val mRootLl: LinearLayout? = findViewById(R.id.mRootLl)
        val mTitleTv: TextView? = findViewById(R.id.mTitleTv)
        val mWebLl: LinearLayout? = findViewById(R.id.mWebLl)
        val mRepostLl: LinearLayout? = findViewById(R.id.mRepostLl)
        val mShareLl: LinearLayout? = findViewById(R.id.mShareLl)
        val mRenameLl: LinearLayout? = findViewById(R.id.mRenameLl)
        val mPropertyLl: LinearLayout? = findViewById(R.id.mPropertyLl)
        val mDeleteLl: LinearLayout? = findViewById(R.id.mDeleteLl)
        val mCutLl: LinearLayout? = findViewById(R.id.mCutLl)

        mWebLl?.setOnClickListener(this)
        mRepostLl?.setOnClickListener(this)
        mShareLl?.setOnClickListener(this)
        mRenameLl?.setOnClickListener(this)
        mPropertyLl?.setOnClickListener(this)
        mDeleteLl?.setOnClickListener(this)
        mCutLl?.setOnClickListener(this)

        if (mode == 0) {
            mCutLl?.visibility = View.GONE
        } else {
            mCutLl?.visibility = View.GONE
        }

        // Mode 1 hides the Instagram repost row; every other mode value shows it.
        if (mode == 1) {
            mRepostLl?.visibility = View.GONE
        } else {
            mRepostLl?.visibility = View.VISIBLE
        }

        mTitleTv?.text = title

        if ("peertube" == source || "dailymotion" == source) {
            //对于peertube/dailymotion的视频，不允许跳转网页
            mWebLl?.visibility = View.GONE
        } else {
            mWebLl?.visibility = View.VISIBLE
        }
    }

    /**
     * Dispatches on the tapped view's id; an id that matches no branch does nothing.
     */
    override fun onClick(v: View?) {
        if (v == null)
            return

        val vid = v.id
        // When canShowAgain returns true for this view id, the 1000 value and the "tr_cd" key, the
        // tap is dropped before anything runs, dismiss included.
        if (canShowAgain(vid, 1000, "tr_cd")) {
            return
        }

        if (vid == R.id.mWebLl) {
            //去网页
            dismiss()
            listFragment?.let {
                val itemId = itemId
                val activity = it.activity
                // A fragment with no activity has nothing to start the browser from, so the action
                // ends.
                if(activity == null) {
                    return@let
                }
                // A negative index means the record is not in the list, and the action is dropped.
                val index = it.indexOfId(itemId)
                if (index < 0) {
                    return@let
                }
                // The cast assumes every record is a MediaItem3; any other type throws
                // ClassCastException. A null urlSrc is sent as an empty string in the "zxcv10rgew"
                // extra.
                val webUrl = (it.records[index] as MediaItem3).downloadInfo.urlSrc
                val urlSrc = webUrl ?: ""
                val intent = Intent(activity, BrowserActivity::class.java)
                intent.putExtra("zxcv10rgew", urlSrc)
                	activity.startActivity(intent)
            }
        }  else if (vid == R.id.mRepostLl) {
            //发布到IG
            dismiss()
            listFragment?.let {
                val index = it.indexOfId(itemId)
                if (index < 0) {
                    return@let
                }

                // downloadInfo.type picks the helper: 0 uses shareVideo, 1 uses shareVideoFile, 2
                // uses shareImage. Any other value does nothing, and no toast is shown.
                val type = (it.records[index] as MediaItem3).downloadInfo.type
                val path = (it.records[index] as MediaItem3).path
                when (type) {
                    0 -> {
                        // A path that isInvalidFilePath rejects gets the not-exists toast and no
                        // share attempt.
                        if (AbstractEncoder.isInvalidFilePath(path)) {
                            it.showToast(R.string.tips_share_video_not_exits, true)
                        } else {
                            // This branch has no activity check, and requireActivity throws
                            // IllegalStateException when the fragment is not attached. A false
                            // return from the helper shows the repost-failed toast.
                            if (!shareVideo(it.requireActivity(), path, "com.instagram.android")) {
                                it.showToast(R.string.tips_repost_video_failed, true)
                            }
                        }
                    }
                    1 -> {
                        if (AbstractEncoder.isInvalidFilePath(path)) {
                            it.showToast(R.string.tips_share_audio_not_exits, true)
                        } else {
                            // Type 1 uses the audio toasts but shares through shareVideoFile.
                            if (!shareVideoFile(it.requireActivity(), path, "com.instagram.android")) {
                                it.showToast(R.string.tips_repost_audio_failed, true)
                            }
                        }
                    }
                    2 -> {
                        if (AbstractEncoder.isInvalidFilePath(path)) {
                            it.showToast(R.string.tips_share_image_not_exits, true)
                        } else {
                            if (!shareImage(it.requireActivity(), path, "com.instagram.android")) {
                                it.showToast(R.string.tips_repost_image_failed, true)
                            }
                        }
                    }
                }
            }
        } else if (vid == R.id.mShareLl) {
            //分享
            Analytics.logEvent(503, null)
            dismiss()
            listFragment?.let {
                val index = it.indexOfId(itemId)
                if (index < 0) {
                    return@let
                }

                val type = (it.records[index] as MediaItem3).downloadInfo.type
                val path = (it.records[index] as MediaItem3).path
                // Same dispatch as the repost branch, but an empty package string is passed in
                // place of the Instagram one, and failures show the share-failed toasts.
                when (type) {
                    0 -> {
                        if (AbstractEncoder.isInvalidFilePath(path)) {
                            it.showToast(R.string.tips_share_video_not_exits, true)
                        } else {
                            if (!shareVideo(it.requireActivity(), path, "")) {
                                it.showToast(R.string.tips_share_video_failed, true)
                            }
                        }
                    }
                    1 -> {
                        if (AbstractEncoder.isInvalidFilePath(path)) {
                            it.showToast(R.string.tips_share_audio_not_exits, true)
                        } else {
                            if (!shareVideoFile(it.requireActivity(), path, "")) {
                                it.showToast(R.string.tips_share_audio_failed, true)
                            }
                        }
                    }
                    2 -> {
                        if (AbstractEncoder.isInvalidFilePath(path)) {
                            it.showToast(R.string.tips_share_image_not_exits, true)
                        } else {
                            if (!shareImage(it.requireActivity(), path, "")) {
                                it.showToast(R.string.tips_share_image_failed, true)
                            }
                        }
                    }
                }
            }
        } else if (vid == R.id.mRenameLl) {
            //重命名
            Analytics.logEvent(504, null)
            dismiss()
            listFragment?.let {
                val itemId = itemId
                // The old rename dialog is closed and cleared before the activity and index
                // checks, so it goes away even when no new one is created.
                AppUtils.dismissDialogSafely(it.subscriber)
                it.subscriber = null
                val activity = it.activity
                if(activity == null) {
                    return@let
                }
                val index = it.indexOfId(itemId)
                if (index < 0) {
                    return@let
                }
                val oq = it.records[index] as MediaItem3
                val title = oq.title
                // The fragment, not this sheet, becomes the callback, because this sheet is
                // already dismissed.
                it.subscriber = RenameDialog(activity, itemId, title)
                it.subscriber?.setCancelable(true)
                // Back cancels the rename dialog, but a touch outside it does not.
                it.subscriber?.setCanceledOnTouchOutside(false)
                it.subscriber?.callback = it

                it.subscriber?.show()
            }
        } else if (vid == R.id.mPropertyLl) {
            //属性
            Analytics.logEvent(505, null)
            dismiss()
            listFragment?.let {
                val itemId = itemId
                val tipDialog = it.tipDialog
                // dismissQuietly is called only while the old dialog is showing, but the reference
                // is cleared in both cases.
                if (tipDialog != null) {
                    if (tipDialog.isDialogShowing()) {
                        it.tipDialog?.dismissQuietly()
                    }
                    it.tipDialog = null
                }
                val activity = it.activity
                if(activity == null) {
                    return@let
                }
                val index = it.indexOfId(itemId)
                if (index < 0) {
                    return@let
                }
                val oq = it.records[index] as MediaItem3
                val title = oq.title
                val path = oq.path
                val downloadInfo = oq.downloadInfo
                val type = downloadInfo.type
                // Only web gets an empty-string fallback; the other strings go into the Bundle as
                // the record holds them.
                val web = downloadInfo.web ?: ""
                val time = oq.timeText
                val resolution = oq.resolution
                val size = oq.sizeText
                val duration = oq.durationText

                // These keys and values form the arguments passed to RecordPropertyDialog;
                // renaming a key here changes what that dialog receives.
                val bundle = Bundle()
                bundle.putString("name", title)
                bundle.putString("path", path)
                bundle.putString("time", time)
                bundle.putString("resolution", resolution)
                bundle.putString("size", size)
                bundle.putString("duration", duration)
                bundle.putInt("type", type)
                bundle.putString("web", web)

                val ib = RecordPropertyDialog()
                ib.arguments = bundle
                // Kept in tipDialog so the next properties tap can close it first; the class name
                // serves as the fragment tag.
                it.tipDialog = ib
                ib.show(activity.supportFragmentManager, RecordPropertyDialog::class.java.name)
            }
        } else if (vid == R.id.mDeleteLl) {
            //删除
            Analytics.logEvent(506, null)
            dismiss()
            listFragment?.let {
                val itemId = itemId
                // Same replace-the-previous rule as tipDialog, here for the delete dialog kept in
                // actionMenu.
                val actionMenu = it.actionMenu
                if (actionMenu != null) {
                    if (actionMenu.isDialogShowing()) {
                        it.actionMenu?.dismissQuietly()
                    }
                    it.actionMenu = null
                }
                val activity = it.activity
                if(activity == null) {
                    return@let
                }
                val index = it.indexOfId(itemId)
                if (index < 0) {
                    return@let
                }
                val path = (it.records[index] as MediaItem3).path
                // The type comes from the fragment's getRecordType, not from the record's
                // downloadInfo.type as in the share branches.
                val recordType = it.getRecordType()
                val bundle = Bundle()
                bundle.putLong("id", itemId)
                bundle.putString("path", path)
                bundle.putInt("type", recordType)
                val hz = DeleteLongRecordDialog()
                hz.arguments = bundle
                it.actionMenu = hz
                // host links the delete dialog back to the fragment that owns the list.
                hz.host = it
                it.actionMenu?.show(
                    activity.supportFragmentManager,
                    DeleteLongRecordDialog::class.java.name
                )
            }
        } else if (vid == R.id.mCutLl) {
            dismiss()
            listFragment?.let {
                val index = it.indexOfId(itemId)
                if (index < 0) {
                    return@let
                }
                // The path is read before the activity check; it is passed to VideoPlayActivity
                // under "extra_path".
                val path = (it.records[index] as MediaItem3).path
                val activity = it.activity
                if(activity == null) {
                    return@let
                }
                val intent = Intent(activity, VideoPlayActivity::class.java)
                intent.putExtra("extra_path", path)

                activity.startActivity(intent)
            }
        }
    }
}
