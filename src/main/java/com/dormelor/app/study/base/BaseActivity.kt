/*
 * Base screen that takes its layout from a subclass-supplied view binding, hides the system bars,
 * and reacts to app-wide account, token and network events. onCreate builds the binding, sets it
 * as content, and registers for EventBus only if the subclass is annotated with BindEventBus. It
 * always registers for network changes before handing off to initData, then optionally installs
 * the full-screen insets listener. The event handlers close the screen on logout or account
 * deletion, or clear the stored token and show a blocking popup. onDestroy undoes both
 * registrations under the same annotation check.
 */
package com.dormelor.app.study.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.NetworkUtils
import com.dormelor.app.study.R
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.data.events.EventDeleteAccountSuccess
import com.dormelor.app.study.data.events.EventLogout
import com.dormelor.app.study.ui.components.VTokenInvalidPopup
import com.dormelor.app.study.utils.VTips
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.ellevik.common.StorageUtils
import com.ellevik.network.model.EventNetTokenInvalid
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Assigned first thing in onCreate; reading it earlier throws because it is lateinit.
     */
    protected lateinit var binding: VB
    protected var allPermissionsGranted = false // 权限状态
    private val REQUEST_PERMISSION = 1  // 权限申请码
    /**
     * Built on the first token-invalid event and reused afterwards, which works because the popup
     * is not destroyed on dismiss.
     */
    private val vTokenPopup by lazy { VTokenInvalidPopup(this) }

    abstract fun getViewBinding(): VB
    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, which needs its root view.
        binding = getViewBinding()
        enableEdgeToEdge()
        setContentView(binding.root)
        hideNavKey(this)

        // Must match the same check in onDestroy, or the instance stays registered with EventBus
        // after it is destroyed.
        if (javaClass.isAnnotationPresent(BindEventBus::class.java))
            EventBus.getDefault().register(this)
        NetworkUtils.registerNetworkStatusChangedListener(this)

        // Runs after the content view is set, so subclasses can use binding views here.
        initData(savedInstanceState)

        // Subclasses that return false from enableFullScreen keep the default inset handling.
        if (enableFullScreen()) {
            setFullScreen()
        }
    }

    private fun setFullScreen() {
        // The content layout must contain a view with id main.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding by the bar insets keeps content clear of the bars whenever they are shown
            // again.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)

            // 全屏沉浸
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // API 30 and up hides bars through the insets controller; it is null while the
                // view is detached, and then nothing is hidden.
                v.windowInsetsController?.hide(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
            } else {
                // 兼容旧版本
                v.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LOW_PROFILE
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
            }
            // Returned unconsumed so child views still receive the insets.
            insets
        }
    }

    /**
     * 设置屏幕方向
     */
    fun requestOrientation(isLandscape : Boolean = true) {
        // true locks landscape; false lets the system choose, for example following the sensor.
        requestedOrientation = if (isLandscape) {
            // 横屏
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE // 横屏
        } else {
            // 不限制方向
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * 隐藏虚拟按键
     */
    fun hideNavKey(context: Context) {
        // The context must be an Activity or the cast throws; onCreate passes this.
        val window: Window = (context as Activity).window
        val decorView = window.decorView
        // 隐藏虚拟按键
        val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Assignment replaces any earlier visibility flags instead of adding to them.
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * 是否使用全屏沉浸式
     */
    open fun enableFullScreen(): Boolean = true


    /**
     * 设置状态栏颜色
     */
    fun setStatusBar(color: Int = android.R.color.transparent) {
        // The default is a color resource id, so callers pass resource ids rather than ARGB
        // values.
        ImmersionBar.with(this,false)
            .statusBarColor(color)
            .init()
    }


    override fun onConnected(networkType: NetworkUtils.NetworkType) {

    }

    // 监听用户注销状态
    @Subscribe
    open fun onUserDeleteAccount(event: EventDeleteAccountSuccess?) {
        // Null events are ignored; only a successful deletion closes the screen.
        event?.let {
            if (event.success) {
                finish() // 注销后关闭页面
            }
        }
    }

    @Subscribe
    open fun onUserLogout(event: EventLogout?) {
        event?.let {
            // Any non-null logout event closes every registered screen.
            finish() // 退出登录后关闭页面
        }
    }

    /**
     * token失效事件
     */
    @Subscribe
    open fun onTokenInvalid(event: EventNetTokenInvalid?) {
        event?.let {
            if (event.success) {
                // The token is cleared before the popup appears, so later requests run without it.
                StorageUtils.removeValue("KEY_TOKEN")
                // With outside-touch and back dismissal off, the user can only leave through the
                // popup itself.
                XPopup.Builder(this@BaseActivity)
                    .isDestroyOnDismiss(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .hasShadowBg(true)
                    .asCustom(vTokenPopup)
                    .show()
            }
        }
    }

    override fun onDisconnected() {
        // Each live activity receives this callback, so several open screens each show the tip.
        VTips.show("网络连接已断开")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the unconditional registration in onCreate.
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        if (javaClass.isAnnotationPresent(BindEventBus::class.java))
            EventBus.getDefault().unregister(this)
    }

}
