package com.dormelor.app.study

import com.dormelor.app.study.ui.SplashActivity
import com.dormelor.app.study.ui.user.login.UserLoginActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): the backend stand-in and the launcher activity with the real App, a PNG of
 * each screen shown written to target/screens/. Not part of `mvn test`; run with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        val splash = launch(SplashActivity::class.java)
        screenshot(splash, "1-splash")
        val login = follow(UserLoginActivity::class.java)
        idle()
        screenshot(login, "2-login")
        println("The app started at ${splash.localClassName} and shows ${login.localClassName}; screens in target/screens/")
    }
}
