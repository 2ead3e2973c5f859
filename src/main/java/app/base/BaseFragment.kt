package app.base

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.ref.SoftReference
import ui.progress.SpinnerDialog
import unnamed.ActionDispatcher
import unnamed.AppUtils
import unnamed.BroadcastActionReceiver
import unnamed.ClickThrottle
import unnamed.DialogListener
import unnamed.HandlerUtil
import unnamed.PresenterBase

/**
 * onCreateView and onActivityCreated are final. Subclasses supply createView and registerActions,
 * and receive broadcasts through the receivers registered below.
 */
abstract class BaseFragment: Fragment(), View.OnClickListener, View.OnLongClickListener{
    /**
     * This holds the spinner created by showDialogForFragment. releaseFragmentHelper dismisses it
     * and clears the field.
     */
    var fragmentHelper: SpinnerDialog? = null

    var fileReceiver: BroadcastActionReceiver? = null

    var messageReceiver: BroadcastActionReceiver? = null

    /**
     * 显示信息
     * @param messageId 信息id
     * @param longAble 显示时长
     */
    fun showToast(messageId: Int, longAble: Boolean) {
        // When detached, activity is null and getString would throw, so no toast is shown.
        if (activity == null) {
            return
        }
        if (longAble) {
            Toast.makeText(activity, getString(messageId), Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, getString(messageId), Toast.LENGTH_SHORT).show()
        }
    }

    /** Broadcast (registerFileActions): a video was renamed. */
    open fun onFileRenamed(targetId: Long, oldPath: String, newPath: String, newName: String) {

    }

    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Results forwarded by a host page reach handleActivityResult too.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }

    open fun getDialogHelper(): PresenterBase? {
        return null
    }

    /** Broadcast (registerFileActions): a video was deleted. */
    open fun onFileAdded(targetId: Long, path: String) {

    }

    open fun onPostShow() {}

    /**
     * 取消注册广播
     */
    fun unregisterFileReceiver() {
        // When detached, this returns without clearing fileReceiver.
        val fragmentActivity = activity ?: return
        if (fileReceiver == null) {
            return
        }
        val manager = LocalBroadcastManager.getInstance(fragmentActivity)
        manager.unregisterReceiver(fileReceiver!!)
        fileReceiver = null
    }

    /** Broadcast (registerFileActions): a media item's thumbnail path changed. */
    open fun onFileChanged(targetId: Long, path: String) {

    }

    /** Broadcast (registerFileActions): a downloaded audio file is ready. */
    open fun onPreShow() {}

    /** Broadcast (registerFileReceiver): an ad is ready. */
    open fun onPreDestroy() {}

    /**
     * 释放spinner
     */
    fun releaseFragmentHelper() {
        AppUtils.dismissFragmentSafely(fragmentHelper)
        fragmentHelper = null
    }

    /** Broadcast (registerFileActions): an audio conversion finished. */
    open fun onPreDestroyView() {}

    /**
     * onResume时调用
     */
    open fun onPreResume() {}

    /** Broadcast (registerFileActions): an audio file was renamed. */
    open fun onFileMoved(targetId: Long, oldPath: String, newPath: String, newName: String) {

    }

    /**
     * 注册广播
     */
    fun registerFileReceiver() {
        // Any previous registration is removed first, so repeated calls keep one receiver.
        unregisterFileReceiver()
        val fragmentActivity = activity ?: return
        val filter = IntentFilter()
        filter.addAction("cx11vfgbstbtrbtr")
        fileReceiver = BroadcastActionReceiver(SoftReference(this), 5)
        val manager = LocalBroadcastManager.getInstance(fragmentActivity)
        manager.registerReceiver(fileReceiver!!, filter)
    }

    /**
     * True when this click falls within the throttle window of its tag and is to be dropped.
     */
    fun canShowTagged(position: Int, current: Long, tag: String): Boolean {
        return ClickThrottle.isBlocked(current, tag + "_" + position)
    }

    /** Broadcast (registerFileActions): the playlist count changed. */
    open fun onSelectionChanged(index: Int) {}

    /**
     * 绑定布局
     * @param group 父布局
     * @param inflater inflater
     * @param resourceId 资源id
     * @return binding
     */
    fun inflateBinding(group: ViewGroup?, inflater: LayoutInflater, resourceId: Int): ViewDataBinding {
        // attachToParent is false because the fragment manager adds the returned view itself.
        return DataBindingUtil.inflate(inflater, resourceId, group, false)
    }

    /** Broadcast (registerFileActions): audio was extracted from a video. */
    open fun onPostDestroyView() {}

    /** Broadcast (registerFileActions): a downloaded video file is ready. */
    open fun onPostResume() {}

    @Deprecated("Deprecated in Java")
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerActions()
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            val handler = HandlerUtil.getMainHandler(fragmentActivity)
            handler.postDelayed(ActionDispatcher(this, 3), 0L)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // savedInstanceState is not passed on, so createView cannot restore from it.
        return createView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterFileReceiver()
        val fragmentActivity = activity
        // messageReceiver is unregistered and cleared only while an activity is attached.
        if (fragmentActivity != null && messageReceiver != null) {
            val manager = LocalBroadcastManager.getInstance(fragmentActivity)
            manager.unregisterReceiver(messageReceiver!!)
            messageReceiver = null
        }
        // Unlike BaseActivity, release runs before the view is cleared. Errors are swallowed so
        // view teardown always completes.
        try {
            val dialog = getDialogHelper()
            dialog?.release()
            dialog?.view = null
        } catch (ignore: Throwable) {
        }
    }

    override fun onResume() {
        super.onResume()
        onPreResume()
    }

    /** Broadcast (registerFileActions): a video conversion finished. */
    open fun onPostLoad() {}

    /**
     * 注册广播
     */
    fun registerFileActions() {
        if (activity == null) {
            return
        }
        val filter = IntentFilter()
        filter.addAction("xc17vsgrtebgfbsdfvsht")
        filter.addAction("ar16ffxvgbtbstsdvfsdf")
        filter.addAction("bg12dynytnteynsbsdfv")
        filter.addAction("xv13gfbytenytnsdfvf")
        filter.addAction("fs14fdtbtbnyrnyevsdfv")
        filter.addAction("xv15sfdgergtwhyrbyn")
        filter.addAction("ds18ferwgxczvaqsdfxv")
        filter.addAction("xf19vbsfbtrneytyne")
        filter.addAction("zx20cvasfwergtrby")
        filter.addAction("we25roigjrqferqlwfjfrfrq")
        filter.addAction("sa21dkfljeqrogihtgletqrgqe")
        filter.addAction("lk22sjfreqgfreqgvjtgetfrfq")
        messageReceiver = BroadcastActionReceiver(SoftReference(this), 6)
        // activity was checked for null at the top of this method.
        val manager = LocalBroadcastManager.getInstance(activity!!)
        manager.registerReceiver(messageReceiver!!, filter)
    }

    /** Broadcast (registerFileActions): an audio file was deleted. */
    open fun onPathChanged(targetId: Long, path: String) {

    }

    /**
     * create view
     * @param inflater inflater
     * @param parent parent
     * @return view
     */
    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup?): View

    /**
     * 在onActivityCreated中调用
     */
    abstract fun registerActions()

    public override fun onClick(v: View?) {

    }

    public override fun onLongClick(v: View): Boolean {
        return false
    }

    companion object {
        /**
         * 显示SpinnerDialog
         * @param listener 回调
         */
        @JvmStatic
        fun showDialogForFragment(fragment: MediaPermissionFragment, listener: DialogListener?) {
            // The spinner goes into the child fragment manager, so it belongs to the fragment.
            // Unlike the activity spinner, an outside touch also cancels it.
            fragment.releaseFragmentHelper()
            val args = Bundle()
            fragment.fragmentHelper = SpinnerDialog()
            fragment.fragmentHelper?.arguments = args
            fragment.fragmentHelper?.dialogCancelable = true
            fragment.fragmentHelper?.cancelOnTouchOutside = true
            fragment.fragmentHelper?.dismissListener = listener
            fragment.fragmentHelper?.show(fragment.childFragmentManager, SpinnerDialog::class.java.name)
        }
    }
}
