/*
 * Hosts a user center screen that swaps a profile fragment and a settings fragment in one
 * container, driven by two tab labels. initData first creates the fragments and shows the profile
 * one, then wires the back and tab clicks, then installs the inset listener. Tab clicks go through
 * changePanelStatus, which replaces the container via switchFragment and restyles both labels so
 * the chosen one stands out.
 */
package com.dormelor.app.study.ui.user

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.dormelor.app.study.R
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.databinding.ActivityUserCenterBinding
import com.dormelor.app.study.ui.user.profile.fragment.UserChangeInfoFragment
import com.dormelor.app.study.ui.user.profile.fragment.UserSettingsFragment

import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@BindEventBus
@AndroidEntryPoint(BaseActivity::class)
class UserCenterActivity : Hilt_UserCenterActivity<ActivityUserCenterBinding>() {

    private var vProfileFragment: UserChangeInfoFragment? = null
    private var vSettingsFragment: UserSettingsFragment? = null

    /**
     * Read lazily on first access; a missing extra yields an empty string rather than null.
     */
    private val name: String by lazy { intent.getStringExtra("KEY_USER").orEmpty() }
    private val grade: String by lazy { intent.getStringExtra("KEY_GRADE").orEmpty() }

    override fun getViewBinding(): ActivityUserCenterBinding = ActivityUserCenterBinding.inflate(layoutInflater)

    override fun enableFullScreen(): Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        this.initFragments()
        this.initViews()
        this.setFullScreen()
    }

    /**
     * Runs whenever insets are dispatched to operationPanel: it pads the panel by the system bar
     * insets, then hides the bars. The insets are returned unconsumed, so child views still
     * receive them.
     */
    private fun setFullScreen() = ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.operationPanel)) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        // API 30 and later use the window insets controller; older versions fall back to the
        // deprecated sticky immersive flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            v.windowInsetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            @Suppress("DEPRECATION")
            v.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        insets
    }

    /**
     * Fragments are created only while their fields are still null, so both exist before any tab
     * click.
     */
    private fun initFragments() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (vProfileFragment == null) {
            vProfileFragment = UserChangeInfoFragment()
        }
        if (vSettingsFragment == null) {
            vSettingsFragment = UserSettingsFragment()
        }
        vProfileFragment?.let { fragmentTransaction.add(R.id.container, it) }
        vSettingsFragment?.let { fragmentTransaction.add(R.id.container, it) }
        // A separate, committed transaction replaces the container with the profile fragment,
        // making it the first page shown.
        vProfileFragment?.let { supportFragmentManager.beginTransaction().replace(R.id.container, it).commit() }
    }

    /**
     * Adding to the back stack lets Back return to the previously shown fragment before the
     * activity finishes; each tab tap adds an entry, even for the fragment already shown.
     */
    private fun switchFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        binding.tvInfo.setOnClickListener { changePanelStatus() }
        binding.tvSetting.setOnClickListener { changePanelStatus(false) }
    }

    /**
     * showInfo true, the default that tvInfo uses, shows the profile fragment; false shows
     * settings. The selected label gets the main drawable and color_text_FF8400, while the other
     * gets the fff drawable and color_text_5a5a5a.
     */
    private fun changePanelStatus(showInfo: Boolean = true) {
        if (showInfo) {
            vProfileFragment?.let { switchFragment(it) }
            binding.tvInfo.also {
                it.setBackgroundResource(R.drawable.v_shape_radius_main_medium)
                it.setTextColor(it.resources.getColor(R.color.color_text_FF8400, null))
            }
            binding.tvSetting.also {
                it.setBackgroundResource(R.drawable.v_shape_radius_fff_medium)
                it.setTextColor(it.resources.getColor(R.color.color_text_5a5a5a, null))
            }
        } else {
            vSettingsFragment?.let { switchFragment(it) }
            binding.tvInfo.also {
                it.setBackgroundResource(R.drawable.v_shape_radius_fff_medium)
                it.setTextColor(it.resources.getColor(R.color.color_text_5a5a5a, null))
            }
            binding.tvSetting.also {
                it.setBackgroundResource(R.drawable.v_shape_radius_main_medium)
                it.setTextColor(it.resources.getColor(R.color.color_text_FF8400, null))
            }
        }
    }

}
