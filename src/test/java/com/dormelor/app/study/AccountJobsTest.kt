/*
 * Drives the account screens of the user centre end to end against the backend that AppTest runs,
 * and checks each result both on screen and on the server through post. Every test signs up the
 * same phone, which works because each test starts its own server. settings() is the way in to the
 * password and deletion screens, and it waits until the password status has arrived. A password
 * change counts as proven only when login succeeds, because post fails the test unless the server
 * answers with code 0.
 */
package com.dormelor.app.study

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.dormelor.app.study.ui.components.VProfileLayout
import com.dormelor.app.study.ui.user.UserCenterActivity
import com.dormelor.app.study.ui.user.UserViewModel
import com.dormelor.app.study.ui.user.help.UserDeleteActivity
import com.dormelor.app.study.ui.user.login.UserLoginActivity
import com.dormelor.app.study.ui.user.profile.UserChangePsdActivity
import com.ellevik.common.StorageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Change or set the password, delete the account, edit the profile. */
class AccountJobsTest : AcctTest() {
    private val phone = "13800000030"

    /**
     * Throws through post's code check when pwd is wrong, so a call to it is the assertion that
     * the password now works.
     */
    private fun login(pwd: String) = post("account/login", null, "phone" to phone, "type" to "pwd", "pwd" to pwd)

    /** The settings tab of the user centre, once it knows whether a password is set. */
    private fun settings(): UserCenterActivity = userCentre().also { centre ->
        centre.click(R.id.tvSetting)
        val vm = ViewModelProvider(centre)[UserViewModel::class.java]
        // Returns only once checkPwdStatus holds a value, so the tests below, whose path depends
        // on whether a password is set, don't race that request.
        waitFor("password status") { vm.checkPwdStatus.value != null }
    }

    @Test
    fun changePasswordWithTheOldOne() {
        signUp(phone)
        // A password is set first, so the change screen hides the code row and etCode takes the
        // old password.
        post("account/resetPwd", null, "phone" to phone, "pwd" to "abcd", "code" to sendCode(phone))
        settings().click(R.id.cellChangePsd)
        val change = follow(UserChangePsdActivity::class.java)
        assertFalse(change.findViewById<View>(R.id.codeRight).isShown)
        change.type(R.id.etCode, "abcd")
        change.type(R.id.etPasswd, "efgh")
        change.type(R.id.etPasswdAgain, "efgi")
        waitToast("两次输入的密码不一致")
        change.type(R.id.etPasswd, "efgi")
        assertTrue(change.enabled(R.id.tvConfirm))
        change.type(R.id.etCode, "abc")
        // Three characters turn confirm off, while with four ("abcd") it was on.
        assertFalse("an old password too short", change.enabled(R.id.tvConfirm))
        change.type(R.id.etCode, "abcd")
        change.click(R.id.tvConfirm)
        follow(UserLoginActivity::class.java)
        login("efgi")
    }

    @Test
    fun setPasswordBySmsCode() {
        signUp(phone)
        settings().click(R.id.cellChangePsd)
        val change = follow(UserChangePsdActivity::class.java)
        // The number is shown split 3-4-4 with spaces.
        assertEquals("138 0000 0030", change.text(R.id.tvPhone))
        change.type(R.id.etCode, change.askCode(R.id.tvCode, phone))
        change.type(R.id.etPasswd, "pass1")
        change.type(R.id.etPasswdAgain, "pass1")
        change.click(R.id.tvConfirm)
        follow(UserLoginActivity::class.java)
        login("pass1")
    }

    @Test
    fun deleteAccount() {
        signUp(phone)
        settings().click(R.id.cellDeleteAccount)
        val delete = follow(UserDeleteActivity::class.java)
        waitToast("注销后账号数据将无法恢复")
        // Next stays off until the agreement box is ticked.
        assertFalse(delete.enabled(R.id.tvNext))
        delete.click(R.id.cbAgree)
        delete.click(R.id.tvNext)
        assertEquals("验证码将发送至 138****0030", delete.popupText(R.id.tvTips))
        // The get-code button lives in the popup, so the tap is passed as clickPopup instead of a
        // click on the activity.
        val code = delete.askCode(R.id.tvCode, phone) { delete.clickPopup(R.id.tvCode) }
        delete.popup()!!.findViewById<EditText>(R.id.etCode).setText(code)
        delete.clickPopup(R.id.tvDelete)
        follow(UserLoginActivity::class.java)
        assertNull(StorageUtils.getString("KEY_TOKEN"))
        // Once the account is deleted, checkAccount must answer this phone with empty data.
        assertEquals("", post("account/checkAccount", null, "phone" to phone)!!.asString)
    }

    @Test
    fun editProfile() {
        val token = signUp(phone, name = "小明")
        val main = launch(MainActivity::class.java)
        val centre = userCentre(main)
        waitFor("profile") { centre.findViewById<VProfileLayout>(R.id.vName).getValue() == "小明" }
        centre.typeIn(R.id.vName, "小刚")
        // Entry 4 of the grade list, counted from 0, is 五年级 as asserted below, and gender entry 1
        // is 女.
        centre.pick(R.id.vGrade, 4)
        centre.pick(R.id.vGender, 1)
        centre.click(R.id.tvSure)
        waitToast("修改成功")
        idle()
        // The extra idle lets queued work run, so a second success toast would show up in this
        // count.
        assertEquals(1, toasts().count { it == "修改成功" })
        val info = post("prac/index", token)!!.asJsonObject["info"].asJsonObject
        assertEquals(listOf("小刚", "五年级", "女"), listOf("studentName", "grade_name", "gender").map { info[it].asString })
        assertEquals("小刚", main.text(R.id.tvUsername))
        assertEquals("五年级", main.text(R.id.tvUserGrage))
    }

    @Test
    fun editingOnlyTheNameKeepsTheGrade() {
        val token = signUp(phone)
        val centre = userCentre()
        val vm = ViewModelProvider(centre)[UserViewModel::class.java]
        // Waits for both the signed-up grade 三年级 and the loaded grade list, so saving only the
        // name sends the grade the screen already holds.
        waitFor("profile and grades") { centre.value(R.id.vGrade) == "三年级" && vm.gradeResult.value != null }
        centre.typeIn(R.id.vName, "小刚")
        centre.click(R.id.tvSure)
        waitToast("修改成功")
        assertEquals("三年级", post("prac/index", token)!!.asJsonObject["info"].asJsonObject["grade_name"].asString)
    }

    @Test
    fun backLeavesTheUserCentre() {
        signUp(phone)
        val centre = userCentre()
        centre.onBackPressedDispatcher.onBackPressed()
        assertTrue(centre.isFinishing)
    }
}
