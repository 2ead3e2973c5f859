package app.base

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.audioplayer.MainActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import ui.progress.DownloadProgressDialog
import ui.progress.SpinnerDialog
import unnamed.AbstractEncoder
import unnamed.ActionDispatcher
import unnamed.AppUtils
import unnamed.BroadcastActionReceiver
import unnamed.ClickThrottle
import unnamed.DialogCallback
import unnamed.FragmentLifecycleCallbacks
import unnamed.HandlerUtil
import unnamed.PresenterBase
import unnamed.WindowStyleUtil

/**
 * Subclasses implement initViews and initData. onCreate is final, so every subclass gets the same
 * order: window styling, super.onCreate, fragment callbacks, initViews, initData, then a posted
 * ActionDispatcher.
 */
abstract class BaseActivity: FragmentActivity(), View.OnClickListener{
    var resetReceiver: BroadcastActionReceiver? = null

    var fragmentHelper: PresenterBase? = null

    var actionDialog: SpinnerDialog? = null

    var actionReceiver: BroadcastActionReceiver? = null

    var lifecycleCallbacks: FragmentLifecycleCallbacks? = null

    var messageDialog: DownloadProgressDialog? = null

    open fun applyNavigationBarColor() {
        try {
            val win = window ?: return
            // API 28 and above use the overridable colour (white by default). Older releases
            // always get black. Any exception is swallowed so styling never stops onCreate.
            if (Build.VERSION.SDK_INT >= 28) {
                win.navigationBarColor = ContextCompat.getColor(this, getNavigationBarColorRes())
            } else {
                win.navigationBarColor = ContextCompat.getColor(this, R.color.black)
            }
        } catch (_: Exception) {
        }
    }

    open fun getNavigationBarColorRes(): Int = R.color.white

    open fun onDialogDismissed() {}

    /**
     * True when this click falls within the throttle window of its tag and is to be dropped.
     */
    fun canShowTagged(position: Int, current: Long, tag: String): Boolean {
        // The throttle key joins tag and position with "_". For example, tag "item" and position 3
        // give "item_3", so each position of the same tag is throttled on its own.
        return ClickThrottle.isBlocked(current, tag + "_" + position)
    }

    open fun onDialogCancelled() {}

    /**
     * 显示SpinnerDialog
     */
    fun showActionDialog() {
        // Any earlier spinner is dismissed first, so at most one stays referenced. Otherwise a
        // replaced dialog would stay on screen with nothing left to dismiss it.
        releaseActionDialog()
        // The callback reaches the activity only through a SoftReference, not a strong one.
        val listener = DialogCallback(SoftReference(this), 2)
        val args = Bundle()
        actionDialog = SpinnerDialog()
        actionDialog?.arguments = args
        // Back cancels the dialog; touches outside it do not.
        actionDialog!!.dialogCancelable = true
        actionDialog!!.cancelOnTouchOutside = false
        actionDialog!!.dismissListener = listener
        actionDialog!!.show(supportFragmentManager, SpinnerDialog::class.java.name)
    }

    /**
     * 返回主页
     */
    fun returnToMain() {
        val weakReference = AbstractEncoder.cachedFrame
        val instance = weakReference?.get() as MainActivity?
        if (weakReference == null || instance == null || instance.isFinishing || instance.isDestroyed) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    /**
     * 显示信息
     * @param messageId 信息id
     * @param longAble 显示时长
     */
    fun showToast(messageId: Int, longAble: Boolean) {
        if (longAble) {
            Toast.makeText(this, getString(messageId), Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 释放android广播
     */
    fun unregisterActionReceiver() {
        // This returns early when nothing is registered, so repeated calls and the double teardown
        // in onPause and onDestroy do nothing extra.
        if (actionReceiver == null) {
            return
        }
        val manager = LocalBroadcastManager.getInstance(this)
        manager.unregisterReceiver(actionReceiver!!)
        actionReceiver = null
    }

    /**
     * 绑定布局
     * @param resourceId id
     * @return binding
     */
    fun bindContentView(resourceId: Int): ViewDataBinding {
        return DataBindingUtil.setContentView(this, resourceId)
    }

    /** Broadcast (registerBroadcastActions): audio was extracted from a video. */
    open fun onPreLoad() {}

    /** Broadcast (registerActionReceiver): an ad is ready. */
    open fun onPreRegister() {}

    /** Broadcast (registerBroadcastActions): a video conversion finished. */
    open fun onCloseRequested() {}

    /**
     * onResume时调用
     */
    open fun onResumeHook() {}

    /** Broadcast (registerBroadcastActions): a downloaded video file is ready. */
    open fun onPostLoad() {}

    /**
     * 设置状态栏透明
     */
    open fun applyStatusBarStyle() {
        WindowStyleUtil.makeStatusBarTransparent(this)
        WindowStyleUtil.setLightStatusBar(this, true)
    }

    /**
     * 释放SpinnerDialog
     */
    fun releaseActionDialog() {
        AppUtils.dismissFragmentSafely(actionDialog)
        actionDialog = null
    }

    /**
     * Unlike canShowTagged, there is no separator and no timestamp. Key "row" and position 5 give
     * "row5".
     */
    fun isNotShownWithSuffix(position: Int, key: String): Boolean {
        return ClickThrottle.isKeyBlocked(key + position)
    }

    /**
     * 注册android广播
     */
    fun registerActionReceiver() {
        // The old receiver is unregistered first, so calling this twice leaves one registration,
        // not two.
        unregisterActionReceiver()
        val filter = IntentFilter()
        filter.addAction("cx11vfgbstbtrbtr")
        actionReceiver = BroadcastActionReceiver(SoftReference(this), 3)
        val manager = LocalBroadcastManager.getInstance(this)
        manager.registerReceiver(actionReceiver!!, filter)
    }

    open fun onPreResume() {}

    /** Broadcast (registerBroadcastActions): a downloaded audio file is ready. */
    open fun onLateResume() {}

    fun showMessageDialog(isAudio: Boolean) {
        releaseMessageDialog()
        val listener = DialogCallback(SoftReference(this), 1)
        val args = Bundle()
        // The dialog reads isAudio from its arguments under "extra_flag".
        args.putBoolean("extra_flag", isAudio)
        messageDialog = DownloadProgressDialog()
        messageDialog?.arguments = args
        messageDialog?.dialogCancelable = true
        messageDialog?.cancelOnTouchOutside = false
        messageDialog?.dismissListener = listener
        messageDialog?.show(supportFragmentManager, DownloadProgressDialog::class.java.name)
    }

    open fun getDialogHelper(): PresenterBase? {
        return null
    }

    /** Broadcast (registerBroadcastActions): an audio conversion finished. */
    open fun onPreDestroy() {}

    /**
     * 释放message dialog
     */
    fun releaseMessageDialog() {
        AppUtils.dismissFragmentSafely(messageDialog)
        messageDialog = null
    }

    /**
     * 注册android广播
     */
    fun registerBroadcastActions() {
        val filter = IntentFilter()
        filter.addAction("xf19vbsfbtrneytyne")
        filter.addAction("zx20cvasfwergtrby")
        filter.addAction("xc17vsgrtebgfbsdfvsht")
        filter.addAction("ar16ffxvgbtbstsdvfsdf")
        filter.addAction("we25roigjrqferqlwfjfrfrq")
        resetReceiver = BroadcastActionReceiver(SoftReference(this), 4)
        val manager = LocalBroadcastManager.getInstance(this)
        manager.registerReceiver(resetReceiver!!, filter)
    }

    /**
     * Styling runs before super.onCreate. The true flag also reports child fragments. Registration
     * failures are ignored so initViews and initData still run.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        applyStatusBarStyle()
        applyNavigationBarColor()
        super.onCreate(savedInstanceState)
        try {
            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = FragmentLifecycleCallbacks()
            }
            supportFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks!!, true)
        } catch (ignore: Throwable) {
        }
        initViews()
        initData()
        val handler = HandlerUtil.getMainHandler(this)
        // A zero delay still defers the dispatcher to a later main-thread message, after onCreate
        // returns.
        handler.postDelayed(ActionDispatcher(this, 2), 0L)
    }

    /**
     * This mirrors the teardown in onPause. Every step checks for null or clears its field, so
     * running after onPause's teardown does nothing more.
     */
    public override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
        if (resetReceiver != null) {
            val manager = LocalBroadcastManager.getInstance(this)
            manager.unregisterReceiver(resetReceiver!!)
            resetReceiver = null
        }
        releaseMessageDialog()
        releaseActionDialog()
        val presenter = getDialogHelper()
        if (presenter != null) {
            // The presenter's view is detached before release.
            presenter.view = null
            presenter.release()
        }
        val helper: PresenterBase? = fragmentHelper
        if (helper != null) {
            helper.view = null
            helper.release()
        }
        fragmentHelper = null
        if(lifecycleCallbacks != null){
            try{
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks!!)
            }catch(e: Throwable){
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // A paused activity that is not finishing keeps its receivers, dialogs and presenters. A
        // finishing one releases them here instead of waiting for onDestroy.
        if (!isFinishing) {
            return
        }
        unregisterActionReceiver()
        if (resetReceiver != null) {
            val manager = LocalBroadcastManager.getInstance(this)
            manager.unregisterReceiver(resetReceiver!!)
            resetReceiver = null
        }
        releaseMessageDialog()
        releaseActionDialog()
        val presenter = getDialogHelper()
        if (presenter != null) {
            presenter.view = null
            presenter.release()
        }
        val helper: PresenterBase? = fragmentHelper
        if (helper != null) {
            helper.view = null
            helper.release()
        }
        fragmentHelper = null
        if(lifecycleCallbacks != null){
            try{
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks!!)
            }catch(e: Throwable){
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        onResumeHook()
    }

    open fun onBroadcastReceived() {}

    /**
     * 在onCreate中调用
     */
    abstract fun initViews()

    override fun onClick(view: View?) {

    }

    /**
     * 在onCreate中initViews之后调用
     */
    abstract fun initData()

    companion object {
        const val defaultFlag: Int = 0
    }
}
