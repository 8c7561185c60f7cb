/*
 * Drives the pen agent straight against the simulated pen under Robolectric and records every
 * listener callback through a dynamic proxy. Before each test the pen advertises again and
 * PenStatus is reset. After each test the pen is disconnected and the looper is idled. Because
 * callbacks are posted, each step idles the main looper before reading the recorded calls by
 * method name, so the tests check both the order and the arguments of what the agent delivered.
 */
package com.dormelor.app.study

import android.bluetooth.BluetoothDevice
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.midera.tqlpencomm.BLEException
import com.midera.tqlpencomm.BLEScanner
import com.midera.tqlpencomm.PenCommAgent
import com.midera.tqlpencomm.SimulatedPen
import com.midera.tqlpencomm.bean.Dot
import com.midera.tqlpencomm.bean.PenStatus
import com.midera.tqlpencomm.listener.TQLPenSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/** The pen SDK stand-in as App uses it: PenCommAgent with a TQLPenSignal listener, and the simulated pen. */
@RunWith(RobolectricTestRunner::class)
class PenAgentTest {
    /**
     * Both the pen and the agent come from process-wide singletons, so their state outlives a
     * test; the setup and teardown below reset it.
     */
    private val pen = SimulatedPen.get()
    private val agent = PenCommAgent.GetInstance(ApplicationProvider.getApplicationContext())
    /** Every callback the listener got: name and arguments, in order. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Gives the argument list of each call with that name, in arrival order; an empty list means
     * the callback never came.
     */
    private fun called(name: String) = calls.filter { it.first == name }.map { it.second }
    /**
     * Runs the main looper's due work and moves its clock on by the given seconds; with 0 it only
     * runs what is due now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Before
    fun listen() {
        pen.setAdvertising(true)
        PenStatus.GetInstance().initialization()
        // One proxy answers every TQLPenSignal method by logging its name and arguments; args is
        // null for methods without parameters, hence orEmpty, and null is returned as the result.
        agent.setTQLPenSignalListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TQLPenSignal::class.java)) { _, m, args ->
            calls += m.name to args.orEmpty().toList()
            null
        } as TQLPenSignal)
    }

    @After
    fun release() {
        agent.disconnect(SimulatedPen.MAC)
        idle()
        finishX5Work()
    }

    private fun connect() {
        agent.connect(SimulatedPen.MAC)
        idle()
    }

    @Test
    fun scanFindsThePenOnce() {
        val found = mutableListOf<String>()
        agent.FindAllDevices(object : BLEScanner.OnBLEScanListener {
            override fun onScanResult(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
                found += device.address
            }

            override fun onScanFailed(e: BLEException) {
                found += "failed"
            }
        })
        // Ten simulated seconds let the scan run its course; a list holding only the MAC shows one
        // result and no failure.
        idle(10)
        assertEquals(listOf(SimulatedPen.MAC), found)
    }

    @Test
    fun connectReportsConnectedThenTheStatus() {
        pen.battery = 64
        connect()
        assertEquals("onConnected", calls.first().first)
        // The battery callback carries the level together with a false flag.
        assertEquals(listOf(listOf(64, false)), called("onReceivePenBattery"))
        assertEquals(listOf(listOf("SimPen")), called("onReceivePenName"))
        assertEquals(listOf(listOf(SimulatedPen.MAC)), called("onReceivePenMac"))
        assertEquals(listOf(listOf(1)), called("onReceivePenTypeInt"))
        val status = PenStatus.GetInstance()
        // The all-status callback hands over the very PenStatus singleton, which must hold the
        // values reported one by one.
        assertEquals(listOf(listOf(status)), called("onReceivePenAllStatus"))
        assertEquals(listOf(64, "SimPen", SimulatedPen.MAC), listOf(status.mPenBattery, status.mPenName, status.mPenMac))
        // After ten more seconds, no status request the connect sent has run into a timeout.
        idle(10)
        assertEquals(emptyList<Any>(), called("onException")) // every status request was answered
    }

    @Test
    fun aStrokeArrivesAsDownMovesUp() {
        connect()
        pen.write(3, 7, floatArrayOf(10f, 20f), floatArrayOf(11f, 21f), floatArrayOf(12f, 22f))
        idle()
        val dots = called("onReceiveDot").map { it[0] as Dot }
        assertEquals(listOf(Dot.DotType.PEN_DOWN, Dot.DotType.PEN_MOVE, Dot.DotType.PEN_UP), dots.map { it.type })
        assertEquals(listOf(10f, 11f, 12f), dots.map { it.ab_x })
        assertTrue(dots.all { it.BookID == 3 && it.PageID == 7 && it.force > 0 })
    }

    @Test
    fun aRequestWithNoReplyTimesOut() {
        connect()
        agent.getPenMcuFirmVersion()
        // Nothing after four seconds, one exception after the fifth: the firmware request's
        // timeout falls between four and five seconds.
        idle(4)
        assertEquals(emptyList<Any>(), called("onException"))
        idle(1)
        assertEquals("MCU firmware request timed out", (called("onException").single()[0] as BLEException).message)
    }

    @Test
    fun disconnectDroppedLinkAndUnknownAddress() {
        connect()
        agent.disconnect(SimulatedPen.MAC)
        idle()
        assertFalse(agent.isConnect(SimulatedPen.MAC))
        connect()
        pen.dropLink()
        idle()
        // Two disconnects: one from the explicit disconnect, one from the dropped link.
        assertEquals(2, called("onDisconnected").size)
        // An address the simulated pen does not answer to fails once, and a null address counts as
        // not connected.
        agent.connect("02:00:00:00:0A:02")
        idle()
        assertEquals(1, called("onConnectFailed").size)
        assertFalse(agent.isConnect(null))
    }
}
