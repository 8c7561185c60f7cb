/*
 * Tests the account centre and app-wide notices: each test launches a screen, clicks a control,
 * then checks the started activity, the stored token, a popup or a toast that follows. settingsTab
 * opens the user centre on its settings tab and is shared by several tests. The server's latest
 * version and the device's network state are changed mid-test to drive the update list, the update
 * popup and the network notice.
 */
package com.dormelor.app.study

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.study.ui.components.VTokenInvalidPopup
import com.dormelor.app.study.ui.record.WebActivity
import com.dormelor.app.study.ui.user.SysHelpViewModel
import com.dormelor.app.study.ui.user.help.UserHelpActivity
import com.dormelor.app.study.ui.user.help.UserPrivacyActivity
import com.dormelor.app.study.ui.user.login.UserLoginActivity
import com.dormelor.app.study.ui.user.update.UpdateInfoActivity
import com.ellevik.common.StorageUtils
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Settings and logout, help and contact, update log and popup, expired token, network loss. */
class SettingsJobsTest : AcctTest() {
    /**
     * Returns the user centre after clicking its settings tab, so that tab's cells can be clicked.
     */
    private fun settingsTab() = userCentre().also { it.click(R.id.tvSetting) }

    @Test
    fun settingsAndLogout() {
        signUp()
        val centre = settingsTab()
        assertEquals("版本V1.0.0", centre.text(R.id.tvVersion))
        // Logging out must open login, finish the centre and remove the stored token.
        centre.click(R.id.cellExit)
        follow(UserLoginActivity::class.java)
        assertTrue(centre.isFinishing)
        assertNull(StorageUtils.getString("KEY_TOKEN"))
    }

    @Test
    fun helpContactAndPrivacyPages() {
        signUp()
        launch(MainActivity::class.java).click(R.id.cRightBottom)
        val help = follow(UserHelpActivity::class.java)
        waitFor("contacts") { help.text(R.id.tvPhone) == "400-800-6020" }
        help.click(R.id.tvPhone)
        // Tapping the number starts a direct call intent to that same number.
        assertEquals(Intent.ACTION_CALL to "tel:400-800-6020", started().let { it.action to it.dataString })
        help.click(R.id.tvWeb)
        val web = follow(WebActivity::class.java)
        waitFor("website") { web.findViewById<WebView>(R.id.web).url == server.baseUrl() + "static/index.html" }
        settingsTab().click(R.id.cellPrivacy)
        follow(UserPrivacyActivity::class.java).click(R.id.cellAgreements)
        assertEquals("用户协议", started().getStringExtra("KEY_URL_TITLE"))
    }

    @Test
    fun updateLogMarksTheInstalledVersion() {
        signUp()
        val centre = settingsTab()
        // Adds releases 1.1.0 to 1.20.0; the log lists newest first, so with 1.0.0 there are 21
        // rows, 0 to 20.
        for (minor in 1..20) server.setLatestVersion("1.$minor.0", "修复已知问题")
        centre.click(R.id.cellUpdate)
        val list = follow(UpdateInfoActivity::class.java).findViewById<RecyclerView>(R.id.rvUpdate)
        assertEquals("v1.20.0版本更新内容", row(list, 0).findViewById<TextView>(R.id.tvVersion).text.toString())
        // Reads only the laid-out children, returning the versions whose new-marker is visible.
        val marked = { (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.ivNew).visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.tvVersion).text.toString() } }
        row(list, 20)
        // Row 20 holds 1.0.0, the version this build reports as 版本V1.0.0, and must be the only one
        // marked.
        assertEquals(listOf("v1.0.0版本更新内容"), marked())
        // Scrolling back one row height at a time, twenty times, reaches the top; a recycled row
        // showing another version must not keep the marker.
        repeat(20) { list.scrollBy(0, -list.getChildAt(0).height) }
        assertEquals(emptyList<String>(), marked())
    }

    @Test
    fun updatePopupOnlyForANewerVersion() {
        signUp()
        val main = launch(MainActivity::class.java)
        // Waits for the version check to answer at all, since with no newer version there is no
        // popup to wait for.
        waitFor("version check") { ViewModelProvider(main)[SysHelpViewModel::class.java].updateResult.value != null }
        assertFalse(main.hasPopup())
        server.setLatestVersion("1.2.0", "新增练字报告")
        // A fresh MainActivity is launched so the check runs again against the newer version.
        val again = launch(MainActivity::class.java)
        waitFor("update popup") { again.hasPopup() }
        assertEquals("发现新版本 V1.2.0", again.popupText(R.id.tvTitle))
        assertEquals("新增练字报告", again.popupText(R.id.tvTips))
    }

    @Test
    fun expiredTokenLeadsToLogin() {
        // A token unknown to the server must surface the token-invalid popup.
        StorageUtils.put("KEY_TOKEN", "expired")
        val main = launch(MainActivity::class.java)
        waitFor("token popup") { main.hasPopup() }
        assertTrue(main.popup() is VTokenInvalidPopup)
        // Confirming the popup must lead to login and clear the stored token.
        main.clickPopup(R.id.tvSure)
        follow(UserLoginActivity::class.java)
        assertNull(StorageUtils.getString("KEY_TOKEN"))
    }

    @Test
    fun networkLossShowsTheNotice() {
        launch(UserLoginActivity::class.java)
        // The active network is dropped and the change broadcast; two seconds of looper time let
        // any delayed notice appear.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitToast("网络连接已断开")
    }
}
