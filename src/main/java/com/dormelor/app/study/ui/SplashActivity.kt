/*
 * Shows a splash background chosen by screen orientation, then routes the user to the next screen
 * based on stored login and activation state. When initData finds no saved token it opens the
 * login screen at once. Otherwise it asks UserViewModel to check activation, and the answer comes
 * back as an EventActivateState delivered to the @Subscribe handler. That handler picks the main,
 * activation or login screen. Every route finishes this activity, so the splash never stays on the
 * back stack.
 */
package com.dormelor.app.study.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import coil.load
import com.dormelor.app.study.MainActivity
import com.dormelor.app.study.R
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.data.ActivateType
import com.dormelor.app.study.data.events.EventActivateState
import com.dormelor.app.study.databinding.ActivitySplashBinding
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.ui.user.login.UserLoginActivity
import com.dormelor.app.study.ui.user.profile.UserActivationActivity
import com.ellevik.common.StorageUtils
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe

@BindEventBus
@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding>() {

    private val userViewModel by viewModels<UserViewModel>()

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * The background is picked from the current orientation on each call, so a landscape start
     * gets the landscape image and anything else gets the portrait one.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            binding.ivBg.load(R.mipmap.img_splash_bg_land)
        }else{
            binding.ivBg.load(R.mipmap.img_splash_bg_portrait)
        }

        val token = StorageUtils.getString("KEY_TOKEN")
        // Both a missing token and an empty one count as logged out, so neither triggers a server
        // check.
        if (token.isNullOrEmpty()) {
            startActivity(Intent(this, UserLoginActivity::class.java))
            finish()
        } else {
            // Nothing navigates here; the next screen is chosen only when
            // onEventActivateStateChange receives the check's result.
            userViewModel.checkStuActivateState()
        }
    }

    // 响应屏幕方向变换
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Uses the new configuration rather than resources.configuration, because the background
        // must match the orientation being switched to.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.ivBg.load(R.mipmap.img_splash_bg_land)
        } else {
            binding.ivBg.load(R.mipmap.img_splash_bg_portrait)
        }

        super.onConfigurationChanged(newConfig)

    }

    /**
     * A null event is ignored. On success, status TYPE_ACTIVATED leads to MainActivity and any
     * other status leads to UserActivationActivity. A failed check falls back to the login screen,
     * so the user is never left on the splash.
     */
    @Subscribe
    fun onEventActivateStateChange(event: EventActivateState?) {
        event?.apply {
            if (success) {
                if(status == ActivateType.TYPE_ACTIVATED){
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    this@SplashActivity.finish()
                }else{
                    startActivity(Intent(this@SplashActivity, UserActivationActivity::class.java))
                    this@SplashActivity.finish()
                }

            }else{
                startActivity(Intent(this@SplashActivity, UserLoginActivity::class.java))
                finish()
            }
        }
    }
}
