/*
 * Tests the network repositories against a BackendServer started fresh for each test on a free
 * port, all built over one API service from NetworkModule's providers. Requests take the token
 * from StorageUtils, so the helpers store a token after login, and tests replace it to act as a
 * chosen student or after a password change. EventBus delivers each EventNetTokenInvalid to
 * onTokenInvalid, which counts them. ok and failed unwrap VResult and fail the test on the wrong
 * kind.
 */
package com.ellevik.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.ellevik.common.StorageUtils
import com.ellevik.network.di.NetworkModule
import com.ellevik.network.model.EventNetTokenInvalid
import com.ellevik.network.model.base.VResult
import com.ellevik.network.repository.practise.VPractiseRepository
import com.ellevik.network.repository.record.VRecordRepository
import com.ellevik.network.repository.sys.VSysHelpRepository
import com.ellevik.network.repository.user.VUserRepository
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories, built from NetworkModule's providers as Hilt builds them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private lateinit var server: BackendServer
    private lateinit var user: VUserRepository
    private lateinit var sys: VSysHelpRepository
    private lateinit var practise: VPractiseRepository
    private lateinit var record: VRecordRepository
    /**
     * Counts token-invalid events; JUnit makes a new instance per test, so each test starts from
     * 0.
     */
    private var tokenInvalid = 0
    /**
     * Eleven digits, the only length the server's phone check accepts.
     */
    private val phone = "13800000001"

    @Subscribe
    fun onTokenInvalid(event: EventNetTokenInvalid) {
        tokenInvalid++
    }

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port; BASE_URL is set first so the client built
        // below points at this server.
        server = BackendServer.start(0)
        Constants.BASE_URL = server.baseUrl()
        StorageUtils.init(ApplicationProvider.getApplicationContext())
        val api = NetworkModule.provideApiService(
            NetworkModule.providesRetrofitClient(NetworkModule.providesNetworkJson()) { NetworkModule.okHttpCallFactory() })
        user = VUserRepository(api)
        sys = VSysHelpRepository(api)
        practise = VPractiseRepository(api)
        record = VRecordRepository(api)
        // Registered for onTokenInvalid and unregistered in tearDown, so an earlier test's
        // instance does not go on receiving events.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    /**
     * Asserts Success, showing the result as the message, and returns its data, which may be null.
     */
    private fun <T> ok(result: VResult<T>): T? {
        assertTrue("$result", result is VResult.Success)
        return (result as VResult.Success).data
    }

    /**
     * Casts to Failed, so a Success result throws here and the test fails.
     */
    private fun failed(result: VResult<*>) = result as VResult.Failed

    private fun smsCode(): String = runBlocking {
        ok(user.getSMSCode(phone))
        // The server only logs codes, so the newest logged code for this phone is taken; earlier
        // sends leave older ones in the log.
        Regex("SMS code for $phone: (\\d+)").findAll(server.log()).last().groupValues[1]
    }

    /** Signs up by SMS code and stores the token, as the login screen does. */
    private fun signUp(): String = runBlocking {
        // Logging in with type code creates the account on first use, as the server's
        // /account/login does.
        val token = ok(user.login(phone, "code", smsCode()))!!.token
        StorageUtils.put("KEY_TOKEN", token)
        token
    }

    @Test
    fun tokenFromStorageIsSentAndCode999PostsTokenInvalid() = runBlocking<Unit> {
        // Without a stored token the server answers 999, which becomes a Failed with a 请求失败：
        // message and exactly one token-invalid event.
        val missing = failed(user.getStudentList())
        assertEquals("999", missing.code)
        assertTrue(missing.msg!!.startsWith("请求失败："))
        assertEquals(1, tokenInvalid)
        signUp()
        // A new account comes with exactly one student.
        assertEquals(1, ok(user.getStudentList())!!.list.size)
    }

    @Test
    fun otherCodeAndUnreachableServerFail() = runBlocking<Unit> {
        signUp()
        // A wrong password gives code 1, which must not raise a token-invalid event.
        val wrong = failed(user.login(phone, "pwd", "nope"))
        assertEquals("1", wrong.code)
        // With the server stopped the call cannot connect and is reported as code 10004 with a
        // 请求错误： message.
        server.stop()
        val unreachable = failed(user.getStudentList())
        assertEquals("10004", unreachable.code)
        assertTrue(unreachable.msg!!.startsWith("请求错误："))
        assertEquals(0, tokenInvalid)
    }

    @Test
    fun passwordsAndLoginByPassword() = runBlocking<Unit> {
        // checkAccount answers an empty string for an unknown phone and the phone itself once it
        // is registered.
        assertEquals("", ok(user.checkAccount(phone)))
        signUp()
        assertEquals(phone, ok(user.checkAccount(phone)))
        // An account made by SMS code has no password yet.
        assertEquals(false, ok(user.checkPwdStatus())!!.pwdStats)
        ok(user.resetPwd(phone, "1234", smsCode()))
        assertEquals(true, ok(user.checkPwdStatus())!!.pwdStats)
        // Password login issues a new token, which replaces the stored one.
        StorageUtils.put("KEY_TOKEN", ok(user.login(phone, "pwd", "1234"))!!.token)
        assertEquals("1", failed(user.changePwd("9999", "5678")).code)
        // The server drops the account's tokens on a password change; afterwards only the new
        // password logs in.
        ok(user.changePwd("1234", "5678"))
        assertEquals("1", failed(user.login(phone, "pwd", "1234")).code)
        ok(user.login(phone, "pwd", "5678"))
    }

    @Test
    fun studentsChoiceActivationAndProfile() = runBlocking<Unit> {
        signUp()
        val students = ok(user.getStudentList())!!
        val stuId = students.list[0].stuId
        assertEquals(stuId, students.currentStuId)
        // chooseStudent returns a token bound to that student, which then replaces the stored one.
        StorageUtils.put("KEY_TOKEN", ok(user.selectAccount(stuId))!!)
        // stats is 1 before activation and 2 after, as the server's activeAccount sets it.
        assertEquals(1, ok(user.checkStuActivateState())!!.stats)
        // Index 2 of the server's grade list is 三年级.
        val grade = ok(user.getGrades(1, 30))!!.list[2].grade
        val code = BackendServer.ACTIVATION_CODES[0]
        // The first seeded code; each code works once, so the repeat below fails with code 1.
        ok(user.activateAccount("", "小明", "男", grade, code))
        assertEquals(2, ok(user.checkStuActivateState())!!.stats)
        assertEquals("1", failed(user.activateAccount("", "小明", "男", grade, code)).code)
        ok(user.updateUserInfo("女", "", "小红", "四年级"))
        val info = ok(user.getStuInfo())!!.info
        assertEquals(listOf("小红", "四年级", "女"), listOf(info.studentName, info.gradeName, info.gender))
    }

    @Test
    fun helpVersionsAndDeleteAccount() = runBlocking<Unit> {
        signUp()
        assertTrue(ok(sys.getSysHelp())!!.serviceTel.vals.isNotEmpty())
        // With no newer version the server sends null data, and ok passes that through.
        assertNull(ok(sys.getSysUpdate("1.0.0")))
        server.setLatestVersion("1.1.0", "新功能")
        assertEquals("1.1.0", ok(sys.getSysUpdate("1.0.0"))!!.version)
        // The update log lists newest first, so the version just offered is entry 0.
        assertEquals("1.1.0", ok(sys.getSysUpdateLog())!!.list[0].viewNum)
        // Deletion needs a valid SMS code; afterwards the old token gives 999 and the phone is
        // unknown again.
        assertEquals("1", failed(sys.deleteAccount("000000")).code)
        ok(sys.deleteAccount(smsCode()))
        assertEquals("999", failed(user.getStudentList()).code)
        assertEquals("", ok(user.checkAccount(phone)))
    }

    @Test
    fun wordsWritingSubmitAndRecords() = runBlocking<Unit> {
        signUp()
        // class_id 0 falls back to the first group, so every returned word belongs to groups[0].
        val groups = ok(practise.getWordsList("0"))!!
        val first = groups.words.first()
        assertTrue(groups.words.all { it.classId == groups.groups[0].classId })
        assertEquals(first.word, ok(practise.getWordSelect(first.word))!!.list[0].char)
        val detail = ok(practise.getWordDetail("十"))!!
        // 十 in the first cell: one horizontal and one vertical stroke, as the pen writes them.
        val dots = listOf(7f to 15f, 13f to 15f, 10f to 12f, 10f to 18f).mapIndexed { i, (x, y) ->
            """{"ab_x":$x,"ab_y":$y,"type":"${if (i % 2 == 0) "PEN_DOWN" else "PEN_UP"}"}"""
        }.joinToString(",", "[", "]")
        // The server scores only the word and stroke parts, so four zero bytes serve as the image.
        val image = MultipartBody.Part.createFormData("file", "image.jpg", ByteArray(4).toRequestBody())
        // Two PEN_DOWN points against 十's two strokes give a stroke-count mark of 100 − 25 × |2 −
        // 2| = 100.
        val score = ok(practise.submitWord(image, "十", dots))!!
        assertEquals(100, score.mark.conFMark)
        val submit = ok(practise.submitRecord(detail.id.toString()))!!
        // The record has one write, so its flower total equals that write's flowers.
        assertEquals(score.flower, submit.flowerTotal)
        // The submitted record must be the newest both in the full list and in the list for this
        // character.
        assertEquals(submit.submitId, ok(record.getRecordAll(1, 30))!!.list!![0].submitId)
        assertEquals(submit.submitId, ok(record.getRecordSign(detail.id.toString(), 1, 30))!![0].submitId)
        val recordDetail = ok(record.getRecordDetail(submit.submitId))!!
        // The write's levelName equals the score label submitWord returned.
        assertEquals(listOf("十", score.score), listOf(recordDetail.char, recordDetail.list[0].levelName))
        // Submitting again fails with code 1 because no open record of the character remains.
        assertEquals("1", failed(practise.submitRecord(detail.id.toString())).code)
    }
}
