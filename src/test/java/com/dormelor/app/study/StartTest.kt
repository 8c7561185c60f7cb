/*
 * Launches the splash screen in four account states and checks where it routes: login with no
 * token or with one the backend rejects, activation for a student not yet activated, and the main
 * screen for an activated student. On the main screen the student's name and grade are then
 * awaited.
 */
package com.dormelor.app.study

import com.dormelor.app.study.ui.SplashActivity
import com.dormelor.app.study.ui.user.login.UserLoginActivity
import com.dormelor.app.study.ui.user.profile.UserActivationActivity
import com.ellevik.common.StorageUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** The start: the launcher routes by the stored token and the student's activation. */
class StartTest : AppTest() {
    @Test
    fun newUserLandsOnLogin() {
        launch(SplashActivity::class.java)
        follow(UserLoginActivity::class.java)
    }

    @Test
    fun activatedStudentLandsOnMainWithTheirName() {
        signUp(name = "李华")
        launch(SplashActivity::class.java)
        val main = follow(MainActivity::class.java)
        waitFor("the student's name") { main.text(R.id.tvUsername) == "李华" }
        assertEquals("三年级", main.text(R.id.tvUserGrage))
    }

    @Test
    fun studentNotYetActivatedLandsOnActivation() {
        signUp(activate = false)
        launch(SplashActivity::class.java)
        follow(UserActivationActivity::class.java)
    }

    @Test
    fun rejectedTokenLandsOnLogin() {
        StorageUtils.put("KEY_TOKEN", "no-such-token")
        launch(SplashActivity::class.java)
        follow(UserLoginActivity::class.java)
    }
}
