// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midera.tqlpencomm.bean.Dot;
import com.midera.tqlpencomm.bean.PenStatus;
import com.midera.tqlpencomm.listener.OnTestDataListener;
import com.midera.tqlpencomm.listener.TQLPenSignal;
import com.midera.tqlpencomm.pen.PenCommandNotify;
import com.midera.tqlpencomm.util.BLELogUtil;

/**
 * The phone side of the pen link: scans for the pen, keeps one connection, asks the pen for its
 * status after connecting and hands every reply packet to PenCommandNotify, and every dot to the
 * listener, on the main looper. Each request posts its timeout Runnable on the same Handler that
 * PenCommandNotify removes it from when the reply arrives; a timeout that runs reports onException.
 */
public class PenCommAgent {
    private static final long TIMEOUT_MS = 5000;
    private static final int SCAN_SECONDS = 10;
    // A request names the reply it asks for by that reply's opcode (byte 0 as PenCommandNotify
    // reads it). This in-process mapping is ours; the radio's own request encoding is not modelled.
    static final byte NAME = -95, MAC = -91, FIRMWARE = -89, BATTERY = -87, PEN_TYPE = -27,
            ENABLE_LED = -19, MCU_FIRMWARE = -37, MCU_TEST = 74, OFFLINE_LIST = -63;
    private static PenCommAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PenCommandNotify notify = new PenCommandNotify(this, handler);
    private final TimeOut timeOut = new TimeOut();
    private TQLPenSignal signal;
    private OnTestDataListener testListener;
    private BLEScanner.OnBLEScanListener scanListener;
    private int scanSeconds;
    private boolean scanFound;
    /** The connected pen, or null. */
    private SimulatedPen pen;
    private int offlineNum, progressNum;

    public static synchronized PenCommAgent GetInstance(Context context) {
        if (instance == null) instance = new PenCommAgent();
        return instance;
    }

    public void setLogStatus(boolean on) {
        BLELogUtil.enabled = on;
    }

    public void setTQLPenSignalListener(TQLPenSignal listener) {
        signal = listener;
        notify.setPenSignal(listener);
    }

    public void setOnTestDataListener(OnTestDataListener listener) {
        testListener = listener;
    }

    public PenStatus getPenStatus() {
        return notify.getStatus();
    }

    public TimeOut getTimeOut() {
        return timeOut;
    }

    public void setOfflineNum(int num) {
        offlineNum = num;
    }

    public void setProgressNum(int num) {
        progressNum = num;
    }

    /**
     * Listens for advertising pens for SCAN_SECONDS, reporting each once; a scan that found none
     * ends with onScanFailed.
     */
    public void FindAllDevices(BLEScanner.OnBLEScanListener listener) {
        stopFindAllDevices();
        scanListener = listener;
        scanSeconds = 0;
        scanFound = false;
        handler.post(scanTick);
    }

    public void stopFindAllDevices() {
        scanListener = null;
        handler.removeCallbacks(scanTick);
    }

    private final Runnable scanTick = new Runnable() {
        @Override
        public void run() {
            BLEScanner.OnBLEScanListener listener = scanListener;
            SimulatedPen found = SimulatedPen.get();
            if (!scanFound && found.isAdvertising()) {
                scanFound = true;
                listener.onScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SimulatedPen.MAC),
                        SimulatedPen.RSSI, found.scanRecord());
                if (scanListener != listener) return; // stopped from the callback
            }
            if (++scanSeconds < SCAN_SECONDS) {
                handler.postDelayed(this, 1000);
            } else {
                stopFindAllDevices();
                if (!scanFound) listener.onScanFailed(new BLEException("no pen found"));
            }
        }
    };

    public boolean isConnect(String address) {
        return pen != null && SimulatedPen.MAC.equalsIgnoreCase(address);
    }

    /** Reports onConnected and asks the pen for its status, or onConnectFailed when no pen answers at address. */
    public void connect(String address) {
        handler.post(() -> {
            SimulatedPen found = SimulatedPen.get();
            if (SimulatedPen.MAC.equalsIgnoreCase(address) && found.accept(this)) {
                pen = found;
                signal.onConnected();
                request(NAME, timeOut.mReqPenNameTimeOutRunnable);
                request(MAC, timeOut.mReqPenMacTimeOutRunnable);
                request(FIRMWARE, timeOut.mReqPenFirmwareTimeOutRunnable);
                request(BATTERY, timeOut.mReqPenBatteryTimeOutRunnable);
                request(PEN_TYPE, timeOut.mReqPenTypeTimeOutRunnable);
                request(ENABLE_LED, timeOut.mReqPenEnableLEDTimeOutRunnable);
            } else {
                signal.onConnectFailed();
            }
        });
    }

    public void connectDevices(String address) {
        connect(address);
    }

    public void disconnect(String address) {
        if (!isConnect(address)) return;
        pen.release();
        linkLost();
    }

    public void getPenOfflineDataList() {
        request(OFFLINE_LIST, timeOut.mReqPenOffLineDataListTimeOutRunnable);
    }

    public void getPenMcuFirmVersion() {
        request(MCU_FIRMWARE, timeOut.mReqMCUPenFirmwareTimeOutRunnable);
    }

    /** Its reply (74) cancels no timeout in PenCommandNotify, so none is posted. */
    public void ReadPenTestMcuVersion() {
        if (pen != null) pen.request(MCU_TEST);
    }

    private void request(byte opcode, Runnable timeout) {
        handler.postDelayed(timeout, TIMEOUT_MS);
        if (pen != null) pen.request(opcode);
    }

    /** A packet from the pen. */
    void receive(byte[] packet) {
        handler.post(() -> notify.penNotifyCommand(packet));
    }

    void receive(Dot dot) {
        handler.post(() -> {
            signal.onReceiveDot(dot);
            if (testListener != null) testListener.onReceiveDotTest(dot);
        });
    }

    void linkLost() {
        pen = null;
        handler.post(() -> signal.onDisconnected());
    }

    public interface MCUPenCmdInterface {
        void startBtUpgrade();

        void startMCUUpgrade(byte result);

        void endMCUUpgrade(byte result);

        void openMCUUpgrade();
    }

    /** One Runnable per request kind; PenCommandNotify removes them by identity. */
    public class TimeOut {
        private Runnable expire(String request) {
            return () -> signal.onException(new BLEException(request + " request timed out"));
        }

        public final Runnable mReqPenNameTimeOutRunnable = expire("name"),
                mReqPenMacTimeOutRunnable = expire("MAC"),
                mReqPenFirmwareTimeOutRunnable = expire("firmware"),
                mReqPenBatteryTimeOutRunnable = expire("battery"),
                mReqPenTypeTimeOutRunnable = expire("pen type"),
                mReqPenEnableLEDTimeOutRunnable = expire("LED enable"),
                mReqMCUPenFirmwareTimeOutRunnable = expire("MCU firmware"),
                mReqPenOffLineDataListTimeOutRunnable = expire("offline list"),
                mStartPenOffLineTransferTimeOutRunnable = expire("offline start"),
                mContinueOfflineDataTransferTimeOutRunnable = expire("offline continue"),
                mStopPenOffLineTransferTimeOutRunnable = expire("offline stop"),
                mPauseOfflineDataTransferTimeOutRunnable = expire("offline pause"),
                mSetPenOffLineConfirmTimeOutRunnable = expire("offline confirm"),
                mDeleteOfflineDataTimeOutRunnable = expire("offline delete"),
                mWritePenSaveOfflineDataTimeOutRunnable = expire("offline save"),
                mSetPenPointParaTimeOutRunnable = expire("point parameter"),
                mSetPenOtaTimeOutRunnable = expire("OTA"),
                mReqPenDataTypeTimeOutRunnable = expire("data type"),
                mSetPenDotTypeTimeOutRunnable = expire("set dot type"),
                mReqPenDotTypeTimeOutRunnable = expire("dot type"),
                mReadPenMcuUniqueCodeTimeOutRunnable = expire("MCU unique code"),
                mReqCustomerIDTimeOutRunnable = expire("customer ID"),
                mSetPenCustomerIDTimeOutRunnable = expire("set customer ID"),
                mReqPenPressureTimeOutRunnable = expire("pressure"),
                mReqPenSensitivityTimeOutRunnable = expire("sensitivity"),
                mSetPenSensitivityTimeOutRunnable = expire("set sensitivity"),
                mReqPenLEDTimeOutRunnable = expire("LED"),
                mSetPenEnableLEDTimeOutRunnable = expire("LED colour"),
                mSetPenNameTimeOutRunnable = expire("set name"),
                mReqPenTimeTimeOutRunnable = expire("time"),
                mSetPenTimeTimeOutRunnable = expire("set time"),
                mReqPenAutoOffTimeTimeOutRunnable = expire("auto-off time"),
                mSetPenAutoOffTimeTimeOutRunnable = expire("set auto-off time"),
                mReqPenBeepTimeOutRunnable = expire("beep"),
                mSetPenBeepTimeOutRunnable = expire("set beep"),
                mReqPenAutoOnModeTimeOutRunnable = expire("auto-on mode"),
                mSetPenAutoOnModeTimeOutRunnable = expire("set auto-on mode"),
                mReqPenUsedMemTimeOutRunnable = expire("used memory"),
                mSetPenFactoryRstTimeOutRunnable = expire("factory reset");
    }
}
