/*
 * Tests the records screens from end to end: each test signs up, prepares practice through backend
 * calls, launches activities under Robolectric, then checks the views against the JSON the backend
 * returns for the same record. finished builds a submitted record of 二 with two writes and returns
 * its jz/detail. started takes the next started activity, checks its class and returns its two
 * extras. reusedRowShowsOnlyItsNewRecord rebinds one view holder to check that replayed strokes
 * never carry over between rows. The main looper is advanced 150 ms before each ink check so
 * delayed drawing has finished.
 */
package com.dormelor.app.study

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.study.ui.ShareActivity
import com.dormelor.app.study.ui.practise.WordWritingActivity
import com.dormelor.app.study.ui.record.RecordActivity
import com.dormelor.app.study.ui.record.RecordDetailActivity
import com.dormelor.app.study.ui.record.WebActivity
import com.ellevik.common.wechat.share.WechatShareTools
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Records: the list, resuming one, a record's detail, its share card, and the web report. */
class RecordJobsTest : PenAppTest() {
    /** A finished record of 二 with two characters written (a bar, then an upright), as an earlier practice left it; its detail. */
    private fun finished(token: String): JsonObject {
        practise(token, "二", 1, 0)
        // Swapping each point's two coordinates transposes the bar into the upright stroke of the
        // second character.
        practise(token, "二", 2, 0, bar.map { it.second to it.first }.toTypedArray())
        // Submitting txtId 1002 closes the open record; its submitId is the key that jz/detail and
        // the screens below look the record up by.
        val id = post("prac/submit", token, "txtId" to "1002")!!.asJsonObject["submitId"].asString
        // The detail JSON carries no submitId at its top level, so it is added here for callers
        // that put it into intents.
        return post("jz/detail", token, "submit_id" to id)!!.asJsonObject.apply { addProperty("submitId", id) }
    }

    /** Row 0 of a list that replays records, reused for row 1 once its strokes are drawn and again before they are: it shows row 1's alone. */
    private fun reusedRowShowsOnlyItsNewRecord(rows: RecyclerView) {
        // Holds row 0's view holder so it can be rebound to other positions, as recycling would
        // do.
        val first = rows.findViewHolderForAdapterPosition(0)!!
        fun ink(row: View) = row.findViewById<View>(R.id.vSignatureView).ink()
        // First bind straight to row 1, then to row 0 and at once to row 1, so drawing scheduled
        // for row 0 may still be pending when row 1's record arrives.
        for (binds in listOf(listOf(1), listOf(0, 1))) {
            binds.forEach { rows.adapter!!.bindViewHolder(first, it) }
            // Advancing the main looper 150 ms lets the delayed drawing run before ink is
            // compared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
            // The reused holder must match the untouched row 1 to within 1e-6, so no stroke of row
            // 0 may remain.
            assertEquals(ink(rows.row(1)), ink(first.itemView), 1e-6)
        }
    }

    /**
     * Consumes the next started activity, fails unless its class is cls, and returns its KEY_WORD
     * and KEY_RECORD_ID extras, each possibly null.
     */
    private fun started(cls: Class<*>) = shadowOf(app).nextStartedActivity.let {
        assertEquals(cls.name, it.component!!.className)
        listOf(it.getStringExtra("KEY_WORD"), it.getStringExtra("KEY_RECORD_ID"))
    }

    @Test
    fun recordsListShowsACardPerRecordAndATapOpensTheRightScreen() {
        val token = signUp()
        finished(token)
        // 三 is practised but left unsubmitted, so the list holds one open and one finished record.
        practise(token, "三")
        launch(MainActivity::class.java).click(R.id.ivRecord)
        val cards = follow(RecordActivity::class.java).findViewById<RecyclerView>(R.id.rvGroup)
        // The list loads asynchronously, so the test waits until both cards are bound.
        waitFor("two cards") { cards.adapter?.itemCount == 2 }
        // Fetched directly to get each record's expected texts, in the order the backend lists
        // them.
        val records = post("prac/list", token, "page" to "1", "pageSize" to "30")!!.asJsonObject["list"].asJsonArray.map { it.asJsonObject }
        // Each card shows char, pinyin, end time, the duration after its 书写时长： prefix, and 练习中
        // when stats is 1 or 已完成 otherwise.
        for ((i, r) in records.withIndex()) assertEquals(
            listOf(r["txtInfo"].asJsonObject["char"].asString, r["txtInfo"].asJsonObject["pinyin"].asString, r["endTime"].asString,
                "书写时长：" + r["userTimeStr"].asString, if (r["stats"].asInt == 1) "练习中" else "已完成"),
            listOf(R.id.vFont, R.id.tvPingyin, R.id.tvDate, R.id.tvTime, R.id.tvRecordStatus).map { cards.row(i).findViewById<TextView>(it).text.toString() })
        // Newest first: the open 三, practised last, comes before 二.
        assertEquals(listOf("三", "二"), records.map { it["txtInfo"].asJsonObject["char"].asString })

        // An open record reopens the writing screen to continue it, a finished one opens its
        // detail; both carry the character and the submitId.
        cards.row(0).performClick()
        assertEquals(listOf("三", records[0]["submitId"].asString), started(WordWritingActivity::class.java))
        cards.row(1).performClick()
        assertEquals(listOf("二", records[1]["submitId"].asString), started(RecordDetailActivity::class.java))
    }

    @Test
    fun resumingAnUnfinishedRecordReturnsEarlierStrokesAndScoresToTheirCells() {
        val token = signUp()
        practise(token, "三", 3, 2)
        val cards = launch(RecordActivity::class.java).findViewById<RecyclerView>(R.id.rvGroup)
        waitFor("the card") { cards.adapter?.itemCount == 1 }
        cards.row(0).performClick()
        val writing = follow(WordWritingActivity::class.java)
        // The writing grid is the view of the fragment tagged zvv-write.
        val grid = writing.supportFragmentManager.findFragmentByTag("zvv-write")!!.requireView()
        // Cell (3, 2) is adapter position 3 + 2 × 9 = 21, so the grid runs nine cells to a row.
        fun cell() = grid.findViewById<RecyclerView>(R.id.rvWords).row(3 + 2 * 9).findViewById<ImageView>(R.id.ivBg)
        // The expected score image comes from the record's level, reached through the newest
        // record's submitId.
        val level = post("prac/list", token)!!.asJsonObject["list"].asJsonArray[0].asJsonObject["submitId"].asString
            .let { post("jz/detail", token, "submit_id" to it)!!.asJsonObject["level"].asString }
        // The score comes back asynchronously, so the test waits for the cell's background to
        // become that level's image.
        waitFor("the score back in cell (3, 2)") { cell().image() == levels[level] }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        val paper = grid.findViewById<android.view.View>(R.id.vSignatureView)
        // Passes only if cell (3, 2) holds ink above 0.001 and its ink divided by 117 still
        // exceeds 0.9 times the whole view's ink.
        assertTrue("the strokes back in cell (3, 2)", paper.ink(3, 2) > 0.001 && paper.ink(3, 2) / 117 > paper.ink() * 0.9)
    }

    @Test
    fun recordDetailReplaysTheCharactersWithScoresAndOffersRewardAndShare() {
        val token = signUp()
        val record = finished(token)
        connectPen()
        // Opened directly with the same two extras a tap on a finished card passes.
        val controller = start(RecordDetailActivity::class.java, Intent(app, RecordDetailActivity::class.java)
            .putExtra("KEY_WORD", "二").putExtra("KEY_RECORD_ID", record["submitId"].asString))
        val detail = controller.get()
        val rows = detail.findViewById<RecyclerView>(R.id.rvWords)
        // Waits for both written characters and the pinyin, which load asynchronously.
        waitFor("the written characters") { rows.adapter?.itemCount == 2 && detail.text(R.id.tvPingyin) == "èr" }
        assertEquals(listOf("二", record["flowerTotal"].asString), listOf(detail.text(R.id.tvContent), detail.text(R.id.tvFlower)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        // Row i pairs with the i-th write in the detail's list, which keeps writing order.
        for ((i, w) in record["list"].asJsonArray.withIndex()) {
            // Each write's levelName selects the score image its row must show.
            waitFor("row $i's score") { rows.row(i).findViewById<ImageView>(R.id.ivBg).image() == levels[w.asJsonObject["levelName"].asString] }
            assertTrue("row $i replayed", rows.row(i).findViewById<android.view.View>(R.id.vSignatureView).ink() > 0.001)
        }
        reusedRowShowsOnlyItsNewRecord(rows)

        // The reward popup's four texts come from the same detail: flowers, merit, use time after
        // its 本次书写时长为： prefix, and the comment text pingyu.
        detail.click(R.id.btnSubmit)
        val reward = detail.popup()!!
        assertEquals(listOf(record["flowerTotal"].asString, record["meritTotal"].asString, "本次书写时长为：" + record["useTime"].asString, record["pingyu"].asString),
            listOf(R.id.tvFlowerCount, R.id.tvRewardCount, R.id.tvTime, R.id.tvReward).map { reward.findViewById<TextView>(it).text.toString() })
        reward.findViewById<TextView>(R.id.tvSure).performClick()
        detail.click(R.id.ivShare)
        // Share passes the record's submitId as KEY_RECORD_ID, the second extra started returns.
        assertEquals(record["submitId"].asString, started(ShareActivity::class.java)[1])

        // With the detail paused, a fresh pen stroke must still start the writing screen; idle
        // runs the queued work first.
        controller.pause()
        pen.write(1, 1, floatArrayOf(28f, 24f), floatArrayOf(30f, 24f))
        idle()
        assertEquals("a stroke after leaving opens the writing screen", WordWritingActivity::class.java.name,
            shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun shareCardShowsTheRecordSavesAPngAndSharesToWechat() {
        // The name given at sign-up is the one the card header must show.
        val record = finished(signUp(name = "小明"))
        val share = launch(ShareActivity::class.java, Intent(app, ShareActivity::class.java).putExtra("KEY_RECORD_ID", record["submitId"].asString))
        waitFor("the card") { share.text(R.id.tvName) == "小明" && share.findViewById<RecyclerView>(R.id.rvWords).adapter!!.itemCount == 2 }
        // 今日练习「二」 and a count of 2 follow from the two writes of 二 that finished makes.
        assertEquals(listOf("今日练习「二」", "2", record["flowerTotal"].asString, record["meritTotal"].asString, record["pingyu"].asString),
            listOf(R.id.tvWordTips, R.id.tvWordCount, R.id.tvFlowerCount, R.id.tvWordReward, R.id.tvEvaluate).map { share.text(it) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        reusedRowShowsOnlyItsNewRecord(share.findViewById(R.id.rvWords))

        share.click(R.id.tvSave)
        // Saving must write exactly one media file whose first four bytes are 89 50 4E 47, the PNG
        // signature.
        assertEquals("89504e47", Media.files.single().readBytes().take(4).joinToString("") { "%02x".format(it) })
        assertEquals("保存成功", latestToast())

        val sent = mutableListOf<SendMessageToWX.Req>()
        // A dynamic proxy replaces IWXAPI: it records every sendReq, answers true to
        // Boolean-returning methods and null to the rest, so no WeChat app is needed.
        val wechat = java.lang.reflect.Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") sent += args[0] as SendMessageToWX.Req
            if (m.returnType == Boolean::class.javaPrimitiveType) true else null
        }
        // Reflection puts the proxy into WechatShareTools' static api field, so both share taps
        // reach the recorder.
        WechatShareTools::class.java.getDeclaredField("api").apply { isAccessible = true }.set(null, wechat)
        share.click(R.id.tvWechat)
        share.click(R.id.tvZone)
        // tvWechat sends to a chat (WXSceneSession) and tvZone to Moments (WXSceneTimeline), in
        // that order.
        assertEquals(listOf(SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline), sent.map { it.scene })
        // Every request must pass checkArgs and carry non-empty image bytes.
        assertTrue(sent.all { it.checkArgs() && (it.message.mediaObject as WXImageObject).imageData.isNotEmpty() })
    }

    @Test
    fun reportOpensTheWebPageOnTheReportAddressWithTheToken() {
        val token = signUp()
        launch(MainActivity::class.java).click(R.id.ivReport)
        val web = follow(WebActivity::class.java)
        // The report address carries the session token as its t query parameter.
        val address = "https://h5.study.example/home/index?t=$token"
        assertEquals(address, web.intent.getStringExtra("KEY_URL"))
        // Beyond the extra, the web view must really load that same address.
        waitFor("the page") { web.findViewById<com.tencent.smtt.sdk.WebView>(R.id.web).url == address }
    }
}
