package com.dormelor.app.study

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.ellevik.common.StorageUtils
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.dormelor.app.study.base.device.App
import com.ellevik.network.Constants
import com.dormelor.app.study.utils.VStudyUtils
import com.lxj.xpopup.core.BasePopupView
import com.tencent.smtt.sdk.TbsDownloader
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * Lets X5's handler thread finish the work this test's App.initX5 gave it. The thread outlives the
 * test; work left on it when Robolectric resets the host (its settings commit among them) loses the
 * write it waits on and holds X5's settings lock for good, so the next App.onCreate never returns.
 * Every test that runs the real App ends with this.
 */
fun finishX5Work() {
    TbsDownloader.getsTbsHandlerThread()?.looper?.let { shadowOf(it).idle() }
}

/**
 * Runs the app as the launcher starts it, with the real App from the manifest, against the backend
 * stand-in on 127.0.0.1. Started activities are followed by hand, since Robolectric only records them.
 * Any connection to a host other than 127.0.0.1 is refused before it leaves the machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
abstract class AppTest {
    lateinit var server: BackendServer
    val app: App get() = App.getInstance()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun startServer() {
        server = BackendServer.start(0)
        Constants.BASE_URL = server.baseUrl()
        VStudyUtils.STROKE_HOST = server.baseUrl().removeSuffix("/")
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(if (uri.host == "127.0.0.1") Proxy.NO_PROXY
                else Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
    }

    @After
    fun stopServer() {
        controllers.reversed().forEach { runCatching { it.pause() }; runCatching { it.stop().destroy() } }
        server.stop()
        finishX5Work()
    }

    /** Runs the main looper until cond holds, letting the network threads answer in between. */
    fun waitFor(message: String = "condition", cond: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $message")
    }

    fun idle() = waitFor { true }

    /** An activity created and resumed; its controller steps it through the rest of its life, which ends after the test. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T = start(cls, intent).get()

    /** The intent of the next activity the app started, once it has started one, which must be cls. */
    fun nextStart(cls: Class<out Activity>): Intent {
        var next: Intent? = null
        waitFor("start of ${cls.simpleName}") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assert(next!!.component!!.className == cls.name) { "started ${next!!.component} instead of $cls" }
        return next!!
    }

    /** The next activity the app started, now created and resumed. */
    fun <T : Activity> follow(cls: Class<T>): T = launch(cls, nextStart(cls))

    fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick().also { idle() }
    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text).also { idle() }
    fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The popup on top of the screen, or null. */
    fun Activity.popup(): BasePopupView? = findViewById<ViewGroup>(android.R.id.content)
        .let { content -> (content.childCount - 1 downTo 0).map { content.getChildAt(it) }.firstOrNull { it is BasePopupView } as BasePopupView? }

    fun latestToast(): String? = ShadowToast.getLatestToast()?.view?.let { v ->
        (v as? TextView ?: v.findViewById<TextView>(android.R.id.message))?.text?.toString()
    } ?: ShadowToast.getTextOfLatestToast()

    /** An SMS code the server sent to phone, read from its log as a user reads the message. */
    fun smsCode(phone: String) = Regex("SMS code for $phone: (\\d+)").findAll(server.log()).last().groupValues[1]

    /** A form post to the server as the app makes it; returns the envelope's data. */
    fun post(path: String, token: String? = null, vararg form: Pair<String, String>): JsonElement? {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.baseUrl() + path).post(body)
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        val json = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        check(json["code"].asInt == 0) { "$path: $json" }
        return json["data"]
    }

    /**
     * Signs a pupil up by SMS code (activated with a seeded code unless told not to) and stores the
     * token as the login screen does; returns the token.
     */
    fun signUp(phone: String = "13800000001", activate: Boolean = true, name: String = "小明"): String {
        post("account/send", null, "phone" to phone)
        val token = post("account/login", null, "phone" to phone, "type" to "code", "pwd" to smsCode(phone))!!.asJsonObject["token"].asString
        if (activate) post("account/activeAccount", token, "avatar" to "", "name" to name, "gender" to "男",
            "grade_name" to "三年级", "active_code" to BackendServer.ACTIVATION_CODES[0])
        StorageUtils.put("KEY_PHONE", phone)
        StorageUtils.put("KEY_TOKEN", token)
        return token
    }

    /** Writes a PNG of what the activity shows to target/screens/<name>.png. */
    fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
