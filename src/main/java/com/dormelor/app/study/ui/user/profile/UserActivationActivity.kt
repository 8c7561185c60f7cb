/*
 * Collects name, code, gender and grade for account activation, and opens the main screen when
 * activation succeeds. initData wires the views first and the view-model observers second. The
 * grade list arrives through gradeResult into the grades list, which is also given to the grade
 * popup, and the start button submits the entry at currentPosition. Edits to name and code go to
 * gradeFormChanged, whose gradeFormState enables the start button, and activateResult either
 * navigates and finishes or shows the error.
 */
package com.dormelor.app.study.ui.user.profile

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.dormelor.app.study.MainActivity
import com.dormelor.app.study.base.BaseActivity
import com.dormelor.app.study.base.ext.afterTextChanged
import com.dormelor.app.study.databinding.ActivityUserActivationBinding
import com.dormelor.app.study.ui.components.VGenderPopup
import com.dormelor.app.study.ui.components.VGradePopup
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.utils.VTips
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class UserActivationActivity : Hilt_UserActivationActivity<ActivityUserActivationBinding>() {

    private val userViewModel: UserViewModel by viewModels()
    /**
     * Index of the chosen grade. It starts at 0, so the first loaded grade is shown and submitted
     * until another is picked.
     */
    private var currentPosition = 0
    /**
     * Filled in place by the gradeResult observer; the list object is never reassigned.
     */
    private val grades: ArrayList<String> by lazy { ArrayList() }

    /**
     * Lazy, so the popup is built on first use in initViews, once the activity exists as its
     * context.
     */
    private val vGradePopup: VGradePopup by lazy {
        VGradePopup(this@UserActivationActivity, grades)
    }
    private val vGenderPopup: VGenderPopup by lazy {
        VGenderPopup(this@UserActivationActivity)
    }

    override fun getViewBinding(): ActivityUserActivationBinding =
        ActivityUserActivationBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        initViews()
        initViewModels()
    }

    private fun initViewModels() {
        // Requests the grades before the observers are attached; the result arrives through
        // gradeResult.
        userViewModel.getGrades()
        with(userViewModel) {
            //计划等级列表结果
            gradeResult.observe(this@UserActivationActivity) {
                // A missing success value counts as an empty list, so old grades are cleared
                // rather than kept.
                val gradeList = it.success ?: emptyList()
                grades.clear()
                grades.addAll(gradeList)
                if (gradeList.isNotEmpty()) {
                    // Shows the grade at the saved index rather than always the first, keeping any
                    // earlier pick.
                    binding.vGrade.setRightGradeValue(gradeList[currentPosition])
                }
            }
            //账号激活表单检测
            gradeFormState.observe(this@UserActivationActivity) {
                // The start button is clickable only while the form state reports valid data.
                binding.tvStart.isEnabled = it.isDataValid
            }
            //账号激活结果
            activateResult.observe(this@UserActivationActivity){
                if(it.success){
                    startActivity(Intent(this@UserActivationActivity,MainActivity::class.java))
                    // Finishing removes this screen, so pressing back from the main screen does
                    // not return here.
                    finish()
                }else{
                    VTips.show(it.error)
                }
            }
        }

    }

    private fun initViews() {
        //返回按钮
        binding.vTop.onBackClick {
            finish()
        }
        //计划等级
        vGradePopup.setOnSureClickListener {
            // Stored so that the start button submits the same grade the row displays.
            currentPosition = it
            if (grades.isNotEmpty()) {
                binding.vGrade.setRightGradeValue(grades[it])
            }
        }
        binding.vGrade.setOnClickListener {
            showPopup()
        }
        //性别
        vGenderPopup.setOnSureClickListener {
            binding.vGender.setRightGradeValue(it)
        }
        // Preset so that a gender is submitted even if the gender popup is never opened.
        binding.vGender.setRightGradeValue("男")
        binding.vGender.setOnClickListener {
            // isDestroyOnDismiss(false) lets the single lazily built popup be shown again on later
            // clicks.
            XPopup.Builder(this@UserActivationActivity)
                .isDestroyOnDismiss(false)
                .hasShadowBg(true)
                .asCustom(vGenderPopup)
                .show()
        }

        //表单校验
        binding.vName.getEtValue().afterTextChanged {
            // Both fields are sent on every edit, so validation always sees the current pair.
            userViewModel.gradeFormChanged(binding.vName.getValue(), binding.vCode.getValue())
        }
        binding.vCode.getEtValue().afterTextChanged {
            userViewModel.gradeFormChanged(binding.vName.getValue(), binding.vCode.getValue())
        }

        binding.tvStart.setOnClickListener {
            // An empty grade is sent if no grades have loaded yet.
            val grade = if (grades.isNotEmpty()) grades[currentPosition] else ""
            // The first parameter keeps its default value
            userViewModel.activateAccount(
                name = binding.vName.getValue(),
                gender = binding.vGender.getRightGradeValue(),
                grade = grade,
                code = binding.vCode.getValue()
            )
        }
    }

    private fun showPopup() {
        XPopup.Builder(this@UserActivationActivity)
            .isDestroyOnDismiss(false)
            .hasShadowBg(true)
            .asCustom(vGradePopup)
            .show()

    }
}
