/*
 * Runs the pen jobs through the app's real screens. The flow goes from the splash to main, then
 * main's pen button opens the search, which gets its permissions granted, and tapping the listed
 * pen connects it. Helpers build on each other (openMain, then openSearch, then connect), and each
 * waits on a looper-driven condition before returning. Pen state lives in singletons and App's
 * static fields, so it is reset before every test and the pen is disconnected after it.
 */
package com.dormelor.app.study

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.result
import com.dormelor.app.study.base.device.App
import com.dormelor.app.study.ui.SplashActivity
import com.dormelor.app.study.ui.device.SearchActivity
import com.dormelor.app.study.ui.practise.WordWritingActivity
import com.dormelor.app.study.ui.record.RecordDetailActivity
import com.midera.tqlpencomm.PenCommAgent
import com.midera.tqlpencomm.SimulatedPen
import com.midera.tqlpencomm.bean.PenStatus
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The pen jobs through the app's screens, from the launcher, with the simulated pen in range. */
class PenJobsTest : AppTest() {
    private val pen = SimulatedPen.get()
    /**
     * Kept so tests can pause, resume and destroy main around other screens.
     */
    private lateinit var mainScreen: ActivityController<MainActivity>

    /** The agent, the pen, PenStatus and App's pen fields are process-wide: each test starts them afresh. */
    @Before
    fun resetPen() {
        pen.setAdvertising(true)
        pen.battery = 80
        PenStatus.GetInstance().initialization()
        App.mDeviceAddress = null
        App.mPenName = ""
        // Defaults that the status test expects to see replaced by the pen's own name, MAC and
        // firmware.
        App.mBTMac = "00:00:00:00:00:00"
        App.mFirmWare = "BT"
        EventBus.getDefault().removeAllStickyEvents()
    }

    @After
    fun releasePen() {
        PenCommAgent.GetInstance(app).disconnect(SimulatedPen.MAC)
        idle()
    }

    /** A signed-in pupil starts the app and lands on main. */
    private fun openMain(): MainActivity {
        signUp()
        launch(SplashActivity::class.java)
        // Main is started from the intent the splash itself started, so it gets the same extras.
        mainScreen = start(MainActivity::class.java, nextStart(MainActivity::class.java))
        return mainScreen.get()
    }

    /** Main's pen button opens the search; its permission prompt is answered with a grant. */
    private fun openSearch(main: MainActivity, bluetoothOn: Boolean = true): SearchActivity {
        // Set before the click so the search sees this Bluetooth state when it starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn)
        main.click(R.id.cLeftBottom)
        val search = follow(SearchActivity::class.java)
        // Null when the search asked for nothing. Otherwise the grant is given to the shadow app
        // and also delivered to the activity's callback, which Robolectric does not call by
        // itself.
        shadowOf(search).lastRequestedPermission?.let { request ->
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            search.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            idle()
        }
        return search
    }

    /** Taps the one pen the search lists and waits for the search to close. */
    private fun connect(main: MainActivity): SearchActivity {
        val search = openSearch(main)
        val list = search.findViewById<RecyclerView>(R.id.rv_bluetooth)
        // The simulated pen is the only device, so exactly one row is expected.
        waitFor("the pen listed") { list.childCount == 1 }
        list.getChildAt(0).performClick()
        waitFor("the search to close") { search.isFinishing }
        return search
    }

    /**
     * The data of Coil's last result for the connect icon, here a mipmap id; it stays null until a
     * request has finished.
     */
    private fun icon(main: MainActivity) = main.findViewById<ImageView>(R.id.ivConnect).result?.request?.data

    @Test
    fun findAndConnect() {
        val main = openMain()
        val search = openSearch(main)
        // The search asks for location and Bluetooth scan and connect permissions in one request,
        // in this order.
        assertEquals(listOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"),
            shadowOf(search).lastRequestedPermission.requestedPermissions.toList())
        val list = search.findViewById<RecyclerView>(R.id.rv_bluetooth)
        waitFor("the pen listed") { list.childCount == 1 }
        assertEquals("SimPen", list.getChildAt(0).findViewById<TextView>(R.id.name).text)
        assertEquals(SimulatedPen.MAC, list.getChildAt(0).findViewById<TextView>(R.id.address).text)
        list.getChildAt(0).performClick()
        waitFor("the search to close") { search.isFinishing }
        waitFor("the connected icon") { icon(main) == R.mipmap.icon_connected }
        assertEquals("连接成功", latestToast())

        // Connecting to the pen already connected must leave it connected and the icon unchanged.
        connect(main) // the same pen again
        assertTrue(app.isDeviceConnected && app.isConnected)
        assertEquals(R.mipmap.icon_connected, icon(main))
    }

    @Test
    fun statusShowsAfterConnecting() {
        pen.battery = 57
        val main = openMain()
        connect(main)
        waitFor("the battery") { main.text(R.id.tvBattery) == "57%" }
        assertEquals(listOf("SimPen", SimulatedPen.MAC, "SIM-1.0"), listOf(App.mPenName, App.mBTMac, App.mFirmWare))
    }

    /** Ink on the signature view, drawn over white as the writing screen's screenshot takes it. */
    private fun ink(view: View): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // White is painted first, so every pixel the view leaves untouched is exactly white and
        // any other pixel counts as ink.
        Canvas(bitmap).apply { drawColor(Color.WHITE); view.draw(this) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return pixels.count { it != Color.WHITE }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun writingFromMainOpensTheWritingScreen() {
        val main = openMain()
        connect(main)
        pen.write(1, 1, floatArrayOf(20f, 30f), floatArrayOf(30f, 35f), floatArrayOf(40f, 40f))
        val writing = follow(WordWritingActivity::class.java)
        // Each dot of the first stroke may start the writing screen again while it comes up.
        // Clearing lets the check below prove that later dots start nothing.
        shadowOf(app).clearNextStartedActivities() // one start per dot until the screen is up
        val view = writing.findViewById<View>(R.id.vSignatureView)
        val before = ink(view)
        pen.write(1, 1, floatArrayOf(20f, 50f), floatArrayOf(30f, 55f), floatArrayOf(40f, 60f))
        idle()
        // The second stroke, written with the screen already open, must add ink to the signature
        // view.
        assertTrue(ink(view) > before)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun afterARecordReviewThePenOpensTheWritingScreenAgain() {
        val main = openMain()
        connect(main)
        // Main is paused while a record detail opens and closes, then resumed; the pen must still
        // open the writing screen afterwards.
        mainScreen.pause()
        val review = start(RecordDetailActivity::class.java, Intent(app, RecordDetailActivity::class.java).putExtra("KEY_WORD", "一"))
        review.get().click(R.id.ivBack)
        review.pause().stop().destroy()
        mainScreen.resume()
        shadowOf(app).clearNextStartedActivities()
        pen.write(1, 1, floatArrayOf(20f, 30f), floatArrayOf(40f, 40f))
        follow(WordWritingActivity::class.java)
    }

    @Test
    fun switchingOffDroppingTheLinkAndLeavingMainDisconnect() {
        val main = openMain()
        // Two ways of losing the link, tried in turn on the same main screen.
        val dropped = listOf({ pen.shutDown() }, { pen.dropLink() })
        for (drop in dropped) {
            connect(main)
            // Waiting for the battery shows the connection is fully up before it is cut.
            waitFor("the battery") { main.text(R.id.tvBattery) == "80%" }
            drop()
            waitFor("the disconnected icon") { icon(main) == R.mipmap.icon_disconnected }
            // Losing the link resets the battery text as well as the icon.
            assertEquals("- -", main.text(R.id.tvBattery))
            // Advertising is turned back on so the next round's search lists the pen again.
            pen.setAdvertising(true)
        }
        connect(main)
        // Back finishes main; destroying it must leave the app disconnected from the pen.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
        mainScreen.pause().stop().destroy()
        idle()
        assertFalse(app.isConnected)
    }

    @Test
    fun bluetoothOffAsksToTurnItOnAndNoPenShowsNotFound() {
        val main = openMain()
        // The pen stays silent, so the scan after Bluetooth comes on lists nothing.
        pen.setAdvertising(false)
        val search = openSearch(main, bluetoothOn = false)
        // With Bluetooth off, the search asks the system to enable it through a start for result.
        val ask = shadowOf(search).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.action)
        // The user lets Bluetooth on: the system answers and broadcasts the new state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(search).receiveResult(ask.intent, Activity.RESULT_OK, null)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        // Ten simulated seconds let the scan finish without a result, which makes the not-found
        // view appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.ll_not_found).visibility)
        assertEquals(0, search.findViewById<RecyclerView>(R.id.rv_bluetooth).childCount)
    }
}
