/*
 * Home screen that shows the student's profile and practice counters, pen connection and battery
 * state, and opens the other feature screens. Setup in initData wires the click handlers, loads
 * the asset font into Constants.typeFont, then starts the update check and attaches the user-info
 * observer. onResume asks for user info again, and the observer fills the header and counters.
 * EventBus subscribers keep the pen status widgets current and send the user to login after logout
 * or account deletion. On destroy the device is disconnected if App still reports a connection.
 */
package com.dormelor.app.study

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.LogUtils
import com.dormelor.app.study.base.device.App
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.data.Constants
import com.dormelor.app.study.data.events.EventDeleteAccountSuccess
import com.dormelor.app.study.data.events.EventLogout
import com.dormelor.app.study.data.events.EventUpdateSuccess
import com.dormelor.app.study.data.events.Events
import com.dormelor.app.study.databinding.ActivityMainBinding
import com.dormelor.app.study.ui.components.VUpdatePopup
import com.dormelor.app.study.ui.device.SearchActivity
import com.dormelor.app.study.ui.practise.WordPractiseActivity
import com.dormelor.app.study.ui.record.RecordActivity
import com.dormelor.app.study.ui.record.WebActivity
import com.dormelor.app.study.ui.user.SysHelpViewModel
import com.dormelor.app.study.ui.user.UserCenterActivity
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.ui.user.help.UserHelpActivity
import com.dormelor.app.study.ui.user.login.UserLoginActivity
import com.dormelor.app.study.utils.VStudyUtils
import com.dormelor.app.study.utils.VTips
import com.lxj.xpopup.XPopup
import com.midera.tqlpencomm.PenCommAgent
import com.ellevik.common.StorageUtils
import com.ellevik.network.model.StuModel
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {
    /**
     * Only assigned inside connectPen; stays null otherwise.
     */
    private var penCommAgent: PenCommAgent? = null
    /**
     * Last successful user model, kept so the top-left click can pass name and grade; until the
     * first load succeeds both extras are null.
     */
    private var stuModel: StuModel? = null
    private val sysHelpViewModel by viewModels<SysHelpViewModel>()
    private val userViewModel by viewModels<UserViewModel>()

    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /**
     * The font lands in the shared Constants.typeFont before any view model is started.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        Constants.typeFont = getFont()
        initViewModels()
    }

    /**
     * Runs on every return to the foreground, so the header and counters are reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        userViewModel.getUserInfo()
    }

    private fun initViewModels() {

        // The request is sent before its observer is attached; the popup is built only when the
        // result carries a success model.
        sysHelpViewModel.getSysUpdate()
        sysHelpViewModel.updateResult.observe(this) {
            it.success?.apply {
                val popupView = VUpdatePopup(this@MainActivity)
                popupView.updateModel = it.success
                popupView.dismiss()
                // The popup ignores back presses and outside touches, so it stays up until it
                // dismisses itself, and it is destroyed when dismissed.
                XPopup.Builder(this@MainActivity)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(popupView)
                    .show()
            }
        }

        // On success the model is cached and the header filled; any other result shows its error
        // through VTips.
        userViewModel.userResult.observe(this) {
            it.success?.apply {
                this@MainActivity.stuModel = this
                // The avatar is picked from the gender value, and the default icon is used if
                // loading fails.
                binding.ivUserAvatar.load(VStudyUtils.getGenderIcon(info.gender)) {
                    error(R.mipmap.icon_user_default)
                }
                binding.tvUsername.text = info.studentName
                binding.tvUserGrage.text = info.gradeName

                binding.tvFlowersCount.text = flowerTotal.toString()
                binding.tvPractiseCount.text = practiceNum.toString()
                binding.tvPractiseReward.text = meritTotal.toString()
                // Inside apply, it is still the result wrapper, so todayPractice is read again
                // through it.success.
                binding.tvPractiseTime.text = "今日已练习${it.success?.todayPractice}"
            } ?: run {
                VTips.show(it.error)
            }
        }
    }

    /**
     * Waits Constants.ONE_SEC before connecting to App.mDeviceAddress; the coroutine belongs to
     * lifecycleScope, so destroying the activity cancels a pending connect.
     */
    private fun connectPen() {
        penCommAgent = PenCommAgent.GetInstance(application)
        lifecycleScope.launch {
            delay(Constants.ONE_SEC)
            App.mDeviceAddress = " 00:1B:10:00:AB:D5" //固定地址
            penCommAgent?.connectDevices(App.mDeviceAddress)
        }
    }

    private fun getFont(): Typeface {
        return Typeface.createFromAsset(assets, "FZKTK.TTF")
    }

    private fun initViews() {

        binding.cLeftTop.setOnClickListener {
            startActivity(Intent(this, UserCenterActivity::class.java)
                .putExtra("KEY_USER", stuModel?.info?.studentName)
                .putExtra("KEY_GRADE", stuModel?.info?.gradeName)
            )
        }
        binding.mainPractise.setOnClickListener {
            startActivity(Intent(this, WordPractiseActivity::class.java))
        }
        binding.ivRecord.setOnClickListener {
            startActivity(Intent(this, RecordActivity::class.java))
        }
        binding.ivReport.setOnClickListener {
            // The stored token is appended as the t query parameter of the report page address.
            val url = "https://h5.study.example/home/index?t=" + StorageUtils.getString("KEY_TOKEN")
            startActivity(Intent(this, WebActivity::class.java).putExtra("KEY_URL", url))
        }
        binding.cLeftBottom.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        binding.cRightBottom.setOnClickListener {
            startActivity(Intent(this, UserHelpActivity::class.java))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePenStatus(events: Events.DeviceDisconnected) {
        Log.e("zvv", "receivePenStatus--- : $events")
        // The UI is reset only if App confirms no device is connected, so a stale disconnect event
        // leaves a live connection's display alone.
        if (!App.getInstance().isDeviceConnected()) {
            binding.ivConnect.load(R.mipmap.icon_disconnected)
            binding.tvBattery.text = "- -"
            binding.tvBattery.setTextColor(
                binding.tvBattery.resources.getColor(
                    R.color.color_text_767676, null
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePenStatus(events: Events.DeviceConnected) {
        binding.ivConnect.load(R.mipmap.icon_connected)
        Log.e("zvv", "receivePenStatus : 连接成功 $events")
        VTips.show(R.string.tips_operation_connect_success)
    }

    /**
     * Battery text changes only when the event holds a pen status; a null status leaves the
     * previous value in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveStatus(receiveStatus: Events.ReceiveStatus) {
        LogUtils.eTag("zvv", "receiveStatus : ${receiveStatus.penStatus}")
        receiveStatus.penStatus?.let {
            binding.tvBattery.text = "${it.mPenBattery}%"
            binding.tvBattery.setTextColor(
                binding.tvBattery.resources.getColor(
                    R.color.color_text_FF8400, null
                )
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks the connection first so deviceDisConnect is called only for a connected device.
        if (App.getInstance().isDeviceConnected()) {
            App.getInstance().deviceDisConnect()
        }
    }

    override fun onUserLogout(event: EventLogout?) {
        // Any non-null logout event opens login and closes this screen; null is ignored.
        event?.apply {
            startActivity(Intent(this@MainActivity, UserLoginActivity::class.java))
            finish()
        }
    }

    override fun onUserDeleteAccount(event: EventDeleteAccountSuccess?) {
        // Only an explicit success of true triggers navigation; null or false leaves the screen as
        // it is.
        if (event?.success == true) {
            startActivity(Intent(this@MainActivity, UserLoginActivity::class.java))
            finish()
        }
    }

    /**
     * Declared without a thread mode, so it runs on whichever thread posts the event.
     */
    @Subscribe
    fun onUpdateUserInfo(event: EventUpdateSuccess?) {
        // The new name and grade are shown at once, and then a full reload refreshes the remaining
        // fields.
        event?.apply {
            binding.tvUsername.text = name
            binding.tvUserGrage.text = grade
            userViewModel.getUserInfo()
        }
    }
}
