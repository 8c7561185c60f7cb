/*
 * Drives the practice screens against the test server, using the simulated pen and the helpers of
 * PenAppTest. Earlier practice goes straight to the server through practise, while write makes the
 * pen draw into a grid cell. The answer helper reads what the server replied from its log, and
 * images holds what each view asked Coil for. Most expected values come from the server's own
 * answers rather than fixed numbers, so the tests check that screens show what the server sent.
 */
package com.dormelor.app.study

import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.study.ui.ShareActivity
import com.dormelor.app.study.ui.practise.WordDetailActivity
import com.dormelor.app.study.ui.practise.WordPractiseActivity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.dormelor.app.study.ui.practise.WordWritingActivity
import com.github.mikephil.charting.charts.RadarChart
import coil.request.SuccessResult
import coil.result
import com.dormelor.app.study.utils.VDotUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Practice: the main screen, the word lists, a word's detail, writing with the pen, submitting. */
class PracticeJobsTest : PenAppTest() {
    /**
     * Opens a word's detail with its id, the character and the comma-joined word list, in the form
     * the practice screen passes on.
     */
    private fun detail(word: String, id: String, words: String) = launch(WordDetailActivity::class.java,
        Intent(app, WordDetailActivity::class.java).putExtra("KEY_WORD_ID", id).putExtra("KEY_WORD", word).putExtra("KEY_WORDS", words))

    /**
     * Reads one text per adapter row through row(), which needs each view holder to be laid out; a
     * row without a holder fails on the non-null assertion.
     */
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun mainScreenShowsTheStudentAndTheirPracticeAndRefreshesOnReturn() {
        val token = signUp(name = "小明")
        practise(token, "一")
        // Records a submitted practice for the first word, so the counters on main are not all
        // zero.
        post("prac/submit", token, "txtId" to "1001")
        val controller = start(MainActivity::class.java)
        val main = controller.get()
        // Waits for the name and an avatar request, then compares main's counters with the
        // server's index answer, with today's count appended to its label text.
        fun shows(name: String, grade: String, avatar: String) {
            waitFor("$name on the main screen") { main.text(R.id.tvUsername) == name && main.findViewById<ImageView>(R.id.ivUserAvatar).image() != null }
            val index = post("prac/index", token)!!.asJsonObject
            assertEquals(grade, main.text(R.id.tvUserGrage))
            assertTrue(main.findViewById<ImageView>(R.id.ivUserAvatar).image().toString().endsWith(avatar))
            assertEquals(listOf("flowerTotal", "practiceNum", "meritTotal").map { index[it].asString } + "今日已练习${index["todayPractice"].asString}",
                listOf(R.id.tvFlowersCount, R.id.tvPractiseCount, R.id.tvPractiseReward, R.id.tvPractiseTime).map { main.text(it) })
        }
        shows("小明", "三年级", "default_boy.png")

        // Main is paused while the profile changes and another word is practised. Resuming must
        // fetch both again, and clearing images makes the wait see a fresh avatar request.
        controller.pause()
        images.clear()
        post("stu/updateInfo", token, "gender" to "女", "grade" to "四年级", "name" to "小红", "avatar" to "")
        practise(token, "二")
        controller.resume()
        shows("小红", "四年级", "default_girl.png")
        assertEquals("2", main.text(R.id.tvPractiseCount))
    }

    @Test
    fun wordPracticeShowsTheSelectedGroupsWordsWithPractisedOnesFramed() {
        // Only the second word is practised, so its frame is red and its neighbours gray.
        practise(signUp(), "二")
        launch(MainActivity::class.java).click(R.id.mainPractise)
        val practice = follow(WordPractiseActivity::class.java)
        val tabs = practice.findViewById<RecyclerView>(R.id.rvTabs)
        val groups = practice.findViewById<RecyclerView>(R.id.rvGroup)
        fun shown() = (0 until groups.adapter!!.itemCount).map { g ->
            groups.row(g).findViewById<TextView>(R.id.tvTitle).text.toString() to groups.row(g).findViewById<RecyclerView>(R.id.rv).texts(R.id.tvContent)
        }
        waitFor("the first group's words") { groups.adapter!!.itemCount == 2 }
        assertEquals(listOf("横与竖", "撇与捺", "点与折", "左右与上下"), tabs.texts(R.id.tvLabel))
        assertEquals(listOf("横" to listOf("一", "二", "三"), "竖" to listOf("十", "工", "土")), shown())
        val row = groups.row(0).findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf(R.mipmap.icon_word_frame_gray, R.mipmap.icon_word_frame_red, R.mipmap.icon_word_frame_gray),
            (0..2).map { row.row(it).findViewById<ImageView>(R.id.ivBg).image() })

        tabs.row(1).performClick()
        waitFor("the second group's words") { shown().firstOrNull()?.first == "撇" }
        assertEquals(listOf("撇" to listOf("人", "八", "千"), "捺" to listOf("大", "木", "天")), shown())
        groups.row(0).findViewById<RecyclerView>(R.id.rv).row(0).performClick()
        val next = shadowOf(app).nextStartedActivity
        // The word list holds every word of the tab's groups in order, ending in a comma.
        assertEquals(listOf("1007", "人", "人,八,千,大,木,天,"), listOf("KEY_WORD_ID", "KEY_WORD", "KEY_WORDS").map { next.getStringExtra(it) })
    }

    @Test
    fun wordDetailShowsTheCharactersVideoAndRecordsAndMovesOn() {
        val token = signUp()
        for (word in listOf("一", "二")) {
            practise(token, word)
            // The text id comes from the word's place: the first character gives 1001, the second
            // 1002.
            post("prac/submit", token, "txtId" to "${1000 + "一二".indexOf(word) + 1}")
        }
        val detail = detail("二", "1002", "一,二,三,十,工,土,")
        val records = detail.findViewById<RecyclerView>(R.id.rvRecord)
        // Waits until the current and neighbouring pinyin match, where null skips that slot, and
        // the video is named by the word id. The record count must match, and every record must
        // belong to that word.
        fun shows(vararg pinyin: String?, video: String, recordCount: Int) = waitFor("${pinyin[0]} with its neighbours") {
            listOf(R.id.tvPingyin, R.id.tvPingyin1, R.id.tvPingyin2).zip(pinyin).all { (id, p) -> p == null || detail.text(id) == p } &&
                detail.findViewById<StandardGSYVideoPlayer>(R.id.player).url == server.baseUrl() + "static/video/$video.mp4" &&
                records.adapter!!.itemCount == recordCount &&
                (records.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.filterIsInstance<com.dormelor.app.study.ui.adapter.RecordAdapter>()
                    .single().items.all { it.wordId == video }
        }
        // Starting at the second word, tv_start2 moves to the third, which has no record.
        // tv_start1 then goes back to the second and on to the first, which has no left neighbour
        // and hides the preview.
        shows("èr", "yī", "sān", video = "1002", recordCount = 1)
        detail.click(R.id.tv_start2)
        assertEquals(listOf("三", "二", "十"), listOf(R.id.vFont, R.id.vFont1, R.id.vFont2).map { detail.text(it) })
        shows("sān", "èr", "shí", video = "1003", recordCount = 0)
        detail.click(R.id.tv_start1)
        shows("èr", "yī", "sān", video = "1002", recordCount = 1)
        detail.click(R.id.tv_start1)
        shows("yī", null, "èr", video = "1001", recordCount = 1)
        assertEquals(android.view.View.INVISIBLE, detail.findViewById<android.view.View>(R.id.preview).visibility)
        records.row(0).performClick()
        val next = shadowOf(app).nextStartedActivity
        // Tapping a record opens it by the submitId the server's sign answer gave for it.
        assertEquals(listOf("一", answer("prac/sign").asJsonArray[0].asJsonObject["submitId"].asString),
            listOf(next.getStringExtra("KEY_WORD"), next.getStringExtra("KEY_RECORD_ID")))

        detail.onBackPressedDispatcher.onBackPressed()
        assertTrue("Back leaves", detail.isFinishing)
    }

    @Test
    fun penStrokesAreDrawnInTheirCellCapturedScoredAndShown() {
        signUp()
        connectPen()
        detail("一", "1001", "一,二,三,").click(R.id.tvStart)
        val writing = follow(WordWritingActivity::class.java)
        waitFor("the word's details") { writing.text(R.id.tvPingyin) == "yī" }
        assertEquals(listOf("笔画：1", "部首：一"), listOf(R.id.vStrokeCount, R.id.vRadical).map { writing.text(it) })
        assertEquals("the top bar says nothing against the connected pen", "", writing.text(R.id.tvSetting))
        val strokeOrder = writing.findViewById<ImageView>(R.id.ivStroke)
        waitFor("the stroke order") { strokeOrder.result is SuccessResult }
        assertEquals(server.baseUrl() + "wp/stroke/一.svg", strokeOrder.image())
        // The grid lives in the fragment tagged zvv-write, which holds both the cell list and the
        // paper.
        val grid = writing.supportFragmentManager.findFragmentByTag("zvv-write")!!.requireView()
        val cells = grid.findViewById<RecyclerView>(R.id.rvWords)
        val paper = grid.findViewById<android.view.View>(R.id.vSignatureView)

        // The bar is written in column 2, row 1.
        write(2, 1, *bar)
        assertTrue("ink in cell (2, 1)", paper.ink(2, 1) > 0.001)
        // With 9 by 13 = 117 cells, ink only in this cell makes the whole view's share about the
        // cell's share divided by 117, within 10 percent.
        assertEquals("no ink elsewhere", paper.ink(2, 1) / 117, paper.ink(), paper.ink() * 0.1)
        // Cells are numbered row by row, nine to a row, so column 2, row 1 gives 9 × 1 + 2 = 11.
        fun cell(i: Int = 11) = cells.row(i).findViewById<ImageView>(R.id.ivBg)
        waitFor("the score in cell 11") { cell().image() != R.mipmap.icon_word_evaluate_0 }
        val scored = answer("wp/subWord").asJsonObject
        val label = scored["score_str"].asString
        val mark = scored["mark"].asJsonObject
        assertEquals(levels[label], cell().image())
        assertEquals("获得评分 $label", latestToast())
        assertEquals("1", writing.text(R.id.tvFlowerCount))
        // The one file saved to the media store is the captured cell, and it must show the ink.
        val shot = Media.files.single().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertTrue("the captured cell holds the ink", shot.darkShare() > 0.001)

        // The server's monitor is held while the pen writes a bar in cell (4, 1), position 13, and
        // starts a stroke at x 62, whose nearest cell centre is column 6, position 15.
        synchronized(server) { // the answer comes late: the pen is already on the next character
            write(4, 1, *bar)
            pen.write(1, 1, floatArrayOf(62f, 24f), floatArrayOf(66f, 24f))
            idle()
        }
        waitFor("flowers adding up") { writing.text(R.id.tvFlowerCount) == "2" }
        // Cell 15 still shows the unscored badge, while cell 13 carries the same badge as cell 11.
        assertEquals(listOf(R.mipmap.icon_word_evaluate_0, cell().image()), listOf(15, 13).map { cell(it).image() })

        cells.row(11).performClick()
        idle()
        val popup = writing.popup()!!
        assertEquals(label, popup.findViewById<TextView>(R.id.tvContentScore).text.toString())
        val radar = popup.findViewById<RadarChart>(R.id.scoreChart).data.dataSets[1]
        // Each radar value is the server's mark times 2.4, in this order of mark names.
        assertEquals(listOf("areaMark", "rateMark", "posMark", "conFMark", "centerMark").map { mark[it].asInt * 2.4f },
            (0 until 5).map { radar.getEntryForIndex(it).value })
        // 300 ms give the popup's replay time to draw the stored strokes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertTrue("the strokes replayed", popup.findViewById<android.view.View>(R.id.vSignatureView).ink() > 0.0005)
        val player = popup.findViewById<StandardGSYVideoPlayer>(R.id.player)
        player.findViewById<android.view.View>(R.id.start).performClick()
        assertNotEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.currentState)
        writing.onBackPressedDispatcher.onBackPressed()
        // Back closes the popup and returns its player to the normal state.
        assertEquals("closed by Back, the popup releases its player", listOf(null, StandardGSYVideoPlayer.CURRENT_STATE_NORMAL),
            listOf(writing.popup(), player.currentState))
    }

    @Test
    fun pointsOutsideTheGridBelongToNoCell() {
        // The point (28, 24) lies in cell (2, 1), and getSection plus one gives 11. Points left
        // of, above, right of or below the grid give -1.
        assertEquals(11, VDotUtil.getSection(10f + 9 * 2, 15f + 9 * 1) + 1)
        for ((x, y) in listOf(2f to 20f, 20f to 5f, 90f to 20f, 20f to 130f)) assertEquals(-1, VDotUtil.getSection(x, y))
    }

    @Test
    fun submittingShowsTheRewardAndShareOpensTheShareCard() {
        signUp()
        connectPen()
        val detail = detail("二", "1002", "一,二,三,")
        waitFor("the word") { detail.text(R.id.tvPingyin) == "èr" }
        // tv_start2 moves on to the third word, so the writing screen and the server's log are
        // about that word.
        detail.click(R.id.tv_start2)
        detail.click(R.id.tvStart)
        val writing = follow(WordWritingActivity::class.java)
        write(1, 0, *bar)
        waitFor("the score") { server.log().contains("scored 三") && writing.text(R.id.tvFlowerCount).isNotEmpty() }
        writing.click(R.id.btnSubmit)
        // tvSure confirms the submit popup, and the reward popup replaces it.
        writing.popup()!!.findViewById<TextView>(R.id.tvSure).performClick()
        waitFor("the reward") { writing.popup() is com.dormelor.app.study.ui.components.VRewardPopup }
        val reward = writing.popup()!!
        val submitted = answer("prac/submit").asJsonObject
        // The reward texts are built from the submit answer: flowers, merit, writing time after
        // its label, and the comment text.
        assertEquals(listOf("flowerTotal", "meritTotal").map { submitted[it].asString } + ("本次书写时长为：" + submitted["userTime"].asString) + submitted["pingyu"].asString,
            listOf(R.id.tvFlowerCount, R.id.tvRewardCount, R.id.tvTime, R.id.tvReward).map { reward.findViewById<TextView>(it).text.toString() })
        // The detail screen stays open behind the writing screen and must list the new record.
        waitFor("the word screen listing the new record") { detail.findViewById<RecyclerView>(R.id.rvRecord).adapter!!.itemCount == 1 }

        reward.findViewById<android.view.View>(R.id.ivShare).performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        // The share card is opened with the submitId the server gave the submission.
        assertEquals(submitted["submitId"].asString, share.getStringExtra("KEY_RECORD_ID"))
    }
}
