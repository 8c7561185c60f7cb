package com.dormelor.app.study

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.study.ui.components.VProfileLayout
import com.dormelor.app.study.ui.user.UserCenterActivity
import com.dormelor.app.study.ui.user.login.UserLoginActivity
import org.robolectric.Shadows.shadowOf

/** Helpers for the account jobs' tests: popups, lists, toasts and started screens as a user meets them. */
abstract class AcctTest : AppTest() {
    fun Activity.hasPopup() = popup() != null
    fun Activity.clickPopup(id: Int) = popup()!!.findViewById<View>(id)!!.performClick().also { idle() }
    fun Activity.popupText(id: Int) = popup()!!.findViewById<TextView>(id)!!.text.toString()
    /** Opens a picker popup by its row, taps entry pos and confirms. */
    fun Activity.pick(rowId: Int, pos: Int) {
        click(rowId)
        row(popup()!!.findViewById(R.id.rvGrade), pos).performClick()
        clickPopup(R.id.tvSure)
    }
    fun Activity.typeIn(layoutId: Int, text: String) = findViewById<VProfileLayout>(layoutId).getEtValue().setText(text).also { idle() }
    fun Activity.value(layoutId: Int) = findViewById<VProfileLayout>(layoutId).getRightGradeValue()
    fun Activity.enabled(id: Int) = findViewById<View>(id).isEnabled

    /** The row at pos of a list, scrolled into view once the list has it. */
    fun row(list: RecyclerView, pos: Int): View {
        waitFor("row $pos") { (list.adapter?.itemCount ?: 0) > pos }
        list.scrollToPosition(pos)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Texts of the toasts shown so far. */
    fun toasts(): List<String> = shadowOf(app).shownToasts.map { textsIn(it.view).joinToString() }
    private fun textsIn(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { textsIn(v.getChildAt(it)) }
        else -> emptyList()
    }
    fun waitToast(text: String) = waitFor("toast $text") { toasts().any { text in it } }

    /** The next screen the app started, not followed. */
    fun started(): Intent = shadowOf(app).nextStartedActivity

    fun sendCode(phone: String): String = post("account/send", null, "phone" to phone).let { smsCode(phone) }
    /** Taps a get-code button and returns the new code the server sent. */
    fun Activity.askCode(id: Int, phone: String, tap: () -> Unit = { click(id) }): String {
        val sent = { server.log().split("SMS code for $phone").size }
        val before = sent()
        tap()
        waitFor("SMS to $phone") { sent() > before }
        return smsCode(phone)
    }

    /** The login screen with the privacy popup agreed to. */
    fun loginScreen(): UserLoginActivity = launch(UserLoginActivity::class.java).also { it.clickPopup(R.id.tvSure) }

    /** The user centre opened from the main screen (info tab first). */
    fun userCentre(main: MainActivity = launch(MainActivity::class.java)): UserCenterActivity =
        main.click(R.id.cLeftTop).let { follow(UserCenterActivity::class.java) }
}
