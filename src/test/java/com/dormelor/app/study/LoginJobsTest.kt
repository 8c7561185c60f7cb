/*
 * Walks the login flow as a user meets it, from the privacy popup through password and SMS login,
 * sign-up, student choice, activation and reset, with setup done through AcctTest helpers and the
 * server's API. signUp stores the phone and token, so the screens launched afterwards start
 * already prefilled or signed in. Each started activity is checked by its intent and then followed
 * by hand, and SMS codes are read from the server log.
 */
package com.dormelor.app.study

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dormelor.app.study.ui.record.WebActivity
import com.dormelor.app.study.ui.user.login.UserLoginActivity
import com.dormelor.app.study.ui.user.login.UserSelectActivity
import com.dormelor.app.study.ui.user.profile.UserActivationActivity
import com.dormelor.app.study.ui.user.profile.UserForgetPsdActivity
import com.ellevik.common.StorageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Privacy consent, password and SMS login, sign-up, student selection, activation, forgotten password. */
class LoginJobsTest : AcctTest() {
    /**
     * Calls onClick on the i-th ClickableSpan in the view's text, as a tap on that link would.
     */
    private fun TextView.clickLink(i: Int) = (text as Spanned).getSpans(0, length(), ClickableSpan::class.java)[i].onClick(this)

    @Test
    fun privacyConsent() {
        val login = launch(UserLoginActivity::class.java)
        login.popup()!!.findViewById<TextView>(R.id.tvClickPrivacy).clickLink(0)
        // started() takes the recorded intent off the queue, so the next link's check reads its
        // own start.
        assertEquals(WebActivity::class.java.name, started().component!!.className)
        login.findViewById<TextView>(R.id.cbAgree).clickLink(0)
        assertEquals("用户协议", started().getStringExtra("KEY_URL_TITLE"))
        login.clickPopup(R.id.tvCancel)
        assertTrue(login.isFinishing)
        // After the cancel, a new launch agrees, and the third launch shows no popup, so consent
        // lasts across launches.
        launch(UserLoginActivity::class.java).clickPopup(R.id.tvSure)
        assertFalse(launch(UserLoginActivity::class.java).hasPopup())
    }

    @Test
    fun passwordLogin() {
        val phone = "13800000002"
        signUp(phone)
        post("account/resetPwd", null, "phone" to phone, "pwd" to "abcd", "code" to sendCode(phone))
        val login = loginScreen()
        // signUp stored KEY_PHONE, which the login screen puts in the account field.
        assertEquals(phone, login.text(R.id.etAccount))
        login.type(R.id.etPasswd, "abce")
        assertFalse(login.enabled(R.id.tvLogin))
        login.click(R.id.cbAgree)
        assertTrue(login.enabled(R.id.tvLogin))
        // Ten digits turn login off.
        login.type(R.id.etAccount, phone.drop(1))
        assertFalse(login.enabled(R.id.tvLogin))
        login.type(R.id.etAccount, phone)
        login.type(R.id.etPasswd, "abc")
        assertFalse(login.enabled(R.id.tvLogin))
        login.type(R.id.etPasswd, "abce")
        login.click(R.id.tvLogin)
        waitToast("密码错误")
        login.type(R.id.etPasswd, "abcd")
        login.click(R.id.tvLogin)
        follow(UserSelectActivity::class.java)
    }

    @Test
    fun smsLoginSignsUpWithOneStudent() {
        val phone = "13900000003"
        val login = loginScreen()
        login.type(R.id.etAccount, phone)
        // Typing an unregistered number opens the register popup.
        waitFor("register popup") { login.hasPopup() }
        login.clickPopup(R.id.tvSure)
        // After agreeing, the screen is in SMS mode, and its switch offers 密码登录.
        assertEquals("密码登录", login.text(R.id.tvCodeLogin))
        val code = login.askCode(R.id.tvCode, phone)
        waitFor("countdown") { login.text(R.id.tvCode).endsWith("s") }
        val left = login.text(R.id.tvCode)
        // Two seconds of main-looper time must change the countdown text while the button stays
        // off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals(left, login.text(R.id.tvCode))
        assertFalse(login.enabled(R.id.tvCode))
        // In SMS mode the code goes into etPasswd.
        login.type(R.id.etPasswd, code)
        login.click(R.id.cbAgree)
        login.click(R.id.tvLogin)
        val select = follow(UserSelectActivity::class.java)
        val roles = select.findViewById<RecyclerView>(R.id.rvRoles)
        // row waits until the list has row 0, so the itemCount read next isn't taken too early.
        row(roles, 0)
        assertEquals(1, roles.adapter!!.itemCount)
        select.click(R.id.tvSure)
        follow(UserActivationActivity::class.java)
    }

    @Test
    fun chooseStudent() {
        val token = signUp(name = "小红")
        // The lock on server is held across launch and tap, and the screen must afterwards still
        // show the list and confirm normally.
        val select = synchronized(server) { // confirm before the list has come: nothing to confirm yet
            launch(UserSelectActivity::class.java, Intent(app, UserSelectActivity::class.java).putExtra("KEY_BOOL_TAG", true))
                .also { it.findViewById<View>(R.id.tvSure).performClick() }
        }
        val first = row(select.findViewById(R.id.rvRoles), 0)
        assertEquals("小红", first.findViewById<TextView>(R.id.tvName).text.toString())
        assertTrue(first.findViewById<View>(R.id.ivSelected).isShown)
        select.click(R.id.tvSure)
        follow(MainActivity::class.java)
        // Choosing a student replaces the stored token.
        assertNotEquals(token, StorageUtils.getString("KEY_TOKEN"))
    }

    @Test
    fun activation() {
        signUp("13800000010")
        // The second signUp leaves its unactivated token stored, while ACTIVATION_CODES[0] was
        // already spent by the first.
        signUp("13800000011", activate = false)
        val act = launch(UserActivationActivity::class.java)
        // Entry 1 of each picker, counted from 0, gives 二年级 and 女.
        act.pick(R.id.vGrade, 1)
        act.pick(R.id.vGender, 1)
        assertEquals("二年级", act.value(R.id.vGrade))
        assertEquals("女", act.value(R.id.vGender))
        act.typeIn(R.id.vName, "小芳")
        act.typeIn(R.id.vCode, BackendServer.ACTIVATION_CODES[0])
        act.click(R.id.tvStart)
        // Code 0 was consumed by the first signUp, so the server rejects it here.
        waitToast("激活码已被使用")
        act.typeIn(R.id.vCode, BackendServer.ACTIVATION_CODES[1])
        act.click(R.id.tvStart)
        val main = follow(MainActivity::class.java)
        waitFor("header") { main.text(R.id.tvUsername) == "小芳" }
        assertEquals("二年级", main.text(R.id.tvUserGrage))
    }

    @Test
    fun forgottenPassword() {
        val phone = "13800000020"
        signUp(phone)
        val login = loginScreen()
        // tvForget is tapped after switching to code login.
        login.click(R.id.tvCodeLogin)
        login.click(R.id.tvForget)
        val forget = follow(UserForgetPsdActivity::class.java)
        assertEquals(phone, forget.text(R.id.etAccount))
        forget.type(R.id.etCode, forget.askCode(R.id.tvCode, phone))
        forget.type(R.id.etPasswd, "newpass")
        forget.click(R.id.tvConfirm)
        waitFor("back at login") { forget.isFinishing }
        // Back on login, the switch reads 验证码登录 again, so etPasswd takes a password and the new
        // one logs in.
        assertEquals("验证码登录", login.text(R.id.tvCodeLogin))
        login.type(R.id.etPasswd, "newpass")
        login.click(R.id.cbAgree)
        login.click(R.id.tvLogin)
        follow(UserSelectActivity::class.java)
    }
}
