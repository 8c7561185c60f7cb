/*
 * Lets the user pick one of their student profiles and confirm it as the active account. The
 * student list is requested from UserViewModel, mapped to StuRoleModel rows and shown with the
 * current student highlighted. Row taps and the confirm button share currentPosition, which
 * decides which student is sent to selectAccount. Errors from the LiveData results are shown as
 * tips. The outcome of a selection arrives as an EventActivateSuccess on the event bus, which
 * either closes the screen (starting MainActivity first when fromLogin is set) or opens
 * UserActivationActivity.
 */
package com.dormelor.app.study.ui.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter4.QuickAdapterHelper
import com.dormelor.app.study.MainActivity
import com.dormelor.app.study.base.device.BindEventBus
import com.dormelor.app.study.data.ActivateType
import com.dormelor.app.study.data.events.EventActivateSuccess
import com.dormelor.app.study.data.model.StuRoleModel
import com.dormelor.app.study.databinding.ActivityUserSelectBinding
import com.dormelor.app.study.ui.adapter.UserRoleAdapter
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.ui.user.profile.UserActivationActivity
import com.dormelor.app.study.utils.VTips
import com.dormelor.app.study.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

@BindEventBus
@AndroidEntryPoint(BaseActivity::class)
class UserSelectActivity : Hilt_UserSelectActivity<ActivityUserSelectBinding>() {
    
    private val userViewModel by viewModels<UserViewModel>()
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { UserRoleAdapter(emptyList()) }
    /**
     * Index into adapter.items of the chosen row. It starts at 0 and is overwritten by the current
     * student on each list load or by a tap, but it is kept when the current student is absent
     * from a new list.
     */
    private var currentPosition = 0
    /**
     * Read from the launching Intent on first use; it is false when the extra is missing, as when
     * start is called without fromLogin.
     */
    private val fromLogin by lazy {
        intent.getBooleanExtra("KEY_BOOL_TAG", false)
    }
    private val helper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(adapter).build()
    }
    
    companion object {
        fun start(context: Context, fromLogin: Boolean = false) {
            context.startActivity(
                Intent(context, UserSelectActivity::class.java)
                    .putExtra("KEY_BOOL_TAG", fromLogin)
            )
        }
    }
    
    override fun getViewBinding(): ActivityUserSelectBinding =
        ActivityUserSelectBinding.inflate(layoutInflater)
    
    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        initAdapter()
        initViewModels()
    }
    
    private fun initViewModels() {
        userViewModel.getStudentList()
        userViewModel.stuListResult.observe(this) { result ->
            result.success?.let { data ->
                val list = data.list.map { stu ->
                    StuRoleModel(
                        stuId = stu.stuId,
                        name = stu.name,
                        gender = stu.gender,
                        gradeName = stu.gradeName,
                        avatar = stu.avatar,
                        activation = stu.active
                    )
                }
                // Preselect the student that is currently active, if present
                val currentPos = list.indexOfFirst { it.stuId == data.currentStuId }
                // Example: with three students and currentStuId matching the third, currentPos is
                // 2. With no match it is -1, and the earlier index (0 on the first load) stays
                // selected.
                if (currentPos != -1) {
                    currentPosition = currentPos
                }
                adapter.submitList(list)
                // Called after submitList so that the highlighted index refers to the rows just
                // submitted.
                adapter.setCurrentSelect(currentPosition)
            }
            result.error?.let { msg ->
                VTips.show(msg)
            }
        }
        // Only failures are shown here; a successful selection is not handled in this observer.
        userViewModel.selectResult.observe(this) {
            if (!it.success) {
                VTips.show(it.error)
            }
        }
    }
    
    private fun initViews() {
        binding.vTop.onBackClick { finish() }
        binding.tvSure.setOnClickListener {
            // Uses the row under currentPosition: the preselected current student or the last
            // tapped one; with no such row, nothing is sent.
            adapter.items.getOrNull(currentPosition)?.let {
                userViewModel.selectAccount(it.stuId, it.activation == ActivateType.TYPE_ACTIVATED)
            }
        }
    }
    
    private fun initAdapter() {
        adapter.setOnItemClickListener { _, _, position ->
            currentPosition = position
        }
        binding.rvRoles.adapter = helper.adapter
    }
    
    @Subscribe
    fun onSelectAccountSuccess(event: EventActivateSuccess?) {
        // A null event is ignored. On success this screen finishes, while on failure
        // UserActivationActivity is opened and this screen stays open beneath it.
        event?.run {
            if (event.success) {
                if (fromLogin) {
                    startActivity(
                        Intent(this@UserSelectActivity, MainActivity::class.java)
                    )
                }
                finish()
            } else {
                startActivity(
                    Intent(this@UserSelectActivity, UserActivationActivity::class.java)
                )
            }
        }
    }
}
