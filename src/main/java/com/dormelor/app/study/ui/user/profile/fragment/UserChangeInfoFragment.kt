/*
 * Lets the user edit a profile's name, gender and grade, and sends the changes through the
 * activity-scoped UserViewModel. initData registers with EventBus, wires the view listeners, then
 * asks for the user info and the grade list. Observers fill the form and keep the loaded values as
 * a baseline. An edit enables the confirm button when the new value differs from that baseline. A
 * successful update posts EventUpdateSuccess, and an EventActivateSuccess reloads the user info.
 */
package com.dormelor.app.study.ui.user.profile.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.dormelor.app.study.R
import com.dormelor.app.study.base.ext.afterTextChanged
import com.dormelor.app.study.base.ext.setMaxInput
import com.dormelor.app.study.data.events.EventActivateSuccess
import com.dormelor.app.study.data.events.EventUpdateSuccess
import com.dormelor.app.study.databinding.VFragmentUserPofileLayoutBinding
import com.dormelor.app.study.ui.components.VGenderPopup
import com.dormelor.app.study.ui.components.VGradePopup
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.ui.user.login.UserSelectActivity
import com.dormelor.app.study.utils.VStudyUtils
import com.dormelor.app.study.utils.VTips
import com.lxj.xpopup.XPopup
import com.dormelor.app.study.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint(BaseFragment::class)
class UserChangeInfoFragment :
    Hilt_UserChangeInfoFragment<VFragmentUserPofileLayoutBinding>() {

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its LiveData.
     */
    private val userViewModel: UserViewModel by activityViewModels()


    /**
     * Baseline values from the last loaded profile; edits are compared against these to decide
     * whether to enable the confirm button.
     */
    private var currentGrade = ""
    private var currentName = ""
    private var currentGender = ""

    /**
     * The popup keeps this same list object, so it is cleared and refilled in place when grades
     * arrive rather than replaced.
     */
    private val grades: ArrayList<String> by lazy {
        ArrayList()
    }
    /**
     * Lazy, so requireActivity runs only on first use, after the fragment is attached.
     */
    private val vGradePopup: VGradePopup by lazy {
        VGradePopup(requireActivity(), grades)
    }

    private val vGenderPopup: VGenderPopup by lazy {
        VGenderPopup(requireActivity())
    }


    override fun getViewBinding(): VFragmentUserPofileLayoutBinding {
        return VFragmentUserPofileLayoutBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The guard avoids registering twice if initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViews()
        initViewModels()
    }

    private fun initViews() {
        binding.tvChangeStudent.setOnClickListener {
            UserSelectActivity.start(requireActivity(), false)
        }

        // Caps the name field at 8 characters.
        binding.vName.getEtValue().setMaxInput(8)
        binding.vName.getEtValue().afterTextChanged {
            if (binding.vName.getEtValue().text.toString() != currentName) {
                binding.tvSure.isEnabled = true
            }
        }
        vGradePopup.setOnSureClickListener {
            // The popup reports an index into grades, and this guard avoids indexing before any
            // grade list has arrived.
            if (grades.isNotEmpty()) {
                binding.vGrade.setRightGradeValue(grades[it])
                // Reads the value back from the view, so the comparison uses what the row actually
                // holds.
                val tempGrade = binding.vGrade.getRightGradeValue()
                if (tempGrade != currentGrade) {
                    binding.tvSure.isEnabled = true
                }
            }
        }

        binding.vGrade.setOnClickListener {
            showPopup()
        }

        vGenderPopup.setOnSureClickListener {
            // The avatar follows the picked gender right away, before anything is submitted.
            binding.vAvatar.setRightAvatar(VStudyUtils.getGenderIcon(it))
            binding.vGender.setRightGradeValue(it)
            val tempGender = binding.vGender.getRightGradeValue()
            if (tempGender != currentGender) {
                binding.tvSure.isEnabled = true
            }
        }
        binding.vGender.setOnClickListener {
            XPopup.Builder(requireActivity())
                .isDestroyOnDismiss(false)
                .hasShadowBg(true)
                .asCustom(vGenderPopup)
                .show()
        }

        binding.tvSure.setOnClickListener {
            // The grade shown: the one picked in the popup, else the profile's own. Falls back to
            // an empty grade when the grade list has not loaded yet.
            val grade = if (grades.isNotEmpty()) {
                binding.vGrade.getRightGradeValue()
            } else {
                ""
            }
            // Gender, name and grade come from the views, and the second argument is always sent
            // as an empty string.
            userViewModel.updateUserInfo(
                binding.vGender.getRightGradeValue(),
                "",
                binding.vName.getEtValue().text.toString(),
                grade
            )
        }

    }

    private fun initViewModels() {
        // Both requests start together, and their results are handled by the observers below in
        // whatever order they arrive.
        userViewModel.getUserInfo()
        userViewModel.getGrades()

        userViewModel.userResult.observe(this) {
            it.success?.let { data ->
                currentName = data.info.studentName
                currentGrade = data.info.gradeName
                currentGender = data.info.gender

                binding.vAvatar.setRightAvatar(
                    VStudyUtils.getGenderIcon(
                        currentGender
                    )
                )
                binding.vName.getEtValue().setText(currentName)
                binding.vGender.setRightGradeValue(currentGender)
                binding.vGrade.setRightGradeValue(currentGrade)
                // Preselects the loaded gender so the popup opens on the current value.
                vGenderPopup.setCurrentSelect(currentGender)
            } ?: kotlin.run {
                // When there is no success data, the error from the same result is shown instead.
                VTips.show(it.error)
            }
        }

        userViewModel.gradeResult.observe(this) {
            // A null success counts as an empty list, which clears any grades loaded before.
            val temp: List<String> = it.success ?: emptyList()
            grades.clear()
            grades.addAll(temp)
        }

        // The name and grade posted are read from the views when the result arrives, not when the
        // request was sent.
        userViewModel.updateUserResult.observe(viewLifecycleOwner) {
            if (it.success) {
                VTips.show(R.string.tips_operation_change_info)
                EventBus.getDefault().post(
                    EventUpdateSuccess(
                        name = binding.vName.getEtValue().text.toString(),
                        grade = binding.vGrade.getRightGradeValue()
                    )
                )
            }
        }
    }

    private fun showPopup() {
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(false)
            .hasShadowBg(true)
            .asCustom(vGradePopup)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onSelectAccountSuccess(event: EventActivateSuccess?) {
        // Reloads the profile after another account is activated, so the form and baseline show
        // that account.
        if (event != null && event.success) {
            userViewModel.getUserInfo()
        }
    }
}
